/*
 * Sizes and centres an AlertDialog's window when the dialog is shown, then gives focus to a chosen
 * button. The width is a share of the screen with a floor in dp, and it is capped further on large
 * screens. The height is a fixed share of the screen height.
 */
package app.startup;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AlertDialog;

import com.cydetec.app.activities.MainActivity;

import java.util.List;

public final class DialogSizer implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final MainActivity activity;
    public final AppCompatButton button;

    public DialogSizer(AlertDialog alertDialog2, AppCompatButton appCompatButton, MainActivity mainActivity) {
        this.dialog = alertDialog2;
        this.button = appCompatButton;
        this.activity = mainActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        List sectionTags = MainActivity.sectionTags;
        Window dialogWindow = this.dialog.getWindow();
        // getWindow may return null. In that case the layout step is skipped, but the focus
        // request below still runs.
        if (dialogWindow != null) {
            MainActivity mainActivity = this.activity;
            DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
            // Width is 92% of the screen width but never less than 320 dp. For example, 1080 px at
            // density 2.0 gives max(993, 640) = 993 px.
            int targetWidth = Math.max(
                    (int) (dm.widthPixels * 0.92f),
                    (int) (320 * dm.density));
            int smallestWidthDp = mainActivity.getResources().getConfiguration().smallestScreenWidthDp;
            int width;
            // On large non-TV screens the width is capped by a dimension resource
            width = (smallestWidthDp >= 600 && !mainActivity.getPackageManager().hasSystemFeature("android.software.leanback") && (mainActivity.getResources().getConfiguration().uiMode & 0x0F) != 4)
                    ? Math.min(targetWidth, mainActivity.getResources().getDimensionPixelSize(2131165471))
                    : targetWidth;
            // Height is 88% of the screen height whatever the content is. For example, 1920 px
            // gives 1689 px.
            dialogWindow.setLayout(
                    width,
                    (int) (dm.heightPixels * 0.88f));
            dialogWindow.setGravity(17);
        }
        // Runs whether or not a window was found, so the given button has focus as soon as the
        // dialog appears.
        this.button.requestFocus();
    }
}
