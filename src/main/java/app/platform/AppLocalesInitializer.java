/*
 * Runs one of three startup steps chosen by action. Action 0 hands a copy with action 1 to a new
 * single-thread executor; action 1 calls SharedInitializer.initialize with a ModeExecutor and the
 * default config. Any other action syncs app locales: on API 33 and above, while the
 * AppLocalesMetadataHolderService component is not enabled, it finds locales through the
 * registered n_2 instances, writes the language tags from V.c_2.e to the locale service when none
 * are found, then enables the component. That enabled state is what makes later runs skip the
 * sync.
 */
package app.platform;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import f.n_2;
import f.y_2;

import measurement.client.ModeExecutor;

import startup.InitConfig;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppLocalesInitializer implements Runnable {
    public final int action;
    public final Context context;

    public AppLocalesInitializer(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Core size 0, max 1 and zero keep-alive give one worker thread that ends once the
                // queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new AppLocalesInitializer(this.context, 1));
                return;
            case 1:
                ModeExecutor executor = new ModeExecutor(0);
                InitConfig config = SharedInitializer.DEFAULT_CONFIG;
                SharedInitializer.initialize(this.context, executor, config, false);
                return;
            default:
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; the default state 0 also
                    // triggers the sync.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        d0.h_2 value;
                        // Locales from the locale service of the first registered instance that has a context; empty otherwise.
                        resolve:
                        {
                            if (sdkInt >= 33) {
                                q.a_2 it = new q.a_2(n_2.A);
                                // Cleared weak references and instances without a context are
                                // skipped; a null locale service on the first instance with a
                                // context ends the search with the empty value.
                                while (true) {
                                    Object localeManager;
                                    if (it.hasNext()) {
                                        n_2 instance = (n_2) ((WeakReference) it.next()).get();
                                        if (instance == null) {
                                            continue;
                                        }
                                        Context instanceContext = ((y_2) instance).E;
                                        if (instanceContext == null) {
                                            continue;
                                        }
                                        localeManager = instanceContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList localeList = f.m_2.a(localeManager);
                                        value = new d0.h_2(new d0.l_2(localeList));
                                        break resolve;
                                    }
                                    break;
                                }
                                value = d0.h_2.b;
                            } else {
                                value = n_2.w;
                                if (value == null) {
                                    value = d0.h_2.b;
                                }
                            }
                        }
                        // Stored tags are written only when no locales were found, so locales
                        // already set are kept.
                        if (value.a.isEmpty()) {
                            String languageTags = V.c_2.e(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                f.m_2.b(systemService, f.l_2.a(languageTags));
                            }
                        }
                        // Enables the component with DONT_KILL_APP (1), marking the sync done
                        // without restarting the app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every run of this branch, including below API 33 and when the sync was
                // skipped.
                n_2.z = true;
                return;
        }
    }
}
