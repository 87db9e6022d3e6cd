/*
 * View binding for an activity layout with two EditTexts, four AppCompatButtons, a progress
 * indicator and app-specific BackgroundView and LogoView. inflate parses the layout and passes its
 * root to bind, which fetches fourteen children by resource ID in a fixed order and stores them
 * with the root FrameLayout. The first missing child stops the chain with a NullPointerException
 * naming it, so no binding is built with a null view.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.activities.LogoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {

    /**
     * An ImageView, unlike the other btn fields, which are AppCompatButtons; it is the first view
     * bind looks up.
     */
    @NonNull
    public final ImageView btnDnsLogin;

    @NonNull
    public final AppCompatButton btnEntrar;

    @NonNull
    public final AppCompatButton btnRenovarPlano;

    @NonNull
    public final AppCompatButton btnSincronizarPainel;

    @NonNull
    public final AppCompatButton btnTesteAutomatico;

    /**
     * A LinearLayout; bind would throw ClassCastException if the layout put another class under
     * this ID.
     */
    @NonNull
    public final LinearLayout cardview;

    /**
     * edtPass and edtUser sit next to each other in bind's order, with edtPass found first.
     */
    @NonNull
    public final EditText edtPass;

    @NonNull
    public final EditText edtUser;

    @NonNull
    public final BackgroundView loginBackground;

    @NonNull
    public final TextView loginFooterVersion;

    /**
     * A Material CircularProgressIndicator, the only view here from the Material components
     * library.
     */
    @NonNull
    public final CircularProgressIndicator loginLoadingIndicator;

    @NonNull
    public final LogoView logo;

    /**
     * Not found by ID: it is the view passed to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView statusMessage;

    @NonNull
    public final TextView txtDeviceId;

    /**
     * Private constructor. The parameter order must match the order in which bind passes the
     * looked-up views, because several share a type and a swap would still compile.
     */
    private ActivityLoginBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull AppCompatButton appCompatButton, @NonNull AppCompatButton appCompatButton2, @NonNull AppCompatButton appCompatButton3, @NonNull AppCompatButton appCompatButton4, @NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull EditText editText2, @NonNull BackgroundView backgroundView, @NonNull TextView textView, @NonNull CircularProgressIndicator circularProgressIndicator, @NonNull LogoView logoView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = frameLayout;
        this.btnDnsLogin = imageView;
        this.btnEntrar = appCompatButton;
        this.btnRenovarPlano = appCompatButton2;
        this.btnSincronizarPainel = appCompatButton3;
        this.btnTesteAutomatico = appCompatButton4;
        this.cardview = linearLayout;
        this.edtPass = editText;
        this.edtUser = editText2;
        this.loginBackground = backgroundView;
        this.loginFooterVersion = textView;
        this.loginLoadingIndicator = circularProgressIndicator;
        this.logo = logoView;
        this.statusMessage = textView2;
        this.txtDeviceId = textView3;
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so after a failed check it still names the view
        // just searched for.
        int id = 2131361909;
        // ViewBindings.findChildViewById searches only the descendants of view and yields null
        // when the ID is absent.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131361909);
        if (imageView != null) {
            id = 2131361910;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361910);
            if (appCompatButton != null) {
                id = 2131361934;
                AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361934);
                if (appCompatButton2 != null) {
                    id = 2131361937;
                    AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361937);
                    if (appCompatButton3 != null) {
                        id = 2131361938;
                        AppCompatButton appCompatButton4 = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361938);
                        if (appCompatButton4 != null) {
                            id = 2131361958;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361958);
                            if (linearLayout != null) {
                                id = 2131362041;
                                EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131362041);
                                if (editText != null) {
                                    id = 2131362042;
                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, 2131362042);
                                    if (editText2 != null) {
                                        id = 2131362243;
                                        BackgroundView backgroundView = (BackgroundView) ViewBindings.findChildViewById(view, 2131362243);
                                        if (backgroundView != null) {
                                            id = 2131362244;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362244);
                                            if (textView != null) {
                                                id = 2131362245;
                                                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, 2131362245);
                                                if (circularProgressIndicator != null) {
                                                    id = 2131362246;
                                                    LogoView logoView = (LogoView) ViewBindings.findChildViewById(view, 2131362246);
                                                    if (logoView != null) {
                                                        id = 2131362500;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362500);
                                                        if (textView2 != null) {
                                                            id = 2131362576;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362576);
                                                            if (textView3 != null) {
                                                                // Reached only after all fourteen non-null checks
                                                                // pass; every field is then set.
                                                                return new ActivityLoginBinding((FrameLayout) view, imageView, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4, linearLayout, editText, editText2, backgroundView, textView, circularProgressIndicator, logoView, textView2, textView3);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if the second EditText lookup fails, id is 2131362042, and getResourceName
        // turns it into the resource's name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Same object as getRootView, typed as a plain View.
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is not passed to the inflater. The root is added manually when requested,
        // and viewGroup, if non-null, still lends its layout params.
        View inflate = layoutInflater.inflate(2131558429, viewGroup, false);
        // A true flag with a null viewGroup throws NullPointerException at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after attaching, so a missing child throws while the inflated view stays
        // in viewGroup.
        return bind(inflate);
    }
}
