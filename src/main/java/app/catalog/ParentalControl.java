/*
 * Decides whether channel or category names count as restricted and guards access behind a PIN
 * dialog. Names are stripped of accents, lowercased and searched with a lazily created regex.
 * requestParentalPin first honours any stored lockout, then shows a dialog whose listeners all
 * share one handled flag and the caller's callback. verifyPinEntry checks an entry, counts
 * failures in shared preferences and reports GRANTED or DENIED through finishPinDialog, which
 * fires the callback at most once per flag. unlockedCategoryId holds one category id treated as
 * unlocked until resetUnlockIfCategoryChanged clears it.
 */
package app.catalog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.AppCompatButton;

import app.player.recovery.DialogShowListener;
import app.startup.DialogCancelListener;
import app.startup.KeyNavigationListener;
import app.startup.ReflectionLookup;

import java.text.Normalizer;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ParentalControl {

    /**
     * Volatile so a value written on one thread is seen by readers on others; null means nothing
     * is unlocked.
     */
    public static volatile String unlockedCategoryId;

    public static final List ADULT_KEYWORDS = CollectionsKt.listOf(new String[]{"18+", "18 anos", "adult", "XXX OnlyFans", "OF", "adulto", "adultos", "amador", "anal", "babes", "bdsm", "boquete", "bunda", "bunduda", "cam boy", "camgirl", "dominatrix", "erotic", "erotico", "erótico", "fetish", "gay", "girls", "gostosa", "gostoso", "hardcore", "hentai", "hot", "lésbica", "lésbico", "masturba", "masturbando", "masturbação", "mature", "milf", "nua", "nu", "nude", "nud", "onlyfans", "oral", "orgasmo", "peit", "peitos", "pelada", "pelado", "penis", "playboy", "porn", "porno", "pornô", "putaria", "pênis", "rabo", "safada", "safado", "sex", "sexo", "sexo ao vivo", "strip", "striptease", "swing", "teen", "transa", "trio", "vagina", "webcam", "xxx", "sextreme"});
    public static final Lazy keywordPatternLazy = LazyKt.lazy(new ReflectionLookup(6));
    /**
     * Built on first getValue; Kotlin's default lazy mode synchronizes that first build, so
     * concurrent callers share one Regex.
     */
    public static final Lazy keywordRegexLazy = LazyKt.lazy(new ReflectionLookup(7));
    /**
     * Matches runs of combining diacritical marks, which NFD decomposition separates from their
     * base letters.
     */
    public static final Regex diacriticsRegex = new Regex("\\p{InCombiningDiacriticalMarks}+");

    public static boolean containsAdultKeyword(String str) {
        Intrinsics.checkNotNullParameter(str, "nome");
        if (StringsKt.isBlank(str)) {
            return false;
        }
        String normalizeForMatch = normalizeForMatch(str);
        // A match anywhere in the normalized name is enough; the whole name need not match.
        return ((Regex) keywordRegexLazy.getValue()).containsMatchIn(normalizeForMatch);
    }

    public static boolean isAdultName(String str) {
        Intrinsics.checkNotNullParameter(str, "nome");
        return containsAdultKeyword(str);
    }

    /**
     * Compares against unlockedCategoryId. While that is null, no id counts as unlocked.
     */
    public static boolean isUnlockedCategory(String str) {
        Intrinsics.checkNotNullParameter(str, "categoryId");
        return unlockedCategoryId != null && Intrinsics.areEqual(unlockedCategoryId, str);
    }

    // The same checks under the names the live-channel screens call them by.
    public static boolean isRestricted(String str) {
        return isAdultName(str);
    }

    public static boolean isRestrictedCategory(String str) {
        return containsAdultKeyword(str);
    }

    public static boolean isUnlocked(String str) {
        return isUnlockedCategory(str);
    }

    public static boolean isCategoryUnlocked(String str) {
        return isUnlockedCategory(str);
    }

    // Strips diacritics and lowercases so keywords match regardless of accents or case
    public static String normalizeForMatch(String str) {
        // E.g. "Erótico" decomposes to "Ero" + combining acute + "tico", the mark is removed to
        // give "Erotico", and lowercasing yields "erotico".
        String nfd = Normalizer.normalize(str, Normalizer.Form.NFD);
        Intrinsics.checkNotNull(nfd);
        String withoutMarks = diacriticsRegex.replace(nfd, "");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowerCase = withoutMarks.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }

    public static void resetUnlockIfCategoryChanged(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "toCategoryId");
        // Clears the unlock only when there was a previous id and it differs: ("10","12") clears,
        // while ("12","12") and (null,"12") keep it.
        if (str != null && !str.equals(str2)) {
            unlockedCategoryId = null;
        }
    }

    public static void requestParentalPin(final Context context, final Function1<? super PermissionResult, ?> function1) {
        // Remaining lock time in ms; with no stored lock the default 0 makes it zero or negative,
        // so the dialog is shown.
        long j = context.getSharedPreferences("parental_pin_prefs", 0).getLong("parental_pin_lock_until", 0L) - System.currentTimeMillis();
        if (j > 0) {
            // Seconds are rounded down with a floor of 1, e.g. 45,900 ms left shows 45s and 400 ms
            // shows 1s; the callback gets DENIED at once and no dialog is built.
            AppHelpers.makeToast(context, "Tente novamente em " + Math.max(1L, j / 1000) + "s.", 0).show();
            function1.invoke(PermissionResult.DENIED);
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(2131558457, null);
        EditText editText = (EditText) inflate.findViewById(2131362052);
        final AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(2131361933);
        // One flag passed to every listener below and to finishPinDialog, so the callback fires
        // once through finishPinDialog whichever path finishes first.
        final Ref.BooleanRef handledFlag = new Ref.BooleanRef();
        final AlertDialog dialogCreate = new AlertDialog.Builder(context).setView(inflate).setCancelable(true).create();
        Intrinsics.checkNotNullExpressionValue(dialogCreate, "create(...)");
        appCompatButton.setOnClickListener(new OnClickSubmit(editText, context, dialogCreate, handledFlag, function1));
        editText.setOnKeyListener(new KeyNavigationListener(appCompatButton, 2));
        appCompatButton.setOnKeyListener(new OnKeySubmit(editText, context, dialogCreate, handledFlag, function1));
        editText.setOnEditorActionListener(new OnEditorSubmit(editText, context, dialogCreate, handledFlag, function1));
        dialogCreate.setOnShowListener(new DialogShowListener(dialogCreate, editText, 1));
        dialogCreate.setOnKeyListener(new OnBackCancel(dialogCreate, handledFlag, function1));
        dialogCreate.setOnCancelListener(new DialogCancelListener(dialogCreate, handledFlag, function1, 1));
        dialogCreate.show();
    }

    public static final void finishPinDialog(Ref.BooleanRef handledFlag, Function1 function1, PermissionResult pinResult, AlertDialog dialog) {
        // Deliver the result only once
        if (handledFlag.element) {
            return;
        }
        // The flag is set before dismissing so any path re-entering during dismissal returns
        // early; a dismiss failure is ignored so the callback still runs.
        handledFlag.element = true;
        try {
            dialog.dismiss();
        } catch (Throwable th) {
        }
        function1.invoke(pinResult);
    }

    public static final void verifyPinEntry(EditText editText, Context context, AlertDialog dialog, Ref.BooleanRef handledFlag, Function1 function1) {
        Editable text = editText.getText();
        String str;
        String string;
        // A missing Editable or text becomes the empty string; surrounding whitespace is trimmed
        // before comparison.
        if (text == null || (str = text.toString()) == null || (string = StringsKt.trim((CharSequence) str).toString()) == null) {
            string = "";
        }
        String string2 = context.getSharedPreferences("parental_pin_prefs", 0).getString("parental_pin_value", "9999");
        // Without a stored PIN, or with a null stored value, the built-in default PIN is compared.
        String str2 = string2 == null ? "9999" : string2;
        if (string.equals(str2)) {
            // A correct entry clears both the failure count and any lock before granting.
            context.getSharedPreferences("parental_pin_prefs", 0).edit().putInt("parental_pin_attempts", 0).putLong("parental_pin_lock_until", 0L).apply();
            finishPinDialog(handledFlag, function1, PermissionResult.GRANTED, dialog);
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("parental_pin_prefs", 0);
        int i = sharedPreferences.getInt("parental_pin_attempts", 0) + 1;
        SharedPreferences.Editor editorPutInt = sharedPreferences.edit().putInt("parental_pin_attempts", i);
        // Too many wrong attempts lock the PIN entry for two minutes
        if (i >= 5) {
            editorPutInt.putLong("parental_pin_lock_until", System.currentTimeMillis() + 120000);
            // The count restarts at 0 once a lock is set: with 4 stored failures a wrong entry
            // makes 5, locks until now + 120,000 ms and stores 0, so the next lock needs five more
            // failures.
            editorPutInt.putInt("parental_pin_attempts", 0);
        }
        editorPutInt.apply();
        Editable text2 = editText.getText();
        if (text2 != null) {
            text2.clear();
        }
        AppHelpers.makeToast(context, "PIN incorreto.", 0).show();
        // apply updates the in-memory preferences at once, so this read already sees a lock set
        // just above; a positive remainder means this entry triggered the lock.
        long j = context.getSharedPreferences("parental_pin_prefs", 0).getLong("parental_pin_lock_until", 0L) - System.currentTimeMillis();
        if (j > 0) {
            try {
                dialog.dismiss();
            } catch (Throwable th) {
            }
            AppHelpers.makeToast(context, "Bloqueado por muitas tentativas.", 0).show();
            finishPinDialog(handledFlag, function1, PermissionResult.DENIED, dialog);
            return;
        }
        // Without a lock the dialog stays open with the cleared field focused for another try.
        editText.requestFocus();
    }
}
