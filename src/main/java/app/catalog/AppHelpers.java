/*
 * Static helpers shared by the catalog screens. They keep play history as JSON arrays in
 * session-scoped SharedPreferences, load cached catalog lists from prefs with a fallback to files
 * in a session-scoped catalog_bulk directory, and turn server error text into user messages.
 * History writers (addLiveHistory, saveHistoryEntries, saveLiveHistory) and readers
 * (getLiveHistoryStreams, getVodHistoryStreams, getSeriesHistoryStreams) meet on the same prefs
 * keys, and the readers rebuild the visible items by matching stored ids against a freshly loaded
 * list. Other helpers hide system bars, style dialog buttons and toasts, build live URLs and QR
 * bitmaps, and migrate older preference keys.
 */
package app.catalog;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.startup.FontScaleBaseActivity;
import app.util.HashHelper;

import com.cydetec.app.R;
import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.LiveStreamKt;
import com.cydetec.app.models.Series;
import com.cydetec.app.models.UserInfo;
import com.cydetec.app.models.VodStream;
import com.cydetec.app.receiver.BootCompletedReceiver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Declared abstract and made up only of static members, so it is used without instances.
 */
public abstract class AppHelpers {

    /**
     * Null or blank text counts as an error page. Otherwise, after trimming, the text is an error
     * page when it starts with '<' and contains <html or <!DOCTYPE (case-insensitive), when it
     * contains both '404 Not Found' and 'nginx', or when it contains '<title>404'. For example a
     * JSON body such as '{"a":1}' gives false, while '<!doctype html>...' gives true.
     */
    public static boolean isErrorPage(String html) {
        if (html == null || StringsKt.isBlank(html)) {
            return true;
        }
        String trimmed = StringsKt.trim((CharSequence) html).toString();
        if ((!StringsKt.startsWith(trimmed, "<", false) || (!StringsKt.contains(trimmed, "<html", true) && !StringsKt.contains(trimmed, "<!DOCTYPE", true))) && (!StringsKt.contains(trimmed, "404 Not Found", true) || !StringsKt.contains(trimmed, "nginx", true))) {
            return StringsKt.contains(trimmed, "<title>404", true);
        }
        return true;
    }

