package app.channels;

import android.view.View;

/** Posted by SeriesDetailFragment once laid out (kind 13): gives the seasons button the focus. */
public final class ActionRunnable implements Runnable {
    public final SeriesDetailFragment fragment;
    public final int kind;

    public ActionRunnable(SeriesDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The post can run after the view is gone; nothing is focused then.
        View view = fragment.getView();
        if (view != null && fragment.isAdded()) {
            fragment.viewSeasonsButton.requestFocus();
        }
    }
}
