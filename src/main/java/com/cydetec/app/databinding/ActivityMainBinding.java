/*
 * View binding for an activity layout whose root FrameLayout contains sixteen required children:
 * four TextViews at the start, LinearLayout and FrameLayout containers, an EditText, app-specific
 * BackgroundView and LogoView, and four more TextViews. inflate parses the layout resource and
 * hands its root to bind, which resolves every child by resource ID in a fixed sequence and keeps
 * them in final fields. If any is missing, bind throws a NullPointerException naming that one, so
 * a built binding always holds all sixteen views.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.activities.LogoView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {

    /**
     * The four btnNav fields are TextViews, not buttons, and are bind's first four lookups, with
     * consecutive IDs.
     */
    @NonNull
    public final TextView btnNavHome;

    @NonNull
    public final TextView btnNavLive;

    @NonNull
    public final TextView btnNavMovies;

    @NonNull
    public final TextView btnNavSeries;

    @NonNull
    public final LogoView expressHeaderLogo;

    /**
     * expressNavTabsWrap and expressTopBar are consecutive LinearLayout lookups; hiddenUserBadges
     * is the third LinearLayout, found later.
     */
    @NonNull
    public final LinearLayout expressNavTabsWrap;

    @NonNull
    public final LinearLayout expressTopBar;

    /**
     * Two FrameLayout children besides the root: expressTopBarNoticeSlot and fragmentContainer,
     * found eighth and ninth.
     */
    @NonNull
    public final FrameLayout expressTopBarNoticeSlot;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout hiddenUserBadges;

    /**
     * BackgroundView and LogoView are app classes; a view of another class under their IDs makes
     * bind's cast throw ClassCastException.
     */
    @NonNull
    public final BackgroundView imgBackground;

    @NonNull
    public final EditText inputNavLiveChannelSearch;

    /**
     * The root passed to bind, cast to FrameLayout rather than looked up.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView txtExpressTopBarNotice;

    @NonNull
    public final TextView txtHoraAtual;

    /**
     * txtUsuarioLogado and txtVencimento use the same resource IDs as the same-named fields in
     * ActivityErrorBinding, since Android resource IDs are shared across layouts.
     */
    @NonNull
    public final TextView txtUsuarioLogado;

    @NonNull
    public final TextView txtVencimento;

    /**
     * Seventeen parameters, root first. The order must match what bind passes, since many share
     * TextView or layout types and a mix-up would still compile.
     */
    private ActivityMainBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull LogoView logoView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull LinearLayout linearLayout3, @NonNull BackgroundView backgroundView, @NonNull EditText editText, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = frameLayout;
        this.btnNavHome = textView;
        this.btnNavLive = textView2;
        this.btnNavMovies = textView3;
        this.btnNavSeries = textView4;
        this.expressHeaderLogo = logoView;
        this.expressNavTabsWrap = linearLayout;
        this.expressTopBar = linearLayout2;
        this.expressTopBarNoticeSlot = frameLayout2;
        this.fragmentContainer = frameLayout3;
        this.hiddenUserBadges = linearLayout3;
        this.imgBackground = backgroundView;
        this.inputNavLiveChannelSearch = editText;
        this.txtExpressTopBarNotice = textView5;
        this.txtHoraAtual = textView6;
        this.txtUsuarioLogado = textView7;
        this.txtVencimento = textView8;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the final exception can name whichever view was
        // missing first.
        int id = 2131361929;
        // findChildViewById walks the children of view and returns null if no descendant has the
        // ID.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131361929);
        if (textView != null) {
            id = 2131361930;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131361930);
            if (textView2 != null) {
                id = 2131361931;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131361931);
                if (textView3 != null) {
                    id = 2131361932;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131361932);
                    if (textView4 != null) {
                        id = 2131362107;
                        LogoView logoView = (LogoView) ViewBindings.findChildViewById(view, 2131362107);
                        if (logoView != null) {
                            id = 2131362108;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362108);
                            if (linearLayout != null) {
                                id = 2131362109;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362109);
                                if (linearLayout2 != null) {
                                    id = 2131362110;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362110);
                                    if (frameLayout != null) {
                                        id = 2131362130;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362130);
                                        if (frameLayout2 != null) {
                                            id = 2131362158;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362158);
                                            if (linearLayout3 != null) {
                                                id = 2131362195;
                                                BackgroundView backgroundView = (BackgroundView) ViewBindings.findChildViewById(view, 2131362195);
                                                if (backgroundView != null) {
                                                    id = 2131362216;
                                                    EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131362216);
                                                    if (editText != null) {
                                                        // Lookups follow constructor order, not ID order:
                                                        // 2131362606 for txtExpressTopBarNotice comes before
                                                        // 2131362587 for txtHoraAtual.
                                                        id = 2131362606;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362606);
                                                        if (textView5 != null) {
                                                            id = 2131362587;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362587);
                                                            if (textView6 != null) {
                                                                id = 2131362603;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362603);
                                                                if (textView7 != null) {
                                                                    id = 2131362604;
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131362604);
                                                                    if (textView8 != null) {
                                                                        // Only reached when all sixteen lookups returned
                                                                        // views; the root cast throws if the layout root is
                                                                        // not a FrameLayout.
                                                                        return new ActivityMainBinding((FrameLayout) view, textView, textView2, textView3, textView4, logoView, linearLayout, linearLayout2, frameLayout, frameLayout2, linearLayout3, backgroundView, editText, textView5, textView6, textView7, textView8);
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
            }
        }
        // For example, a layout lacking the EditText leaves id at 2131362216, and the message
        // shows its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the inflated root has no generated layout params and is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Returns the root as a plain View; getRootView gives it typed as FrameLayout.
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true the view is added below;
        // otherwise viewGroup only supplies layout params.
        View inflate = layoutInflater.inflate(2131558430, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after attaching, so if a child is missing the exception leaves the inflated
        // root inside viewGroup.
        return bind(inflate);
    }
}
