/*
 * Runnable that puts a given bitmap on a LogoView when it runs. LogoLoader hands it to the view
 * through post, so the image change runs on the view's own thread and not on the loader's.
 */
package app.startup;

import android.graphics.Bitmap;

import com.cydetec.app.activities.LogoView;

import java.util.concurrent.ExecutorService;

public final class BitmapUpdater implements Runnable {

    public final int mode;
    public final LogoView view;
    public final Bitmap bitmap;

    public BitmapUpdater(LogoView view, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The mode only records which step of LogoLoader posted it (0 cached, 1 downloaded, 2
        // fallback). Every value runs the same code.
        switch (mode) {
            case 0:
            case 1:
            default:
                ExecutorService executor = LogoView.executor;
                view.setImageBitmap(bitmap);
                break;
        }
    }
}
