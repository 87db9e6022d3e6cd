package l;

import android.content.SharedPreferences;

import app.startup.FontScaleBaseActivity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * What the DNS chooser's OK button needs: the option labels in radio order, the DNS value of each
 * label, and where the choice is saved.
 */
public final class DnsDialogState {
    public final FontScaleBaseActivity activity;
    public final SharedPreferences prefs;
    public final String prefKey;
    public final String defaultDns;
    public final List<String> options;
    public final Map<String, String> dnsMap;
    public final Function1 onChanged;

    public DnsDialogState(FontScaleBaseActivity activity, SharedPreferences prefs, String prefKey, String defaultDns,
                          List<String> options, Map<String, String> dnsMap, Function1 onChanged) {
        this.activity = activity;
        this.prefs = prefs;
        this.prefKey = prefKey;
        this.defaultDns = defaultDns;
        this.options = options;
        this.dnsMap = dnsMap;
        this.onChanged = onChanged;
    }
}
