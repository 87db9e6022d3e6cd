/*
 * Handles choices made in settings dialogs. The variant picks which preference is written to the
 * given SharedPreferences and what MainActivity does next. Each branch commits its value
 * synchronously and shows a confirmation toast. The font branch then re-posts a main-activity
 * task, the hardware decoding branches stop there, and the adult-content branches reload content.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cydetec.app.R;
import com.cydetec.app.activities.MainActivity;

import app.catalog.AppHelpers;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click listeners of the settings dialogs: font size, hardware decoding and adult-content
 * visibility. Each choice is saved to the given preferences.
 */
public final class PreferenceChoiceListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final SharedPreferences preferences;
    public final MainActivity activity;

    public PreferenceChoiceListener(SharedPreferences sharedPreferences, MainActivity mainActivity, int variant) {
        this.variant = variant;
        this.preferences = sharedPreferences;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences sharedPreferences = this.preferences;
        MainActivity mainActivity = this.activity;
        switch (this.variant) {
            case 0:
                List list = MainActivity.sectionTags;
                // Chosen item index maps to an extra font size of 0, 5, 10 or 15 percent
                int i2 = 0;
                // Index 2 gives 10. An index outside 0 to 3 stays at 0, the same as the first
                // item.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                i2 = 15;
                            }
                        } else {
                            i2 = 10;
                        }
                    } else {
                        i2 = 5;
                    }
                }
                // commit writes synchronously, so the new value is stored before the method goes
                // on.
                sharedPreferences.edit().putInt("ui_font_extra_percent", i2).commit();
                dialogInterface.dismiss();
                AppHelpers.makeToastFromResource(mainActivity, R.string.font_size_saved_toast).show();
                // Any deferred setup still waiting on layoutHandler is removed before the new task
                // is posted, so the old setup does not also run.
                mainActivity.layoutHandler.removeCallbacks(mainActivity.deferredSetup);
                // Posting to the main looper defers the task until after this click handler has
                // returned.
                new Handler(Looper.getMainLooper()).post(new MainActivityTask(mainActivity, 5));
                return;
            case 1:
                List list2 = MainActivity.sectionTags;
                // Variants 1 and 2 only store the hardware decoding flag. Nothing is restarted
                // here, and the toast says the setting applies to the next playback.
                sharedPreferences.edit().putBoolean("hw_decoding", true).commit();
                AppHelpers.makeToastFromResource(mainActivity, R.string.settings_applied_next_playback).show();
                return;
            case 2:
                List list3 = MainActivity.sectionTags;
                sharedPreferences.edit().putBoolean("hw_decoding", false).commit();
                AppHelpers.makeToastFromResource(mainActivity, R.string.settings_applied_next_playback).show();
                return;
            case 3:
                List list4 = MainActivity.sectionTags;
                sharedPreferences.edit().putBoolean("hide_adult_content", true).commit();
                AppHelpers.makeToastFromResource(mainActivity, R.string.adult_content_hidden_toast).show();
                // Hiding adult content reloads the main screen. Showing it again, in the default
                // branch, runs the startup coroutine instead.
                MainScreenLoadCoroutineKt.launchMainScreenLoad(mainActivity);
                return;
            default:
                List list5 = MainActivity.sectionTags;
                sharedPreferences.edit().putBoolean("hide_adult_content", false).commit();
                AppHelpers.makeToastFromResource(mainActivity, R.string.adult_content_shown_toast).show();
                MainStartupCoroutineKt.launchMainStartupCoroutine(mainActivity);
                return;
        }
    }
}
