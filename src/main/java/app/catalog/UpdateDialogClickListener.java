/*
 * Handles the positive button of the update dialogs that CheckUpdateCoroutine builds. In mode 0,
 * resource is a download URL: the listener shows a non-cancelable dialog holding a horizontal bar
 * with max 100 and a centered white "0%" label, then hands the bar, the label, the dialog and the
 * force flag to ApkDownloadJobKt.launchApkDownload. Any other mode treats resource as a File and
 * passes it straight to CatalogCacheManager.installApk.
 */
package app.catalog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    /**
     * This holds a String URL in mode 0 and a File in any other mode; the wrong type fails with
     * ClassCastException when clicked.
     */
    public final Object resource;
    public final boolean force;
    public final int mode;

    public UpdateDialogClickListener(Activity activity, Object apkFile, boolean force, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.resource = apkFile;
        this.force = force;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // mode 0: download from the URL in resource; otherwise install the APK file in resource
        if (this.mode == 0) {
            final ProgressBar progressBar = new ProgressBar(this.activity, null, android.R.attr.progressBarStyleHorizontal);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the margins are in
            // pixels.
            final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(-1, -2);
            layout.setMargins(50, 20, 50, 20);
            progressBar.setLayoutParams(layout);
            progressBar.setMax(100);
            progressBar.setIndeterminate(false);
            final TextView progressText = new TextView(this.activity);
            progressText.setText("0%");
            progressText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            progressText.setTextColor(Color.WHITE);
            final LinearLayout layout2 = new LinearLayout(this.activity);
            layout2.setOrientation(LinearLayout.VERTICAL);
            layout2.addView(progressBar);
            layout2.addView(progressText);
            // Non-cancelable, so back presses and outside taps can't close it during the download;
            // the builder gets the same theme id as the prompts.
            final AlertDialog progressDialog = new AlertDialog.Builder(this.activity, 2131952302).setTitle("Baixando atualiza\u00E7\u00E3o...").setView(layout2).setCancelable(false).create();
            Intrinsics.checkNotNullExpressionValue(progressDialog, "create(...)");
            progressDialog.show();
            ApkDownloadJobKt.launchApkDownload((String) this.resource, this.activity, progressBar, progressText, progressDialog, this.force);
        } else {
            // Nothing checks here that the file still exists before the install handoff.
            CatalogCacheManager.installApk(this.activity, (java.io.File) this.resource, this.force);
        }
    }
}
