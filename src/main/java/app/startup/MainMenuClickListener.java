/*
 * Handles clicks on the main screen's controls, using the integer code given at construction to
 * pick the action, with the activity as the only shared state. Most codes delegate straight to
 * MainActivity methods; codes 1 to 3 and 11 first call checkSubscriptionExpired and do nothing
 * when it returns true. Code 10 builds the settings dialog: it turns current preferences into
 * button labels, gives each button a tinted icon, and attaches one SettingsDialogClickListener per
 * button, whose code selects that setting's follow-up. Any code without its own case (12, above
 * 13, or negative) builds the exit dialog, whose two buttons use SettingsDialogClickListener codes
 * 9 and 10.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.content.ContextCompat;

import com.cydetec.app.activities.MainActivity;

import app.catalog.AppHelpers;

import dns.DnsSelectorDialog;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                mainActivity.showHub(false);
                return;
            case 1:
                // Codes 1, 2 and 3 share one shape: return with no action if
                // checkSubscriptionExpired reports true, otherwise call switchFragment with a tag
                // string and a ReflectionLookup whose code differs per tag (1, 4 and 3).
                if (!mainActivity.checkSubscriptionExpired()) {
                    mainActivity.switchFragment("express_canais", new ReflectionLookup(1));
                    return;
                }
                return;
            case 2:
                if (!mainActivity.checkSubscriptionExpired()) {
                    mainActivity.switchFragment("express_filmes", new ReflectionLookup(4));
                    return;
                }
                return;
            case 3:
                if (!mainActivity.checkSubscriptionExpired()) {
                    mainActivity.switchFragment("express_series", new ReflectionLookup(3));
                    return;
                }
                return;
            case 4:
                mainActivity.focusSearchField();
                return;
            case 5:
                // Codes 5, 6, 7 and 13 each open one ContentType section; 13 appears after 7 in
                // the source, but case order in a switch has no effect on which case runs.
                mainActivity.openSection(ContentType.LIVE);
                return;
            case 6:
                mainActivity.openSection(ContentType.MOVIES);
                return;
            case 7:
                mainActivity.openSection(ContentType.SERIES);
                return;
            case 13:
                mainActivity.openSection(ContentType.KIDS);
                return;
            case 8:
                NavButtonsCoroutineKt.launchNavButtons(mainActivity);
                return;
            case 9:
                // dnsSelectorDialog is late-initialised, so if it has not been assigned yet the
                // click throws UninitializedPropertyAccessException instead of showing anything.
                // When it is set, it is shown with a ValueSupplier bound to the activity, whereas
                // the settings route passes null.
                DnsSelectorDialog dnsSelectorDialog = mainActivity.dnsSelectorDialog;
                if (dnsSelectorDialog != null) {
                    dnsSelectorDialog.show(new ValueSupplier(mainActivity, 0));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dnsSelectorDialog");
                    throw null;
                }
            case 10:
                // Code 10 inflates the settings layout with no parent and wraps it in a themed
                // AlertDialog. The dialog is only created here and is shown at the very end, once
                // labels, icons and listeners are all in place.
                View dialogView = mainActivity.getLayoutInflater().inflate(2131558456, null);
                AlertDialog.Builder settingsBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                settingsBuilder.setView(dialogView);
                AlertDialog settingsDialog = settingsBuilder.create();
                Intrinsics.checkNotNullExpressionValue(settingsDialog, "create(...)");
                // Buttons are found by id in the inflated view. Those typed as AppCompatButton get
                // their text rewritten below, and every one of them is cast to AppCompatButton in
                // the icon loop.
                View wifiButton = dialogView.findViewById(2131361923);
                View dnsButton = dialogView.findViewById(2131361916);
                View clearCacheButton = dialogView.findViewById(2131361915);
                View connectionTestButton = dialogView.findViewById(2131361919);
                AppCompatButton autoStartButton = (AppCompatButton) dialogView.findViewById(2131361913);
                AppCompatButton hwDecodingButton = (AppCompatButton) dialogView.findViewById(2131361918);
                View pinButton = dialogView.findViewById(2131361914);
                AppCompatButton subscriptionButton = (AppCompatButton) dialogView.findViewById(2131361921);
                AppCompatButton fontSizeButton = (AppCompatButton) dialogView.findViewById(2131361922);
                View streamFormatButton = dialogView.findViewById(2131361920);
                AppCompatButton adultContentButton = (AppCompatButton) dialogView.findViewById(2131361917);
                // The auto-start preference is migrated before it is read, so the label reflects
                // the migrated value.
                AppHelpers.migrateAutoStartPref(mainActivity);
                AppHelpers.migrateAutoStartPref(mainActivity);
                // Each toggle label is its base string plus a state suffix. When a key is absent,
                // the defaults are: auto-start off, hardware decoding on, and adult content
                // visible, since hide_adult_content defaults to false.
                boolean autoStart = mainActivity.getSharedPreferences("UnitVBootAutoStart", 0).getBoolean("auto_start", false);
                StringBuilder sb = new StringBuilder();
                sb.append(mainActivity.getString(2131886243));
                sb.append(autoStart ? " (ativo)" : " (inativo)");
                autoStartButton.setText(sb.toString());
                boolean hwDecoding = mainActivity.getSharedPreferences("UnitVPrefs", 0).getBoolean("hw_decoding", true);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(mainActivity.getString(2131886250));
                sb2.append(hwDecoding ? " (ativado)" : " (desativado)");
                hwDecodingButton.setText(sb2.toString());
                boolean hideAdult = mainActivity.getSharedPreferences("UnitVPrefs", 0).getBoolean("hide_adult_content", false);
                StringBuilder sb3 = new StringBuilder();
                sb3.append(mainActivity.getString(2131886248));
                sb3.append(hideAdult ? " (oculto)" : " (visível)");
                adultContentButton.setText(sb3.toString());
                // The font scale is read through the application context from the same named
                // preferences file, after migrateFontScalePref has had its chance to rewrite the
                // stored value.
                Context applicationContext = mainActivity.getApplicationContext();
                SharedPreferences preferences = applicationContext.getSharedPreferences("UnitVPrefs", 0);
                Intrinsics.checkNotNull(preferences);
                AppHelpers.migrateFontScalePref(preferences);
                int fontExtraPercent = preferences.getInt("ui_font_extra_percent", 0);
                // Unknown stored values fall back to the default size
                if (!ArraysKt.contains(AppHelpers.FONT_SCALE_STEPS, fontExtraPercent)) {
                    fontExtraPercent = 0;
                }
                StringBuilder sb4 = new StringBuilder();
                sb4.append(mainActivity.getString(2131886258));
                // Example: if 10 is one of FONT_SCALE_STEPS, a stored 10 shows " (+10%)". A stored
                // 0, or any value outside the steps (reset to 0 just above), shows " (0% Padrão)".
                sb4.append(fontExtraPercent == 0 ? " (0% Padrão)" : " (+" + fontExtraPercent + "%)");
                fontSizeButton.setText(sb4.toString());
                // -16777216 is 0xFF000000, opaque black, used as the tint for every icon in the
                // list below.
                ColorStateList tint = ColorStateList.valueOf(-16777216);
                Intrinsics.checkNotNullExpressionValue(tint, "valueOf(...)");
                // The icon's side length and the gap between icon and text come from dimension
                // resources, already converted to whole pixels.
                int dimensionPixelSize = mainActivity.getResources().getDimensionPixelSize(2131165474);
                int dimensionPixelSize2 = mainActivity.getResources().getDimensionPixelSize(2131165470);
                // Each pair binds one of the eleven buttons to a drawable resource; the PIN button
                // and the adult-content button share the same drawable id.
                Iterator it = CollectionsKt.listOf(new Pair[]{new Pair(subscriptionButton, Integer.valueOf(2131231076)), new Pair(dnsButton, Integer.valueOf(2131231052)), new Pair(wifiButton, Integer.valueOf(2131231086)), new Pair(connectionTestButton, Integer.valueOf(2131231079)), new Pair(clearCacheButton, Integer.valueOf(2131231083)), new Pair(streamFormatButton, Integer.valueOf(2131231084)), new Pair(hwDecodingButton, Integer.valueOf(2131231078)), new Pair(pinButton, Integer.valueOf(2131231080)), new Pair(adultContentButton, Integer.valueOf(2131231080)), new Pair(fontSizeButton, Integer.valueOf(2131231081)), new Pair(autoStartButton, Integer.valueOf(2131231082))}).iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    AppCompatButton button = (AppCompatButton) pair.getFirst();
                    int intValue = ((Number) pair.getSecond()).intValue();
                    Drawable drawable = ContextCompat.getDrawable(mainActivity, intValue);
                    if (drawable != null) {
                        // mutate gives this drawable its own state, so setting bounds and tint
                        // does not alter other drawables loaded from the same resource. A missing
                        // drawable stays null, and the button is then left with no left icon.
                        drawable = drawable.mutate();
                    }
                    if (drawable != null) {
                        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, keeps the
                        // bounds as set, so each icon is drawn as a square dimensionPixelSize
                        // pixels on a side.
                        drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                    }
                    if (drawable != null) {
                        drawable.setTintList(tint);
                    }
                    button.setCompoundDrawables(drawable, null, null, null);
                    button.setCompoundDrawablePadding(dimensionPixelSize2);
                }
                // Each code routes a button to its own branch in SettingsDialogClickListener, and
                // every branch there dismisses this settings dialog before acting.
                wifiButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 11));
                dnsButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 0));
                clearCacheButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 1));
                connectionTestButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 2));
                autoStartButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 3));
                hwDecodingButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 4));
                adultContentButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 5));
                pinButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 6));
                subscriptionButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 7));
                fontSizeButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 8));
                streamFormatButton.setOnClickListener(new SettingsDialogClickListener(settingsDialog, mainActivity, 12));
                // DialogSizer runs when the dialog is shown and receives the dialog, the
                // subscription button and the activity.
                settingsDialog.setOnShowListener(new DialogSizer(settingsDialog, subscriptionButton, mainActivity));
                mainActivity.showDialogSafely(settingsDialog);
                return;
            case 11:
                // Code 11 reuses the subscription gate; when allowed, it shows a toast and then
                // calls refreshContent(true).
                if (!mainActivity.checkSubscriptionExpired()) {
                    AppHelpers.makeToast(mainActivity, mainActivity.getString(2131886289), 0).show();
                    mainActivity.refreshContent(true);
                    return;
                }
                return;
            default:
                // Any other code builds the exit dialog, inflated without a parent in the same way
                // as the settings one.
                View exitView = mainActivity.getLayoutInflater().inflate(2131558460, null);
                AppCompatButton actionButton = (AppCompatButton) exitView.findViewById(2131361912);
                AppCompatButton exitButton = (AppCompatButton) exitView.findViewById(2131361911);
                Drawable icon = ContextCompat.getDrawable(mainActivity, 2131230943);
                if (icon != null) {
                    icon = icon.mutate();
                }
                // The icon side is 24 dp converted to pixels and truncated: at density 2.0 it is
                // 48 px, and the 12 dp padding below becomes 24 px.
                int displayMetrics = (int) (24 * mainActivity.getResources().getDisplayMetrics().density);
                if (icon != null) {
                    icon.setBounds(0, 0, displayMetrics, displayMetrics);
                }
                ColorStateList iconTint = ColorStateList.valueOf(-16777216);
                Intrinsics.checkNotNullExpressionValue(iconTint, "valueOf(...)");
                if (icon != null) {
                    icon.setTintList(iconTint);
                }
                int displayMetrics2 = (int) (12 * mainActivity.getResources().getDisplayMetrics().density);
                actionButton.setCompoundDrawables(icon, null, null, null);
                actionButton.setCompoundDrawablePadding(displayMetrics2);
                exitButton.setCompoundDrawables(icon, null, null, null);
                exitButton.setCompoundDrawablePadding(displayMetrics2);
                AlertDialog.Builder exitBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                exitBuilder.setView(exitView);
                AlertDialog exitDialog = exitBuilder.create();
                Intrinsics.checkNotNullExpressionValue(exitDialog, "create(...)");
                // Action 9 logs out and action 10 closes the whole task. Both
                // dismiss this dialog first.
                actionButton.setOnClickListener(new SettingsDialogClickListener(exitDialog, mainActivity, 9));
                exitButton.setOnClickListener(new SettingsDialogClickListener(exitDialog, mainActivity, 10));
                // When the dialog appears, DialogShowListener code 0 requests focus on
                // actionButton, so key navigation starts there.
                exitDialog.setOnShowListener(new DialogShowListener(actionButton, 0));
                mainActivity.showDialogSafely(exitDialog);
                return;
        }
    }
}
