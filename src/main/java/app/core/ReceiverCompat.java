/*
 * Static helpers for registering broadcast receivers and starting foreground services. When flag
 * bit 4 is set and no permission is given, registration uses a permission named after the package.
 * It throws a RuntimeException if com.bumptech.glide.e_2.g returns nonzero for that name.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import app.platform.StringBuilderHelper;

public abstract class ReceiverCompat {

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission, Handler handler, int flags) {
        String dynamicPermission;

        // A not-exported receiver without its own permission is guarded by the app's dynamic permission
        if ((flags & 4) != 0 && permission == null) {
            dynamicPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            
            if (com.bumptech.glide.e_2.g(context, dynamicPermission) != 0) {
                throw new RuntimeException(StringBuilderHelper.concat("Permission ", dynamicPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
            }
            // This branch drops the flags and uses the four-argument registerReceiver.
            return context.registerReceiver(broadcastReceiver, intentFilter, dynamicPermission, handler);
        }

        // Only bit 1 of flags is passed on. Flags 5 with an explicit permission registers with 1,
        // and bit 4 has no effect once a permission is supplied.
        return context.registerReceiver(broadcastReceiver, intentFilter, permission, handler, flags & 1);
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }


}
