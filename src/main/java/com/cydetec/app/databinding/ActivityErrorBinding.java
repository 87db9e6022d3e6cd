/*
 * View binding for one activity layout. inflate builds the layout and hands its root to bind,
 * which looks up thirteen child views by resource ID and keeps them, with the root FrameLayout, in
 * final fields. bind fails fast with a NullPointerException naming the first missing view, so a
 * built binding never holds a null view.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.activities.LogoView;

import androidx.viewbinding.ViewBindings;

public final class ActivityErrorBinding {

    /**
     * Each view field is set once by the constructor and is never null after a successful bind.
     */
    @NonNull
    public final AppCompatButton btnExitApp;

    @NonNull
    public final AppCompatButton btnGoLogin;

    @NonNull
    public final AppCompatButton btnRetry;

    @NonNull
    public final AppCompatButton btnWhatsAppSuporte;

    /**
     * BackgroundView and LogoView are app view classes. bind casts its lookups, so a view of
     * another class under that ID throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final BackgroundView errorBackground;

    /**
     * The inflated root itself, not looked up by ID; bind casts the passed view to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LogoView imgLogo;

    /**
     * Both LinearLayout fields, layoutvencimento and userBox, are looked up separately: seventh
     * and last in bind's order.
     */
    @NonNull
    public final LinearLayout layoutvencimento;

    @NonNull
    public final ImageView sideImage;

    @NonNull
    public final TextView txtErrorMessage;

    @NonNull
    public final TextView txtQRCodeLabel;

    @NonNull
    public final TextView txtUsuarioLogado;

    @NonNull
    public final TextView txtVencimento;

    @NonNull
    public final LinearLayout userBox;

    /**
     * Private: instances come only from bind, which has already checked every argument for null.
     */
    private ActivityErrorBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatButton appCompatButton, @NonNull AppCompatButton appCompatButton2, @NonNull AppCompatButton appCompatButton3, @NonNull AppCompatButton appCompatButton4, @NonNull BackgroundView backgroundView, @NonNull LogoView logoView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull LinearLayout linearLayout2) {
        this.rootView = frameLayout;
        this.btnExitApp = appCompatButton;
        this.btnGoLogin = appCompatButton2;
        this.btnRetry = appCompatButton3;
        this.btnWhatsAppSuporte = appCompatButton4;
        this.errorBackground = backgroundView;
        this.imgLogo = logoView;
        this.layoutvencimento = linearLayout;
        this.sideImage = imageView;
        this.txtErrorMessage = textView;
        this.txtQRCodeLabel = textView2;
        this.txtUsuarioLogado = textView3;
        this.txtVencimento = textView4;
        this.userBox = linearLayout2;
    }

    @NonNull
    public static ActivityErrorBinding bind(@NonNull View view) {
        // id always holds the ID being looked up, so when the nested checks fall through, the
        // exception names the first view that was missing. Lookups run in the order the
        // constructor takes them.
        int id = 2131361911;
        // findChildViewById searches the descendants of view for the ID and returns null when none
        // matches.
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361911);
        if (appCompatButton != null) {
            id = 2131361928;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361928);
            if (appCompatButton2 != null) {
                id = 2131361936;
                AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361936);
                if (appCompatButton3 != null) {
                    id = 2131361940;
                    AppCompatButton appCompatButton4 = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361940);
                    if (appCompatButton4 != null) {
                        id = 2131362051;
                        BackgroundView backgroundView = (BackgroundView) ViewBindings.findChildViewById(view, 2131362051);
                        if (backgroundView != null) {
                            id = 2131362200;
                            LogoView logoView = (LogoView) ViewBindings.findChildViewById(view, 2131362200);
                            if (logoView != null) {
                                id = 2131362231;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362231);
                                if (linearLayout != null) {
                                    id = 2131362465;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362465);
                                    if (imageView != null) {
                                        id = 2131362586;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362586);
                                        if (textView != null) {
                                            id = 2131362594;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362594);
                                            if (textView2 != null) {
                                                id = 2131362603;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362603);
                                                if (textView3 != null) {
                                                    id = 2131362604;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362604);
                                                    if (textView4 != null) {
                                                        id = 2131362615;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362615);
                                                        if (linearLayout2 != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // the cast throws if the root is not a FrameLayout.
                                                            return new ActivityErrorBinding((FrameLayout) view, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4, backgroundView, logoView, linearLayout, imageView, textView, textView2, textView3, textView4, linearLayout2);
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
        // For example, if the fourth button lookup fails, id still equals 2131361940 and the
        // message gives that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityErrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // getRoot is the generic View accessor and returns the same FrameLayout.
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityErrorBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, so viewGroup only supplies
        // layout params and the view is added by hand below before binding.
        View inflate = layoutInflater.inflate(2131558428, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so a missing view throws with the new root already attached to
        // viewGroup.
        return bind(inflate);
    }
}
