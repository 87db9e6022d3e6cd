/*
 * Handles the click of two dialogs, picked by caseIndex: case 0 reads a new parental PIN from an
 * EditText and saves it, and any other value reads the checked option of a RadioGroup and stores
 * the DNS server it maps to. The view and owner fields must match the case, since each is cast to
 * the type that case expects and a mismatch throws ClassCastException on click.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cydetec.app.activities.MainActivity;

import java.util.List;
import java.util.Map;

import app.catalog.AppHelpers;
import app.catalog.ParentalControl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import l.DnsDialogState;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int caseIndex;
    /**
     * MainActivity for case 0, DnsDialogState for every other case.
     */
    public final Object owner;
    public final View view;

    public DialogClickHandler(int i, View view, Object obj) {
        this.caseIndex = i;
        this.view = view;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.owner;
        View view = this.view;
        switch (this.caseIndex) {
            case 0:
                List<String> list = MainActivity.sectionTags;
                String obj2 = ((EditText) view).getText().toString();
                MainActivity mainActivity = (MainActivity) obj;
                List<String> list2 = ParentalControl.ADULT_KEYWORDS;
                Intrinsics.checkNotNullParameter(obj2, "newPin");
                // The PIN is valid only with exactly four characters, each a digit: "0427" passes,
                // "427" fails on length and "12a4" fails in the loop.
                boolean z = obj2.length() == 4;
                if (z) {
                    for (int i2 = 0; i2 < obj2.length(); i2++) {
                        if (!Character.isDigit(obj2.charAt(i2))) {
                            z = false;
                        }
                    }
                }
                if (!z) {
                    AppHelpers.makeToast(mainActivity, "O PIN deve ter 4 dígitos numéricos.", 0).show();
                    return;
                }
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("parental_pin_prefs", 0);
                sharedPreferences.edit().putString("parental_pin_value", obj2).apply();
                SharedPreferences.Editor edit = mainActivity.getSharedPreferences("parental_pin_prefs", 0).edit();
                // The stored attempt count and lock time are reset to zero along with saving the
                // new PIN.
                edit.putInt("parental_pin_attempts", 0).putLong("parental_pin_lock_until", 0L).apply();
                AppHelpers.makeToast(mainActivity, "PIN atualizado com sucesso.", 0).show();
                return;
            default:
                int checkedRadioButtonId = ((RadioGroup) view).getCheckedRadioButtonId();
                DnsDialogState dnsDialogState = (DnsDialogState) obj;
                // -1 means no radio button is checked, which only shows a toast and changes
                // nothing.
                if (checkedRadioButtonId != -1) {
                    String str = (String) ((List) dnsDialogState.options).get(checkedRadioButtonId);
                    // A label with no entry in dnsMap falls back to defaultDns.
                    String str2 = (String) ((Map) dnsDialogState.dnsMap).get(str);
                    if (str2 == null) {
                        str2 = (String) dnsDialogState.defaultDns;
                    }
                    Intrinsics.checkNotNullParameter("Opção clicada: " + str, "message");
                    Intrinsics.checkNotNullParameter("Valor DNS mapeado: ".concat(str2), "message");
                    String string = ((SharedPreferences) dnsDialogState.prefs).getString((String) dnsDialogState.prefKey, "8.8.8.8");
                    // Only a changed value is saved and then passed to onChanged.
                    if (str2.equals(string)) {
                        Intrinsics.checkNotNullParameter("DNS não mudou (" + str2 + "), nenhuma ação necessária", "message");
                    } else {
                        ((SharedPreferences) dnsDialogState.prefs).edit().putString((String) dnsDialogState.prefKey, str2).apply();
                        Intrinsics.checkNotNullParameter("DNS alterado de " + string + " para " + str2, "message");
                        ((Function1) dnsDialogState.onChanged).invoke(str2);
                    }
                } else {
                    AppHelpers.makeToast((FontScaleBaseActivity) dnsDialogState.activity, "Nenhuma opção selecionada.", 0).show();
                }
                return;
        }
    }
}
