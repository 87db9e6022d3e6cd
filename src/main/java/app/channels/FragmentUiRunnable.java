/*
 * Work for HomeFragment that either finishes setup or first moves focus to the channel list,
 * chosen by mode. Both paths do nothing once the fragment is detached. Both end by calling
 * ensureInitialized, then startAlertCheck when the host activity is a MainActivity. They differ in
 * the gate before that: mode 0 needs a view lifecycle of at least STARTED, while other modes skip
 * setup whenever the alert banner is visible.
 */
package app.channels;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.dispatch.FocusSelectRunnable;

import com.cydetec.app.R;
import com.cydetec.app.activities.MainActivity;

public final class FragmentUiRunnable implements Runnable {

    // 0: finish setup once the view lifecycle is started; otherwise focus the channel list first.
    public final int mode;
    public final HomeFragment fragment;

    public FragmentUiRunnable(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            HomeFragment home = this.fragment;
            if (home.isAdded()) {
                View root = home.getView();
                View targetView = root == null ? null : root.findViewById(R.id.rvChannels);
                if (targetView != null) {
                    Runnable runnable = new FocusSelectRunnable(home, targetView, root, 9);
                    // A zero height means the list has not been measured yet, so the focus step is
                    // posted to the view's queue instead of being run now.
                    if (targetView.getHeight() > 0) {
                        runnable.run();
                    } else {
                        targetView.post(runnable);
                    }
                }
                // The root is fetched again rather than reused. A missing root or banner counts as
                // no banner shown.
                View currentRoot = home.getView();
                View alert = currentRoot != null ? currentRoot.findViewById(R.id.alertBanner) : null;
                // 0 is View.VISIBLE, so setup is skipped only while the banner is showing.
                if (alert == null || alert.getVisibility() != 0) {
                    home.ensureInitialized();
                    FragmentActivity activity = home.getActivity();
                    MainActivity main = activity instanceof MainActivity ? (MainActivity) activity : null;
                    if (main != null) {
                        main.startAlertCheck();
                    }
                }
            }
            return;
        }
        HomeFragment home = this.fragment;
        if (home.isAdded()) {
            LifecycleOwner owner = home.getViewLifecycleOwner();
            // The compareTo test holds for STARTED and RESUMED, so a view lifecycle in CREATED or
            // earlier gets no setup from this run.
            if (owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                home.ensureInitialized();
                FragmentActivity activity = home.requireActivity();
                MainActivity main = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (main != null) {
                    main.startAlertCheck();
                }
            }
        }
    }
}
