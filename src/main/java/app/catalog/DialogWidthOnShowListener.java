/*
 * Sizes an AlertDialog when it appears, then queues follow-up work on its window. On wider screens
 * or TV-like devices the width is capped by two dimension resources and the screen width;
 * elsewhere the dialog keeps its own width. In both cases a DispatchRunnable built from the two
 * buttons is posted through the decor view when the window has one.
 */
package app.catalog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.widget.AppCompatButton;

import app.dispatch.DispatchRunnable;

public final class DialogWidthOnShowListener implements DialogInterface.OnShowListener {
    public final AppCompatActivity activity;
    public final AlertDialog dialog;
    public final AppCompatButton okButton;
    public final AppCompatButton cancelButton;

    public DialogWidthOnShowListener(AppCompatActivity activity, AlertDialog dialog, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        this.activity = activity;
        this.dialog = dialog;
        this.okButton = appCompatButton;
        this.cancelButton = appCompatButton2;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatActivity activity = this.activity;
        int smallestWidthDp = activity.getResources().getConfiguration().smallestScreenWidthDp;
        Dialog dialog = this.dialog;
        // Only tablets and TVs get a fixed dialog width
        sizing: {
            // Below 600dp smallest width the block is left unless the uiMode type bits equal 4 or
            // the package manager reports a leanback or television feature.
            if (smallestWidthDp < 600) {
                PackageManager packageManager = activity.getPackageManager();
                if ((activity.getResources().getConfiguration().uiMode & 15) != 4 && !packageManager.hasSystemFeature("android.software.leanback") && !packageManager.hasSystemFeature("android.hardware.type.television")) {
                    break sizing;
                }
            }
            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            // Takes the smaller of one dimension and the screen width minus twice a margin
            // dimension; e.g. a 1280px screen, 40px margin and 720px dimension gives min(720,
            // 1200) = 720.
            int iMin = Math.min(activity.getResources().getDimensionPixelSize(2131165375), widthPixels - (activity.getResources().getDimensionPixelSize(2131165376) * 2));
            // A narrow screen can make the subtraction zero or negative, so the width is clamped
            // to at least one pixel.
            if (iMin < 1) {
                iMin = 1;
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(iMin, -2);
            }
        }
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.post(new DispatchRunnable(this.okButton, 24, this.cancelButton));
            }
        }
    }
}
