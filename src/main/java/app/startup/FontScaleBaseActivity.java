/*
 * Applies the user's extra font-size setting to every activity extending this class, by swapping
 * in a rescaled configuration context before the base context is attached. The stored setting is
 * migrated first, then read as a percent. Only a non-zero value listed in
 * AppHelpers.FONT_SCALE_STEPS changes anything; otherwise the original context passes through
 * untouched.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import app.catalog.AppHelpers;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class FontScaleBaseActivity extends AppCompatActivity {
    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("UnitVPrefs", 0);
        Intrinsics.checkNotNull(sharedPreferences);
        AppHelpers.migrateFontScalePref(sharedPreferences);
        int i = sharedPreferences.getInt("ui_font_extra_percent", 0);
        if (ArraysKt.contains(AppHelpers.FONT_SCALE_STEPS, i) && i != 0) {
            // Copying the configuration leaves the incoming context's own configuration unchanged.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            float f = (i / 100.0f) + 1.0f;
            // The system scale is clamped to 0.85–1.35, multiplied by the factor, then clamped to
            // 0.88–1.48. For example, 20 percent with a system scale of 1.3 gives 1.3 × 1.2 =
            // 1.56, capped to 1.48.
            configuration.fontScale = RangesKt.coerceIn(f * RangesKt.coerceIn(configuration.fontScale, 0.85f, 1.35f), 0.88f, 1.48f);
            context = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(context, "createConfigurationContext(...)");
        }
        super.attachBaseContext(context);
    }
}