    /** Toast a partir de um recurso de texto; se o texto não puder ser lido,
     *  exibe string vazia. */
    public static Toast makeToastFromResource(Context context, int i) {
        // Without a context, or with no application context, there is no toast (null), so callers
        // must allow for it.
        if (context == null || (context = context.getApplicationContext()) == null) {
            return null;
        }
        Object objA;
        try {
            // getText throws when the id does not resolve; the catch below keeps the toast instead
            // of failing the caller.
            objA = context.getText(i);
        } catch (Throwable th) {
            objA = "";
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        return makeToast(context, (CharSequence) objA, 0);
    }

    /**
     * Builds the toast on the application context, and null text becomes an empty message. On API
     * 25 and lower it reads the toast's private mTN object by reflection and replaces its mHandler
     * with a SafeHandler that wraps the original. Any reflection failure is swallowed and the
     * plain toast is still returned. The toast is only created here; callers must call show()
     * themselves, and a null context gives null.
     */
    public static Toast makeToast(Context context, CharSequence charSequenceM, int duration) {
        if (context == null || (context = context.getApplicationContext()) == null) {
            return null;
        }
        if (charSequenceM == null) {
            charSequenceM = "";
        }
        Toast toastMakeText = Toast.makeText(context, charSequenceM, duration);
        if (Build.VERSION.SDK_INT <= 25) {
            // Android 7.1 e anteriores: envolve o Handler interno do Toast com SafeHandler.
            try {
                Field declaredField = Toast.class.getDeclaredField("mTN");
                declaredField.setAccessible(true);
                Object objObj = declaredField.get(toastMakeText);
                if (objObj != null) {
                    Field declaredField2 = objObj.getClass().getDeclaredField("mHandler");
                    declaredField2.setAccessible(true);
                    Object obj = declaredField2.get(objObj);
                    Handler handler = obj instanceof Handler ? (Handler) obj : null;
                    // The instanceof check keeps a SafeHandler from being wrapped inside another
                    // one.
                    if (handler != null && !(handler instanceof SafeHandler)) {
                        declaredField2.set(objObj, new SafeHandler(handler));
                    }
                }
            } catch (Throwable th) {
                // The failure is wrapped in a Kotlin Result failure value and dropped, so
                // reflection errors never reach the caller.
                ResultKt.createFailure(th);
            }
        }
        return toastMakeText;
    }

    /**
     * Compares the stored username with the session name after trimming both, ignoring case. A
     * null userInfo gives false, but a blank name on either side gives true, so a missing name
     * counts as a match. Example: 'Ana ' against 'ana' matches; 'ana' against 'bob' does not.
     */
    public static boolean isSameUser(UserInfo userInfo, String str) {
        if (userInfo == null) {
            return false;
        }
        String username = userInfo.getUsername();
        if (username != null) {
            username = StringsKt.trim((CharSequence) username).toString();
        }
        if (username == null) {
            username = "";
        }
        String string = StringsKt.trim((CharSequence) str).toString();
        if (username.length() == 0 || string.length() == 0) {
            return true;
        }
        return username.equalsIgnoreCase(string);
    }

    /**
     * Copies auto_start from the general UnitVPrefs file into the dedicated UnitVBootAutoStart
     * file, but only when the dedicated file has no value yet, so a value already written there is
     * never overwritten. Mode 0 is MODE_PRIVATE.
     */
    public static void migrateAutoStartPref(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UnitVBootAutoStart", 0);
        if (sharedPreferences.contains("auto_start")) {
            return;
        }
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("UnitVPrefs", 0);
        if (sharedPreferences2.contains("auto_start")) {
            sharedPreferences.edit().putBoolean("auto_start", sharedPreferences2.getBoolean("auto_start", false)).apply();
        }
    }

    /**
     * Moves the legacy ui_size choice to ui_font_extra_percent and then snaps the percent onto
     * FONT_SCALE_STEPS. Legacy 'grande' becomes 30 and anything else becomes 0, and ui_size is
     * removed in either case; if both keys exist, only the legacy key is removed. Values outside
     * the steps map 20 or 30 to 15 and anything else to 0, so 'grande' ends up as 15 after two
     * writes.
     */
    public static void migrateFontScalePref(SharedPreferences sharedPreferences) {
        int i;
        if (sharedPreferences.contains("ui_font_extra_percent")) {
            if (sharedPreferences.contains("ui_size")) {
                sharedPreferences.edit().remove("ui_size").apply();
            }
        } else if (sharedPreferences.contains("ui_size")) {
            String string = sharedPreferences.getString("ui_size", null);
            if (string == null) {
                string = "";
            }
            sharedPreferences.edit().putInt("ui_font_extra_percent", string.equalsIgnoreCase("grande") ? 30 : 0).remove("ui_size").apply();
        }
        int i2 = sharedPreferences.getInt("ui_font_extra_percent", 0);
        if (ArraysKt.contains(FONT_SCALE_STEPS, i2)) {
            return;
        }
        if (i2 == 10) {
            i = 10;
        } else if (i2 == 20 || i2 == 30) {
            i = 15;
        } else {
            i = 0;
        }
        // A mapped value that is not in FONT_SCALE_STEPS falls back to 0, so only listed steps are
        // ever stored.
        if (!ArraysKt.contains(FONT_SCALE_STEPS, i)) {
            i = 0;
        }
        if (i != i2) {
            sharedPreferences.edit().putInt("ui_font_extra_percent", i).apply();
        }
    }

    /**
     * Returns null when isSameUser accepts the pair; otherwise it returns a diagnostic line naming
     * both sides. Because isSameUser accepts a blank username, the '?' placeholder only appears
     * when userInfo is null. Example: user 'ana' against session 'bob' gives 'api=ana sessao=bob',
     * and a null userInfo against 'bob' gives 'api=? sessao=bob'.
     */
    public static String buildSessionInfo(UserInfo userInfo, String str) {
        if (isSameUser(userInfo, str)) {
            return null;
        }
        String username = userInfo != null ? userInfo.getUsername() : null;
        String string = StringsKt.trim((CharSequence) username != null ? username : "").toString();
        if (StringsKt.isBlank(string)) {
            string = "?";
        }
        return "api=" + string + " sessao=" + StringsKt.trim((CharSequence) str).toString();
    }

    /**
     * Parses a JSON array and keeps only the elements that are objects, skipping numbers, strings
     * and nulls. Malformed text yields an empty list instead of an exception, so history readers
     * treat corrupt prefs as empty history.
     */
    public static ArrayList<JSONObject> parseJsonObjects(String str) {
        try {
            JSONArray jSONArray = new JSONArray(str);
            ArrayList<JSONObject> arrayList = new ArrayList<>(jSONArray.length());
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
                if (jSONObjectOptJSONObject != null) {
                    arrayList.add(jSONObjectOptJSONObject);
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return new ArrayList<>();
        }
    }

    /** Prefs do histórico de reprodução, com nome no escopo da sessão salva. */
    public static SharedPreferences getHistoryPrefs(Context context) {
        // The prefs are opened on the application context; mode 0 is MODE_PRIVATE.
        return context.getApplicationContext().getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "PlayHistory"), 0);
    }

    /**
     * Reads a whole UTF-8 file from the session-scoped catalog_bulk directory and creates the
     * directory if it is absent. A missing, non-regular or zero-length file gives null, as does
     * any read error, so callers take null as 'no cached copy'. The text is read in chunks of
     * 65536 chars until read reports no more data.
     */
    public static String readCatalogFile(Context context, String str) {
        File dir = new File(context.getFilesDir(), CatalogCacheManager.scopedPrefsName(context, "catalog_bulk"));
        dir.mkdirs();
        File file = new File(dir, str);
        if (!file.isFile()) {
            return null;
        }
        if (file.length() == 0) {
            return null;
        }
        String text;
        try (FileInputStream stream = new FileInputStream(file);
             InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[65536];
            while (true) {
                int read = reader.read(buffer);
                if (read <= 0) {
                    break;
                }
                builder.append(buffer, 0, read);
            }
            text = builder.toString();
        } catch (Throwable th) {
            text = null;
        }
        return text;
    }

