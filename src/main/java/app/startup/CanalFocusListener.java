/*
 * Watches focus moves across the whole window and, when focus lands on one of a given set of
 * views, posts a follow-up action for the channels fragment tagged "express_canais". The action is
 * posted only while that fragment is visible, added, not hidden, resumed, has a binding and
 * reports its focus as locked. It also requires that focus came from nowhere, from inside the
 * fragment's root or from its preview touch layer.
 */
package app.startup;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.databinding.FragmentCanaisBinding;

import java.util.List;

import app.channels.ChannelsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CanalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final MainActivity activity;
    /**
     * Views whose gaining focus starts the check; membership is tested with List.contains.
     */
    public final List views;

    public CanalFocusListener(List list, MainActivity mainActivity) {
        this.views = list;
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        if (view2 != null && this.views.contains(view2)) {
            Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag("express_canais");
            ChannelsFragment channelsFragment = fragment instanceof ChannelsFragment ? (ChannelsFragment) fragment : null;
            if (channelsFragment == null || !channelsFragment.isVisible() || channelsFragment.getBinding() == null || !channelsFragment.isAdded() || channelsFragment.isHidden() || !channelsFragment.isResumed() || !channelsFragment.isFocusLocked()) {
                return;
            }
            // A null old focus skips the origin test, so focus arriving from nothing still posts.
            if (view != null) {
                FragmentCanaisBinding fragmentCanaisBinding = channelsFragment.binding;
                Intrinsics.checkNotNull(fragmentCanaisBinding);
                ConstraintLayout constraintLayout = fragmentCanaisBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                if (!ChannelsFragment.isDescendantOf(view, constraintLayout)) {
                    FragmentCanaisBinding fragmentCanaisBinding2 = channelsFragment.binding;
                    Intrinsics.checkNotNull(fragmentCanaisBinding2);
                    if (view != fragmentCanaisBinding2.previewTouchLayer) {
                        return;
                    }
                }
            }
            // Posting defers the action until the current focus change has finished dispatching.
            view2.post(new MainActionRunnable(channelsFragment, 0));
        }
    }
}
