package dns

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.startup.DialogClickHandler
import app.startup.FontScaleBaseActivity
import l.DnsDialogState

/**
 * Lists the DNS choices and saves the picked one as "selected_dns" in UnitVPrefs ("none" = the
 * system's DNS); [onChanged] gets the new value when it differs from the saved one.
 */
class DnsSelectorDialog(private val activity: FontScaleBaseActivity, private val onChanged: (String) -> Any?) {

    /** [onDismiss], when given, runs once the dialog closes. */
    fun show(onDismiss: Function0<*>?) {
        val prefs = activity.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        val dnsMap = linkedMapOf("Google (8.8.8.8)" to "8.8.8.8", "DNS do sistema" to "none")
        val options = dnsMap.keys.toList()
        val current = prefs.getString("selected_dns", "8.8.8.8")
        val builder = AlertDialog.Builder(activity, 2131952302)
        // The options are built from the dialog's theme, so their text reads on its background.
        val group = RadioGroup(builder.context)
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        group.setPadding(pad, pad, pad, pad)
        // DialogClickHandler reads the checked id as the index into options.
        options.forEachIndexed { index, label ->
            group.addView(RadioButton(builder.context).apply { id = index; text = label })
        }
        val checked = options.indexOfFirst { dnsMap[it] == current }
        if (checked >= 0) group.check(checked)
        val state = DnsDialogState(activity, prefs, "selected_dns", "8.8.8.8", options, dnsMap, onChanged)
        builder
            .setTitle("DNS")
            .setView(group)
            .setPositiveButton("OK", DialogClickHandler(1, group, state))
            .setNegativeButton("Cancelar", null)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }
}
