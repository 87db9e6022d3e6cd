/*
 * Runs the error screen's button actions, with the variant choosing one of four: open the support
 * link, return to login in a fresh task, close this activity and the ones below it that share its
 * affinity, or retry loading the user session from saved login data. The retry reads three values
 * from a private preferences file and starts the load in the activity's lifecycle scope.
 */
package app.startup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cydetec.app.R;
import com.cydetec.app.activities.ErrorActivity;
import com.cydetec.app.activities.LoginActivity;

import app.catalog.AppHelpers;
import app.catalog.CatalogCacheManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Error actions. */
public final class ErrorActivityClickListener implements View.OnClickListener {
    public final int variant;
    public final ErrorActivity activity;

    public ErrorActivityClickListener(ErrorActivity errorActivity, int variant) {
        this.variant = variant;
        this.activity = errorActivity;
    }

    @Override
    public final void onClick(View view) {
        ErrorActivity errorActivity = this.activity;
        switch (this.variant) {
            case 0:
                String str = errorActivity.supportLink;
                // A null link and a blank one such as "  " both end in a long toast, and no
                // attempt is made to open the link.
                if (str == null || StringsKt.isBlank(str)) {
                    AppHelpers.makeToast(errorActivity, errorActivity.getString(R.string.whatsapp_not_available), 1).show();
                    return;
                }
                CatalogCacheManager.openWhatsAppLink(errorActivity, str, errorActivity.isWebsite);
                return;
            case 1:
                int i2 = ErrorActivity.errorCode;
                Intent intent = new Intent(errorActivity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task before login starts,
                // so Back cannot return to this screen; finish() then ends this activity as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                errorActivity.startActivity(intent);
                errorActivity.finish();
                return;
            case 2:
                int i3 = ErrorActivity.errorCode;
                errorActivity.finishAffinity();
                return;
            default:
                int i4 = ErrorActivity.errorCode;
                ErrorActivity errorActivity2 = this.activity;
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences sharedPreferences = errorActivity2.getSharedPreferences("UnitVPrefs", 0);
                String str2 = sharedPreferences.getString("username", null);
                String str3 = sharedPreferences.getString("password", null);
                String str4 = sharedPreferences.getString("baseUrl", null);
                // All three values must be non-null and non-empty. An empty username alone is
                // enough to stop the retry and show the toast.
                if (str2 == null || str2.length() == 0 || str3 == null || str3.length() == 0 || str4 == null || str4.length() == 0) {
                    AppHelpers.makeToast(errorActivity2, "Dados de login ausentes. Faça login novamente.", 1).show();
                    return;
                } else {
                    // The coroutine is tied to the activity's lifecycle scope and starts at once,
                    // so it is cancelled if the activity is destroyed. Arguments go in the order
                    // base URL, username, password, activity.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(errorActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UserSessionLoaderKt.userSessionLoader(str4, str2, str3, errorActivity2, continuation));
                    return;
                }
        }
    }
}