    /** Registra um canal assistido no topo do histórico ao vivo, com no máximo
     *  10 entradas; canais com nome adulto não são registrados. */
    public static void addLiveHistory(int streamId, Context context, String str) {
        try {
            ArrayList<JSONObject> listParseJsonObjects;
            boolean z;
            // Ids of 0 or less are never recorded, which matches the readers, since they ignore
            // any lid of 0 or less.
            if (streamId <= 0) {
                return;
            }
            SharedPreferences historyPrefs = getHistoryPrefs(context);
            String string = historyPrefs.getString("play_history_live_entries_v1", null);
            if (string == null) {
                listParseJsonObjects = new ArrayList<>();
            } else {
                listParseJsonObjects = parseJsonObjects(string);
            }
            // Removes the entries that JsonIdMatcher selects for this id before the new entry is
            // inserted at index 0.
            CollectionsKt.removeAll(listParseJsonObjects, new JsonIdMatcher(streamId, 0));
            String was = String.valueOf(streamId);
            if (StringsKt.toIntOrNull(was) != null) {
                List liveChannels = SessionState.liveChannels;
                z = ParentalControl.containsAdultKeyword(str);
            } else {
                z = ParentalControl.containsAdultKeyword(str);
            }
            // An adult name still saves the list, so an earlier entry removed above for this id
            // stays removed.
            if (z) {
                saveLiveHistory(context, listParseJsonObjects);
                return;
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("t", "l");
            jSONObject.put("lid", streamId);
            jSONObject.put("ln", str);
            // Entry shape: t 'l' marks a live entry, lid holds the stream id and ln holds the
            // name; getLiveHistoryStreams reads only t and lid.
            listParseJsonObjects.add(0, jSONObject);
            // Trims from the end. With 10 stored entries plus the new one at the front, the last
            // and oldest entry is dropped.
            while (listParseJsonObjects.size() > 10) {
                listParseJsonObjects.remove(CollectionsKt.getLastIndex(listParseJsonObjects));
            }
            saveLiveHistory(context, listParseJsonObjects);
        } catch (Throwable th) {
            // rethrow passes a checked JSONException from put through unchanged, without this
            // method having to declare it.
            throw rethrow(th);
        }
    }

    /**
     * A null view, or a view without a R.id.backgroundView child, is a no-op; otherwise that
     * background view is refreshed.
     */
    public static final void resetBackground(View view) {
        BackgroundView backgroundView;
        if (view == null || (backgroundView = (BackgroundView) view.findViewById(R.id.backgroundView)) == null) {
            return;
        }
        backgroundView.refresh();
    }

    /**
     * Overwrites the whole array under play_history_entries_v1, the key that getPlayHistoryEntries
     * reads for the movie and series history. apply() writes asynchronously.
     */
    public static void saveHistoryEntries(FontScaleBaseActivity fontScaleBaseActivity, ArrayList<JSONObject> arrayList) {
        JSONArray jSONArray = new JSONArray();
        Iterator<JSONObject> it = arrayList.iterator();
        while (it.hasNext()) {
            jSONArray.put(it.next());
        }
        getHistoryPrefs(fontScaleBaseActivity).edit().putString("play_history_entries_v1", jSONArray.toString()).apply();
    }

    /**
     * Overwrites the whole live array under play_history_live_entries_v1, the key that
     * addLiveHistory and getLiveHistoryStreams read.
     */
    public static void saveLiveHistory(Context context, ArrayList<JSONObject> arrayList) {
        JSONArray jSONArray = new JSONArray();
        Iterator<JSONObject> it = arrayList.iterator();
        while (it.hasNext()) {
            jSONArray.put(it.next());
        }
        getHistoryPrefs(context).edit().putString("play_history_live_entries_v1", jSONArray.toString()).apply();
    }

    /**
     * Stores the list as Gson JSON under series_categories in the session-scoped AppCache prefs
     * through HashHelper.putString.
     */
    public static void saveSeriesCategories(Context context, List list) {
        HashHelper.putString(context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), 0), "series_categories", ApiClient.gson.toJson(list));
    }

    /**
     * Writes the live list under streams in AppCache prefs. It then deletes
     * catalog_bulk/live_streams.json, so a later loadLiveStreams that finds the prefs value empty
     * cannot return the older file copy, and it clears LiveCategoryCache.
     */
    public static void saveStreamsCache(Context context, List<LiveStream> list) {
        HashHelper.putString(context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), 0), "streams", ApiClient.gson.toJson(list));
        try {
            File file = new File(context.getFilesDir(), CatalogCacheManager.scopedPrefsName(context, "catalog_bulk"));
            file.mkdirs();
            new File(file, "live_streams.json").delete();
        } catch (Throwable th) {
            // A failure to delete is wrapped and dropped, so the cache clear below still runs.
            ResultKt.createFailure(th);
        }
        LiveCategoryCache.clear();
    }

    /**
     * Stores the list as Gson JSON under vod_categories in the same session-scoped AppCache prefs.
     */
    public static void saveVodCategories(Context context, List list) {
        HashHelper.putString(context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), 0), "vod_categories", ApiClient.gson.toJson(list));
    }

    /** Habilita/desabilita o autostart no boot. commit() é síncrono. */
    public static boolean setAutoStart(Context context, boolean z) {
        migrateAutoStartPref(context);
        boolean zCommit = context.getSharedPreferences("UnitVBootAutoStart", 0).edit().putBoolean("auto_start", z).commit();
        if (zCommit && !z) {
            int i = BootCompletedReceiver.noFlags;
            Context applicationContext = context.getApplicationContext();
            // An unidentified obfuscated library call on the application context stood here; it is
            // left out. BootCompletedReceiver reads auto_start itself at boot.
        }
        // Returns commit()'s result, so false means the new value may not have reached disk.
        return zCommit;
    }

    /**
     * Restyles the positive, negative and neutral buttons (ids -1, -2 and -3, the DialogInterface
     * BUTTON_* values). Buttons that getButton does not return are skipped, so this has an effect
     * once the dialog has created its buttons.
     */
    public static void styleDialogButtons(AlertDialog alertDialog) {
        Context context = alertDialog.getContext();
        Drawable drawableB = ContextCompat.getDrawable(context, R.drawable.bg_player_top_control_focus);
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.player_button_text);
        float f = context.getResources().getDisplayMetrics().density;
        // The padding is 14dp horizontal and 10dp vertical, converted to pixels and floored at 12
        // and 8. At density 0.75 the values 10 and 7 are raised to 12 and 8; at density 2.0 they
        // are 28 and 20.
        int i = (int) (14 * f);
        if (i < 12) {
            i = 12;
        }
        int i2 = (int) (10 * f);
        int i3 = i2 < 8 ? 8 : i2;
        for (Integer num : (List<Integer>) CollectionsKt.listOf(new Integer[]{-1, -2, -3})) {
            int iIntValue = num.intValue();
            Button button = alertDialog.getButton(iIntValue);
            if (button != null) {
                Drawable.ConstantState constantState;
                Drawable newDrawable;
                Drawable background;
                // Each button gets its own mutated copy of the drawable, so focus or press state
                // on one button does not change the background shared by the others.
                if (drawableB != null && (constantState = drawableB.getConstantState()) != null
                        && (newDrawable = constantState.newDrawable()) != null) {
                    background = newDrawable.mutate();
                } else {
                    background = null;
                }
                button.setBackground(background);
                if (colorStateList != null) {
                    button.setTextColor(colorStateList);
                }
                // Focusable, but not in touch mode, so D-pad navigation can land on the buttons
                // while a tap still clicks at once.
                button.setFocusable(true);
                button.setFocusableInTouchMode(false);
                // Removing the state-list animator drops the default elevation change on press and
                // focus.
                button.setStateListAnimator(null);
                button.setPadding(i, i3, i, i3);
            }
        }
    }

    /** Mensagem de erro para o usuário. Sessão expirada com página de erro vira
     *  a mensagem de expiração; páginas de erro HTML, mensagens em branco ou com
     *  mais de 400 caracteres viram a mensagem genérica. */
    public static String getMessageOrFallback(Context context, String str) {
        // Expiry is checked first, so an HTML error page after expiry shows the expiry date rather
        // than the generic message; a plain-text error after expiry still passes through
        // unchanged.
        if (isExpired(context) && isErrorPage(str)) {
            return getExpiryText(context);
        }
        if (isErrorPage(str)) {
            String string = context.getString(R.string.generic_error_message);
            return string;
        }
        String strS0 = str != null ? StringsKt.trim((CharSequence) str).toString() : null;
        if (strS0 == null) {
            strS0 = "";
        }
        if (strS0.length() > 400) {
            String string2 = context.getString(R.string.generic_error_message);
            return string2;
        }
        if (StringsKt.isBlank(strS0)) {
            String string3 = context.getString(R.string.generic_error_message);
            return string3;
        }
        return strS0;
    }

    public static final void setLabeledText(TextView textView, String str, String str2) {
        // Produces 'label: value'. String concatenation prints a null label or value as 'null'.
        textView.setText(((Object) str) + ": " + str2);
    }

    /**
     * Hides the action bar and the system bars. On API 30 and up it uses configureWindowInsets,
     * and if no view is ready yet it posts a DeferredActivityAction to the main looper. Below 30
     * it sets the legacy flags 4102 (IMMERSIVE_STICKY, FULLSCREEN and HIDE_NAVIGATION).
     * FLAG_FULLSCREEN (1024) is set on every version.
     */
    public static void hideSystemUi(AppCompatActivity activity2) {
        ActionBar actionBarDelegateL = activity2.getSupportActionBar();
        if (actionBarDelegateL != null) {
            actionBarDelegateL.hide();
        }
        if (Build.VERSION.SDK_INT >= 30 && !configureWindowInsets(activity2)) {
            // Posting defers the work until after the current main-thread task, by which time the
            // decor view may be attached.
            new Handler(Looper.getMainLooper()).post(new DeferredActivityAction(activity2, 0));
        }
        if (Build.VERSION.SDK_INT < 30) {
            activity2.getWindow().getDecorView().setSystemUiVisibility(4102);
        }
        activity2.getWindow().setFlags(1024, 1024);
    }

    /** Texto de expiração para a mensagem de erro. */
    public static String getExpiryText(Context context) {
        String strFormat;
        Long normalizedExpiry = normalizeTimestamp(CatalogCacheManager.getSavedExpiry(context));
        if (normalizedExpiry != null) {
            // normalizeTimestamp returns seconds, so the value is multiplied by 1000 for Date. The
            // pattern gives dd/MM/yyyy, a literal 'às', then HH:mm, in the default time zone;
            // Locale.ROOT keeps the digits ASCII.
            strFormat = new SimpleDateFormat("dd/MM/yyyy '\u00e0s' HH:mm", Locale.ROOT).format(new Date(normalizedExpiry.longValue() * 1000));
        } else {
            // An em dash is shown when no usable expiry is saved.
            strFormat = "\u2014";
        }
        String string = context.getString(R.string.preview_message_expired, strFormat);
        return string;
    }

    public static LiveStreamUrls buildLiveUrl(Context context, LiveStream liveStream, String str, String str2, String str3) {
        if (StringsKt.isBlank(str) || StringsKt.isBlank(str2) || StringsKt.isBlank(str3)) {
            return null;
        }
        Uri uri = Uri.parse(str3);
        String scheme = uri.getScheme();
        if (scheme == null) {
            scheme = "http";
        }
        String authority = uri.getAuthority();
        if (authority == null || StringsKt.isBlank(authority)) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("UnitVPrefs", 0);
        // Forces the saved live_stream_format to m3u8, writing only when the stored value differs.
        if (!Objects.equals(sharedPreferences.getString("live_stream_format", null), "m3u8")) {
            HashHelper.putString(sharedPreferences, "live_stream_format", "m3u8");
        }
        return new LiveStreamUrls(HashHelper.concat(scheme + "://" + authority + "/live/" + str + "/" + str2 + "/" + liveStream.getStreamId(), ".m3u8"));
    }

    /** Apaga os arquivos e o diretório do catálogo em bulk. */
    public static void clearCatalogCache(Context context) {
        try {
            File file = new File(context.getFilesDir(), CatalogCacheManager.scopedPrefsName(context, "catalog_bulk"));
            // Creating the directory first lets listFiles work even when nothing was cached. The
            // final delete only succeeds once every file inside has been removed.
            file.mkdirs();
            if (file.isDirectory()) {
                File[] fileArrListFiles = file.listFiles();
                if (fileArrListFiles != null) {
                    for (File file2 : fileArrListFiles) {
                        try {
                            file2.delete();
                        } catch (Throwable th) {
                            // Each failure is wrapped and dropped, so one undeletable file does
                            // not stop the rest.
                            ResultKt.createFailure(th);
                        }
                    }
                }
            }
            file.delete();
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
    }

    /**
     * Returns plain text for a value that may be Base64. Blank input gives ''. A trimmed value
     * whose length is a multiple of 4 and that uses only Base64 characters is decoded as UTF-8 and
     * stripped of HTML. If stripping leaves nothing, the decoded text is returned, or the original
     * when that is blank too. Any other value, or a decode failure, is only stripped of HTML.
     * Example: 'abc' (length 3) skips decoding.
     */
    public static String decodeText(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return "";
        }
        String strS0 = StringsKt.trim((CharSequence) str).toString();
        if (strS0.length() % 4 == 0) {
            if (Pattern.compile("^[A-Za-z0-9+/=\\r\\n]+$").matcher(strS0).matches()) {
                try {
                    // Flag 0 is Base64.DEFAULT, which accepts the line breaks that the pattern
                    // above allows.
                    byte[] bArrDecode = Base64.decode(strS0, 0);
                    Charset charset = Charsets.UTF_8;
                    String strS02 = StringsKt.trim((CharSequence) new String(bArrDecode, charset)).toString();
                    String strStripHtml = stripHtml(strS02);
                    return StringsKt.isBlank(strStripHtml) ? StringsKt.isBlank(strS02) ? strS0 : strS02 : strStripHtml;
                } catch (Exception unused) {
                    return stripHtml(strS0);
                }
            }
        }
        return stripHtml(strS0);
    }

    /**
     * Encodes str as an i×i QR code with a 2-module margin and the UTF-8 charset, then paints each
     * module black (-16777216, opaque black) or white (-1). The bitmap takes the matrix's own
     * size, which ZXing may enlarge when i is too small for the data. RGB_565 is enough because
     * only two opaque colors are drawn. Encoding errors are rethrown unchecked.
     */
    public static Bitmap makeQrCode(int i, String str) {
        EncodeHintType encodeHintType = EncodeHintType.MARGIN;
        Integer numValueOf = 2;
        HashMap hints = MapsKt.hashMapOf(new Pair(encodeHintType, numValueOf), new Pair(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BitMatrix bitMatrixEncode;
        try {
            bitMatrixEncode = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, i, i, hints);
        } catch (Throwable th) {
            throw rethrow(th);
        }
        int width = bitMatrixEncode.getWidth();
        int height = bitMatrixEncode.getHeight();
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int i2 = 0; i2 < width; i2++) {
            for (int i3 = 0; i3 < height; i3++) {
                bitmapCreateBitmap.setPixel(i2, i3, bitMatrixEncode.get(i2, i3) ? -16777216 : -1);
            }
        }
        return bitmapCreateBitmap;
    }

    public static final void attachPaginator(RecyclerView recyclerView, ChunkedListLoader chunkedListLoader, Function0 booleanProvider) {
        // A tag marca a lista para que o listener de paginação seja anexado uma única vez.
        Object tag = recyclerView.getTag(2131362515);
        Boolean attached = Boolean.TRUE;
        if (Objects.equals(tag, attached)) {
            return;
        }
        recyclerView.setTag(2131362515, attached);
        // The same tag key is read above and written here, so repeated calls on the same
        // RecyclerView add no second GridScrollListener.
        recyclerView.addOnScrollListener(new GridScrollListener(chunkedListLoader, booleanProvider));
    }

    /**
     * Returns the stream id, plus the EPG channel id when that id is a distinct integer. Example:
     * stream 42 with EPG ' 1001 ' gives [42, 1001]; an EPG id of '42', 'x.y' or null gives [42].
     */
    public static final List<Integer> getStreamIdVariants(LiveStream liveStream) {
        int streamId = liveStream.getStreamId();
        String epgChannelId = liveStream.getEpgChannelId();
        Integer num = null;
        if (epgChannelId != null) {
            epgChannelId = StringsKt.trim((CharSequence) epgChannelId).toString();
            num = StringsKt.toIntOrNull(epgChannelId);
        }
        if (num == null) {
            return CollectionsKt.listOf(streamId);
        }
        int iIntValue = num.intValue();
        return iIntValue == streamId ? CollectionsKt.listOf(streamId) : CollectionsKt.listOf(new Integer[]{streamId, num});
    }

    /** Normaliza para segundos Unix: valores acima de 10^10 são tratados como
     *  milissegundos; nulo ou não positivo vira null. */
    public static final Long normalizeTimestamp(Long l) {
        if (l != null && l.longValue() > 0) {
            // Example: 1700000000000 (milliseconds) becomes 1700000000, while 1700000000 is
            // already seconds and is returned as is.
            return l.longValue() > 10_000_000_000L ? Long.valueOf(l.longValue() / 1000) : l;
        }
        return null;
    }

    /** Filtra por nome ou id do stream. Query em branco retorna a lista inteira. */
    public static List<LiveStream> filterStreams(String str, List<LiveStream> list) {
        String lowerCase = StringsKt.trim((CharSequence) str).toString().toLowerCase(Locale.getDefault());
        if (lowerCase.length() == 0) {
            // An empty query returns the same list instance rather than a copy.
            return list;
        }
        ArrayList arrayList = new ArrayList();
        for (LiveStream liveStream : list) {
            String lowerCase2 = LiveStreamKt.nameOrEmpty(liveStream).toLowerCase(Locale.getDefault());
            // The name is matched as a lower-case substring in the default locale, and the id as a
            // decimal substring, so the query '12' matches stream 3120.
            if (StringsKt.contains(lowerCase2, lowerCase, false) || StringsKt.contains(String.valueOf(liveStream.getStreamId()), lowerCase, false)) {
                arrayList.add(liveStream);
            }
        }
        return arrayList;
    }

    /** Monta a lista de servidores a partir do payload ofuscado (Base64 + XOR).
     *  Itens vazios são descartados e cada item termina em "/". */
    public static List<String> getServerList() {
        String str = "DQwEAhZJXHAcFRUEAV4TBhYBKw4MFgcRExoKXQA2HwBW";
        try {
            if (StringsKt.isBlank("DQwEAhZJXHAcFRUEAV4TBhYBKw4MFgcRExoKXQA2HwBW")) {
                str = "";
            } else {
                byte[] bArrDecode = Base64.decode("DQwEAhZJXHAcFRUEAV4TBhYBKw4MFgcRExoKXQA2HwBW", 0);
                byte[] bArr = new byte[bArrDecode.length];
                int length = bArrDecode.length;
                // Each decoded byte is XORed with the key character at i % 11, which cycles
                // through the 11-character key.
                for (int i = 0; i < length; i++) {
                    bArr[i] = (byte) (bArrDecode[i] ^ "PLACEHOLDER".charAt(i % 11));
                }
                str = new String(bArr, Charsets.UTF_8);
            }
        } catch (Exception unused) {
        }
        if (str.length() == 0) {
            return CollectionsKt.emptyList();
        }
        // Splits on commas, trims each piece, drops empty ones and adds a trailing '/'. Example:
        // 'a, ,b/' gives ['a/', 'b/'].
        List<String> listM0 = StringsKt.split(str, new char[]{','}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listM0, 10));
        Iterator<String> it = listM0.iterator();
        while (it.hasNext()) {
            arrayList.add(StringsKt.trim((CharSequence) it.next()).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (((String) obj).length() > 0) {
                arrayList2.add(obj);
            }
        }
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            String str2 = (String) it2.next();
            if (!StringsKt.endsWith(str2, "/", false)) {
                str2 = str2.concat("/");
            }
            arrayList3.add(str2);
        }
        return arrayList3;
    }

    /** Oculta as barras do sistema pelo controlador de insets da versão do
     *  Android; retorna false se ainda não há view para usar. */
    public static final boolean configureWindowInsets(AppCompatActivity activity2) {
        View decorView = activity2.getWindow().getDecorView();
        if (decorView != null) {
            // A decor view with no parent is not attached yet, so android.R.id.content is tried
            // instead; with neither view the caller gets false and can try again later.
            if (decorView.getParent() == null) {
                decorView = null;
            }
            if (decorView == null) {
                decorView = activity2.findViewById(android.R.id.content);
            }
        } else {
            decorView = activity2.findViewById(android.R.id.content);
        }
        if (decorView == null) {
            return false;
        }
        Window window2 = activity2.getWindow();
        WindowInsetsControllerCompat insetsHelperC = new WindowInsetsControllerCompat(window2, decorView);
        insetsHelperC.hide(WindowInsetsCompat.Type.systemBars());
        // With this behavior the bars appear for a while after an edge swipe, then hide again.
        insetsHelperC.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        return true;
    }

    /** Dedupe por streamId via índice pré-computado (O(n+m)). */
    public static ArrayList<LiveStream> getLiveHistoryStreams(Application application, List<LiveStream> list) {
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        // mapCapacity sizes the map for the list so it does not rehash while filling, with a floor
        // of 16.
        LinkedHashMap mapBuild = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (LiveStream liveStream : list) {
            mapBuild.put(liveStream.getStreamId(), liveStream);
        }
        ArrayList<LiveStream> arrayList = new ArrayList<>();
        HashSet hashSet = new HashSet();
        SharedPreferences historyPrefs = getHistoryPrefs(application);
        String string = historyPrefs.getString("play_history_live_entries_v1", null);
        for (JSONObject jSONObject : string == null ? new ArrayList<JSONObject>() : parseJsonObjects(string)) {
            if (Objects.equals(jSONObject.optString("t"), "l")) {
                int iOptInt = jSONObject.optInt("lid", -1);
                if (iOptInt > 0 && !hashSet.contains(iOptInt)) {
                    LiveStream liveStream = (LiveStream) mapBuild.get(iOptInt);
                    // Unknown or hidden ids are not added to the seen set, so a later entry with
                    // the same id is checked again with the same outcome.
                    if (liveStream == null || CatalogCacheManager.isLiveStreamHidden(liveStream, SessionState.liveChannels)) {
                        continue;
                    }
                    hashSet.add(iOptInt);
                    arrayList.add(liveStream);
                }
            }
        }
        return arrayList;
    }

    /**
     * Works like getLiveHistoryStreams but reads getPlayHistoryEntries. It matches t 'm' entries
     * by mid and skips streams that isVodStreamHidden flags against SessionState.vodItems.
     */
    public static ArrayList<VodStream> getVodHistoryStreams(Context context, List<VodStream> list) {
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        LinkedHashMap mapBuild = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (VodStream vodStream : list) {
            mapBuild.put(vodStream.getStreamId(), vodStream);
        }
        ArrayList<VodStream> arrayList = new ArrayList<>();
        HashSet hashSet = new HashSet();
        for (JSONObject jSONObject : getPlayHistoryEntries(context)) {
            if (Objects.equals(jSONObject.optString("t"), "m")) {
                int iOptInt = jSONObject.optInt("mid", -1);
                if (iOptInt > 0 && !hashSet.contains(iOptInt)) {
                    VodStream vodStream = (VodStream) mapBuild.get(iOptInt);
                    if (vodStream == null || CatalogCacheManager.isVodStreamHidden(vodStream, SessionState.vodItems)) {
                        continue;
                    }
                    hashSet.add(iOptInt);
                    arrayList.add(vodStream);
                }
            }
        }
        return arrayList;
    }

    /**
     * Works like getVodHistoryStreams but indexes by series id. It matches t 's' entries by sid
     * and skips series that isAdultSeries flags against SessionState.seriesItems.
     */
    public static ArrayList<Series> getSeriesHistoryStreams(Context context, List<Series> list) {
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        LinkedHashMap mapBuild = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Series series : list) {
            mapBuild.put(series.getSeriesId(), series);
        }
        ArrayList<Series> arrayList = new ArrayList<>();
        HashSet hashSet = new HashSet();
        for (JSONObject jSONObject : getPlayHistoryEntries(context)) {
            if (Objects.equals(jSONObject.optString("t"), "s")) {
                int iOptInt = jSONObject.optInt("sid", -1);
                if (iOptInt > 0 && !hashSet.contains(iOptInt)) {
                    Series series = (Series) mapBuild.get(iOptInt);
                    if (series == null || CatalogCacheManager.isAdultSeries(series, SessionState.seriesItems)) {
                        continue;
                    }
                    hashSet.add(iOptInt);
                    arrayList.add(series);
                }
            }
        }
        return arrayList;
    }

    /** Remove a marcação HTML e os espaços das pontas; em erro devolve o texto recebido. */
    public static String stripHtml(String str) {
        // The mode-taking Html.fromHtml is used on API 24 and up, the older one below that.
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // Html.fromHtml also decodes entities such as &amp;, and converting the Spanned to
                // a String drops all styling.
                return StringsKt.trim((CharSequence) Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY).toString()).toString();
            }
            return StringsKt.trim((CharSequence) Html.fromHtml(str).toString()).toString();
        } catch (Exception unused) {
            return str;
        }
    }

    /**
     * Checks stop at the first Build field that carries an emulator marker: a FINGERPRINT prefix,
     * markers in MODEL, MANUFACTURER and PRODUCT (ignoring case), or the goldfish or ranchu
     * HARDWARE names (case-sensitive). Only a device that passes every check gives false.
     */
    public static boolean isEmulator() {
        String str = Build.FINGERPRINT;
        if (StringsKt.startsWith(str, "generic", false) || StringsKt.startsWith(str, "unknown", false)) {
            return true;
        }
        String str2 = Build.MODEL;
        if (StringsKt.contains(str2, "google_sdk", true) || StringsKt.contains(str2, "Emulator", true) || StringsKt.contains(str2, "Android SDK built for", true)) {
            return true;
        }
        String str3 = Build.MANUFACTURER;
        if (StringsKt.contains(str3, "Genymotion", true)) {
            return true;
        }
        String str4 = Build.HARDWARE;
        if (StringsKt.contains(str4, "goldfish", false) || StringsKt.contains(str4, "ranchu", false)) {
            return true;
        }
        String str5 = Build.PRODUCT;
        return StringsKt.contains(str5, "sdk_gphone", true);
    }

    public static boolean isTouchDevice(AppCompatActivity activity2) {
        PackageManager packageManager = activity2.getPackageManager();
        // A touchscreen counts only when the leanback (TV) feature is absent.
        boolean z = packageManager.hasSystemFeature("android.hardware.touchscreen") && !packageManager.hasSystemFeature("android.software.leanback");
        // uiMode & 15 is the UI_MODE_TYPE_MASK; 4 is UI_MODE_TYPE_TELEVISION, so TV mode also
        // rules out touch.
        int i = activity2.getResources().getConfiguration().uiMode & 15;
        return z && i != 4;
    }

    /**
     * Compares the current time with the saved expiry after normalizing it to seconds. No expiry,
     * or one of zero or less, counts as not expired. Example: an expiry of 1000 seconds is
     * 1,000,000 ms, far in the past, so the result is true.
     */
    public static boolean isExpired(Context context) {
        Long savedExpiry = CatalogCacheManager.getSavedExpiry(context);
        if (savedExpiry != null) {
            Long jNormalizeTimestamp = normalizeTimestamp(savedExpiry);
            if (jNormalizeTimestamp != null) {
                return System.currentTimeMillis() > jNormalizeTimestamp.longValue() * 1000;
            }
        }
        return false;
    }

    /**
     * Builds the runtime type List<cls> that Gson needs, because type erasure drops the element
     * type from a plain List class.
     */
    public static <T> Type listTypeOf(Class<T> cls) {
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        return type;
    }

    /**
     * Reads the movie and series history from the scoped history prefs. When that key is absent,
     * it searches older stores in order: the prefs named by appendScope over the saved login's
     * trimmed, lower-cased base URL without a trailing '/', then UnitVPrefs. The first store that
     * holds the key wins. A non-blank value other than '[]' is copied into the scoped prefs so
     * later reads find it directly. If no store has the key, the result is an empty list.
     */
    public static ArrayList<JSONObject> getPlayHistoryEntries(Context context) {
        String savedLogin;
        String found = null;
        SharedPreferences historyPrefs = getHistoryPrefs(context);
        String string = historyPrefs.getString("play_history_entries_v1", null);
        if (string == null) {
            List categoryListNewCategoryList = new ArrayList();
            SessionCredentials savedLogin2 = CatalogCacheManager.getSavedLogin(context);
            if (savedLogin2 != null) {
                String lowerCase = StringsKt.trim((CharSequence) savedLogin2.baseUrl).toString().toLowerCase(Locale.ROOT);
                savedLogin = CatalogCacheManager.appendScope("PlayHistory", StringsKt.removeSuffix(lowerCase, "/"));
            } else {
                savedLogin = null;
            }
            if (savedLogin != null) {
                categoryListNewCategoryList.add(context.getApplicationContext().getSharedPreferences(savedLogin, 0));
            }
            categoryListNewCategoryList.add(context.getApplicationContext().getSharedPreferences("UnitVPrefs", 0));
            List categoryListCopyOf = categoryListNewCategoryList;
            HashSet hashSet2 = new HashSet();
            ArrayList arrayList2 = new ArrayList();
            ListIterator listIterator = categoryListCopyOf.listIterator(0);
            while (true) {
                ListIterator categoryListIterator = listIterator;
                if (!categoryListIterator.hasNext()) {
                    break;
                }
                Object next = categoryListIterator.next();
                // Dedupes by hashCode, so when both names resolve to the same SharedPreferences
                // instance it is read only once.
                if (hashSet2.add(((SharedPreferences) next).hashCode())) {
                    arrayList2.add(next);
                }
            }
            for (SharedPreferences preferences : (ArrayList<SharedPreferences>) arrayList2) {
                String string2 = preferences.getString("play_history_entries_v1", null);
                if (string2 != null) {
                    if (!StringsKt.isBlank(string2) && !string2.equals("[]")) {
                        HashHelper.putString(historyPrefs, "play_history_entries_v1", string2);
                    }
                    // found is set even for a blank or '[]' value, which ends the search;
                    // parseJsonObjects then gives an empty list for it.
                    found = string2;
                    break;
                }
            }
            if (found == null) {
                return new ArrayList<>();
            }
            string = found;
        }
        return parseJsonObjects(string);
    }

    /**
     * Prefers the Gson JSON under series in the AppCache prefs and falls back to
     * catalog_bulk/series.json when that value is missing or empty. Null means there is no cached
     * copy, or the JSON could not be parsed.
     */
    public static List<Series> loadSeries(Context context) {
        Type typeListTypeOf = listTypeOf(Series.class);
        String string = context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), 0).getString("series", null);
        String strReadCatalogFile = (string == null || string.length() == 0) ? readCatalogFile(context, "series.json") : string;
        try {
            return (strReadCatalogFile == null || strReadCatalogFile.length() == 0) ? null : (List) ApiClient.gson.fromJson(strReadCatalogFile, typeListTypeOf);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Same lookup as loadSeries, using the streams key and the live_streams.json file.
     */
    public static List<LiveStream> loadLiveStreams(Context context) {
        Type typeListTypeOf = listTypeOf(LiveStream.class);
        String string = context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), 0).getString("streams", null);
        String strReadCatalogFile = (string == null || string.length() == 0) ? readCatalogFile(context, "live_streams.json") : string;
        try {
            return (strReadCatalogFile == null || strReadCatalogFile.length() == 0) ? null : (List) ApiClient.gson.fromJson(strReadCatalogFile, typeListTypeOf);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Same lookup as loadSeries, using the vod_streams key and the vod_streams.json file.
     */
    public static List<VodStream> loadVodStreams(Context context) {
        Type typeListTypeOf = listTypeOf(VodStream.class);
        String string = context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), 0).getString("vod_streams", null);
        String strReadCatalogFile = (string == null || string.length() == 0) ? readCatalogFile(context, "vod_streams.json") : string;
        try {
            return (strReadCatalogFile == null || strReadCatalogFile.length() == 0) ? null : (List) ApiClient.gson.fromJson(strReadCatalogFile, typeListTypeOf);
        } catch (Exception unused) {
            return null;
        }
    }

    /** Relança a exceção sem exigir declaração de exceções verificadas. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }

    /**
     * The allowed extra font percentages. migrateFontScalePref snaps stored values onto these
     * steps.
     */
    public static final int[] FONT_SCALE_STEPS = {0, 5, 10, 15};
}
