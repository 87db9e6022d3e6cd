/*
 * Handles clicks on the buttons of the settings and exit dialogs; each instance holds the dialog
 * to close, the main activity and an action code. Every branch dismisses the owning dialog first
 * and then acts. The action may be a confirmation or choice dialog whose buttons use
 * SettingsClickListener, PreferenceChoiceListener or DialogClickHandler with their own codes. It
 * may also be an information dialog, the system Wi-Fi settings, or an activity call such as logout
 * or finishAffinity. Every follow-up dialog built here uses the same dialog theme resource and is
 * shown through showBuiltDialog or showDialogSafely.
 */
package app.startup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.appcompat.app.AlertDialog;

import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.models.UserInfo;

import app.catalog.AppHelpers;
import app.catalog.CatalogCacheManager;
import app.catalog.SessionState;

import dns.DnsSelectorDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SettingsDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MainActivity activity;
    public final int action;

    public SettingsDialogClickListener(AlertDialog alertDialog, MainActivity mainActivity, int action) {
        this.action = action;
        this.dialog = alertDialog;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        AlertDialog alertDialog2 = this.dialog;
        switch (this.action) {
            case 0:
                alertDialog2.dismiss();
                DnsSelectorDialog dnsSelectorDialog = mainActivity.dnsSelectorDialog;
                if (dnsSelectorDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dnsSelectorDialog");
                    throw null;
                }
                // The DNS selector is shown with a null argument, unlike the main menu route,
                // which supplies a ValueSupplier.
                dnsSelectorDialog.show(null);
                return;
            case 1:
                alertDialog2.dismiss();
                AlertDialog.Builder clearCacheBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                clearCacheBuilder.setTitle("Limpar Cache");
                clearCacheBuilder.setMessage("Deseja apagar o cache e recarregar todo o conteúdo?");
                // Only the positive button does work (SettingsClickListener code 1); the negative
                // button has no listener, so it just closes the dialog.
                clearCacheBuilder.setPositiveButton("Sim", new SettingsClickListener(mainActivity, 1));
                clearCacheBuilder.setNegativeButton("Não", null);
                mainActivity.showBuiltDialog(clearCacheBuilder);
                return;
            case 2:
                alertDialog2.dismiss();
                AlertDialog.Builder testBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                testBuilder.setTitle("Teste de Conexão");
                testBuilder.setMessage("Testando Ping, Perda de Pacotes e Velocidade...\nAguarde.");
                // The progress dialog is non-cancelable, so back and outside taps cannot close it.
                // It is shown before the test is launched and is handed to launchNetworkTest.
                testBuilder.setCancelable(false);
                AlertDialog testDialog = testBuilder.create();
                Intrinsics.checkNotNullExpressionValue(testDialog, "create(...)");
                mainActivity.showDialogSafely(testDialog);
                NetworkTestCoroutineKt.launchNetworkTest(mainActivity, testDialog);
                return;
            case 3:
                alertDialog2.dismiss();
                AlertDialog.Builder autoStartBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                autoStartBuilder.setTitle(2131886243);
                autoStartBuilder.setMessage("Escolha se a app deve abrir ao ligar o aparelho (reinício completo).");
                // Ativar and Desativar map to SettingsClickListener codes 2 and 3.
                autoStartBuilder.setPositiveButton("Ativar", new SettingsClickListener(mainActivity, 2));
                autoStartBuilder.setNegativeButton("Desativar", new SettingsClickListener(mainActivity, 3));
                mainActivity.showBuiltDialog(autoStartBuilder);
                return;
            case 4:
                alertDialog2.dismiss();
                SharedPreferences preferences = mainActivity.getSharedPreferences("UnitVPrefs", 0);
                AlertDialog.Builder decodingBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                decodingBuilder.setTitle(2131886250);
                // setPositiveButton returns the same builder, so negativeButton and
                // decodingBuilder are one object. The two choices go to PreferenceChoiceListener
                // codes 1 and 2, together with the preferences handle.
                AlertDialog.Builder negativeButton = decodingBuilder.setPositiveButton(2131886252, new PreferenceChoiceListener(preferences, mainActivity, 1));
                negativeButton.setNegativeButton(2131886251, new PreferenceChoiceListener(preferences, mainActivity, 2));
                Intrinsics.checkNotNullExpressionValue(negativeButton, "setNegativeButton(...)");
                mainActivity.showBuiltDialog(negativeButton);
                return;
            case 5:
                alertDialog2.dismiss();
                SharedPreferences preferences2 = mainActivity.getSharedPreferences("UnitVPrefs", 0);
                AlertDialog.Builder adultContentBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                adultContentBuilder.setTitle(2131886248);
                adultContentBuilder.setMessage("Quando ativado, categorias e conteúdos adultos somem de canais, filmes e séries.");
                // Ocultar and Mostrar map to PreferenceChoiceListener codes 3 and 4, sharing one
                // preferences handle.
                adultContentBuilder.setPositiveButton("Ocultar", new PreferenceChoiceListener(preferences2, mainActivity, 3));
                adultContentBuilder.setNegativeButton("Mostrar", new PreferenceChoiceListener(preferences2, mainActivity, 4));
                mainActivity.showBuiltDialog(adultContentBuilder);
                return;
            case 6:
                alertDialog2.dismiss();
                // Built from the dialog's theme, so the masked digits read on its dark background.
                EditText editText = new EditText(new ContextThemeWrapper(mainActivity, 2131952302));
                // Input type 18 is TYPE_CLASS_NUMBER with the password variation, so digits are
                // offered and shown masked; LengthFilter(4) then rejects a fifth character.
                editText.setInputType(18);
                editText.setHint("Novo PIN (4 dígitos)");
                editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(4)});
                // The margin is 16 dp in pixels, e.g. 32 px at density 2.0. It is applied through
                // FrameLayout params with full width and wrap-content height.
                int displayMetrics = (int) (editText.getResources().getDisplayMetrics().density * 16);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(displayMetrics, displayMetrics, displayMetrics, displayMetrics);
                editText.setLayoutParams(layoutParams);
                FrameLayout frameLayout = new FrameLayout(mainActivity);
                frameLayout.addView(editText);
                AlertDialog.Builder pinBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                pinBuilder.setTitle("Alterar PIN Parental");
                pinBuilder.setView(frameLayout);
                // Salvar hands the EditText to DialogClickHandler code 0. Nothing here enforces a
                // minimum length, so it may receive fewer than four digits.
                pinBuilder.setPositiveButton("Salvar", new DialogClickHandler(0, editText, mainActivity));
                pinBuilder.setNegativeButton("Cancelar", null);
                mainActivity.showBuiltDialog(pinBuilder);
                return;
            case 7:
                alertDialog2.dismiss();
                // SessionState.currentUser decides between the detailed text and a fixed fallback;
                // stored credentials are read either way.
                UserInfo userInfo = SessionState.currentUser;
                SharedPreferences preferences3 = mainActivity.getSharedPreferences("UnitVPrefs", 0);
                String storedUsername = preferences3.getString("username", "");
                // Null results become empty strings, so the isBlank checks below never receive
                // null.
                String savedUsername = storedUsername == null ? "" : storedUsername;
                String storedPassword = preferences3.getString("password", "");
                String savedPassword = storedPassword == null ? "" : storedPassword;
                String info;
                if (userInfo != null) {
                    Long savedExpiry = CatalogCacheManager.getSavedExpiry(mainActivity);
                    String expiry = "N/A";
                    // e.g. a stored 60 becomes Date(60000), formatted with Locale.ROOT; with no
                    // saved expiry the text stays N/A.
                    if (savedExpiry != null) {
                        // Expiry is stored in seconds
                        expiry = new SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", Locale.ROOT).format(new Date(savedExpiry.longValue() * 1000));
                        Intrinsics.checkNotNullExpressionValue(expiry, "format(...)");
                    }
                    // A blank stored value, such as "" or only spaces, falls back to the value in
                    // userInfo; a non-blank stored value is shown instead.
                    String shownUsername = StringsKt.isBlank(savedUsername) ? userInfo.getUsername() : savedUsername;
                    String shownPassword = StringsKt.isBlank(savedPassword) ? userInfo.getPassword() : savedPassword;
                    String status = userInfo.getStatus();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Usuário: ");
                    sb.append(shownUsername);
                    sb.append("\nSenha: ");
                    sb.append(shownPassword);
                    sb.append("\nStatus: ");
                    sb.append(status);
                    sb.append("\nExpira em: ");
                    sb.append(expiry);
                    info = sb.toString();
                } else {
                    info = "Informações não disponíveis.";
                }
                AlertDialog.Builder subscriptionBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                subscriptionBuilder.setTitle("Informações da Assinatura");
                subscriptionBuilder.setMessage(info);
                subscriptionBuilder.setPositiveButton("OK", null);
                mainActivity.showBuiltDialog(subscriptionBuilder);
                return;
            case 8:
                alertDialog2.dismiss();
                SharedPreferences preferences4 = mainActivity.getSharedPreferences("UnitVPrefs", 0);
                // Four labels go to setItems, and the tapped index is passed to
                // PreferenceChoiceListener code 0, so this label order must match how that
                // listener reads the index.
                String[] fontSizeLabels = {mainActivity.getString(2131886260), mainActivity.getString(2131886263), mainActivity.getString(2131886261), mainActivity.getString(2131886262)};
                AlertDialog.Builder fontSizeBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                fontSizeBuilder.setTitle(2131886258);
                fontSizeBuilder.setItems((CharSequence[]) fontSizeLabels, new PreferenceChoiceListener(preferences4, mainActivity, 0));
                mainActivity.showBuiltDialog(fontSizeBuilder);
                return;
            case 9:
                alertDialog2.dismiss();
                mainActivity.logout();
                return;
            case 10:
                alertDialog2.dismiss();
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity.
                mainActivity.finishAffinity();
                return;
            case 11:
                alertDialog2.dismiss();
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                // resolveActivity returns null when no app handles the Wi-Fi settings action. In
                // that case a toast is shown instead of a startActivity call that would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(intent);
                    return;
                } else {
                    AppHelpers.makeToast(mainActivity, "Não foi possível abrir as configurações de Wi-Fi.", 0).show();
                    return;
                }
            default:
                alertDialog2.dismiss();
                // This branch, code 12 from the settings dialog, leaves live_stream_format set to
                // m3u8 whatever was stored before; the dialog only informs and offers no choice.
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("UnitVPrefs", 0).edit();
                SharedPreferences preferences5 = mainActivity.getSharedPreferences("UnitVPrefs", 0);
                if (!Intrinsics.areEqual(preferences5.getString("live_stream_format", null), "m3u8")) {
                    preferences5.edit().putString("live_stream_format", "m3u8").apply();
                }
                editor.putString("live_stream_format", "m3u8").apply();
                AlertDialog.Builder formatBuilder = new AlertDialog.Builder(mainActivity, 2131952302);
                formatBuilder.setTitle("Formato de Live Stream");
                formatBuilder.setMessage("Canais ao vivo usam HLS (m3u8) automaticamente.");
                // android.R.string.ok is the platform's OK label; the button has no listener, so
                // it simply closes the dialog.
                AlertDialog.Builder positiveButton = formatBuilder.setPositiveButton(android.R.string.ok, null);
                Intrinsics.checkNotNullExpressionValue(positiveButton, "setPositiveButton(...)");
                mainActivity.showBuiltDialog(positiveButton);
                return;
        }
    }
}
