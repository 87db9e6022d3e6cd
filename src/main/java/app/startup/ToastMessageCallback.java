/*
 * Kotlin Function1 callbacks for MainActivity that take a string and end with a toast. Variant 0
 * shows the string itself. Any other variant reapplies API client preferences and then shows a
 * fixed message from a string resource.
 */
package app.startup;

import com.cydetec.app.R;
import com.cydetec.app.activities.MainActivity;

import app.api.ApiClient;
import app.catalog.AppHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Result callbacks of [MainActivity] that end with a toast. */
public final class ToastMessageCallback implements Function1 {
    public final int variant;
    public final MainActivity activity;

    public ToastMessageCallback(MainActivity mainActivity, int variant) {
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                List list = MainActivity.sectionTags;
                // The received string is the toast text, passed with length value 1, compared with
                // 0 in the other branch.
                AppHelpers.makeToast(this.activity, str, 1).show();
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                List list2 = MainActivity.sectionTags;
                // The incoming string is only null-checked. The text shown comes from a string
                // resource instead.
                Intrinsics.checkNotNullParameter(str2, "it");
                MainActivity mainActivity = this.activity;
                // ApiClient preferences are reapplied before the toast, using the activity as
                // context.
                ApiClient.INSTANCE.applyPreferences(mainActivity);
                AppHelpers.makeToast(mainActivity, mainActivity.getString(R.string.adult_content_pin_updated), 0).show();
                return Unit.INSTANCE;
        }
    }
}
