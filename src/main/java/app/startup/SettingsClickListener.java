/*
 * Handles main-screen dialog buttons, with the variant choosing the action. The actions are:
 * refresh content, show a cache-clearing toast and relaunch the startup flow, or switch automatic
 * start on or off. Only the automatic start branches dismiss the dialog themselves.
 */
package app.startup;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cydetec.app.activities.MainActivity;

import app.catalog.AppHelpers;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Dialog click listeners. */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final MainActivity activity;

    public SettingsClickListener(MainActivity mainActivity, int variant) {
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        switch (this.variant) {
            case 0:
                List list = MainActivity.sectionTags;
                mainActivity.refreshContent(false);
                return;
            case 1:
                List list2 = MainActivity.sectionTags;
                AppHelpers.makeToast(mainActivity, "Limpando cache...", 0).show();
                MainStartupFlowKt.launchMainStartup(mainActivity);
                return;
            case 2:
                List list3 = MainActivity.sectionTags;
                // The dialog is dismissed before the setting is written, so it closes even when
                // the write fails.
                dialogInterface.dismiss();
                // setAutoStart returns whether the write succeeded. true picks the confirmation
                // text and false picks the request to try again.
                AppHelpers.makeToast(mainActivity, AppHelpers.setAutoStart(mainActivity, true) ? "Arranque automático ativado." : "Não foi possível gravar. Tente de novo.", 0).show();
                return;
            default:
                // The default branch handles every value other than 0, 1 and 2 and turns automatic
                // start off the same way.
                List list4 = MainActivity.sectionTags;
                dialogInterface.dismiss();
                AppHelpers.makeToast(mainActivity, AppHelpers.setAutoStart(mainActivity, false) ? "Arranque automático desativado." : "Não foi possível gravar. Tente de novo.", 0).show();
                return;
        }
    }
}
