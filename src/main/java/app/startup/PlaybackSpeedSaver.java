/*
 * Saves a chosen playback speed under the "playback_speed" key of the given preferences; case 0
 * and every other case do the same write, differing only in which player class's static field is
 * read first.
 */
package app.startup;

import android.content.SharedPreferences;

import com.cydetec.app.activities.SeriesPlayerActivity;
import com.cydetec.app.activities.VodPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackSpeedSaver implements Function1 {
    public final int caseIndex;
    public final SharedPreferences preferences;

    public PlaybackSpeedSaver(SharedPreferences sharedPreferences, int i) {
        this.caseIndex = i;
        this.preferences = sharedPreferences;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                int i = SeriesPlayerActivity.initialIndex;
                // p0 must be a non-null Float or unboxing throws; apply writes asynchronously.
                this.preferences.edit().putFloat("playback_speed", ((Float) p0).floatValue()).apply();
                return unit;
            default:
                int i2 = VodPlayerActivity.DEFAULT_FLAGS;
                this.preferences.edit().putFloat("playback_speed", ((Float) p0).floatValue()).apply();
                return unit;
        }
    }
}
