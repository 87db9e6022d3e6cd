/*
 * Holds one callback object that stands in for many listener and task interfaces: each instance
 * carries an integer kind and an untyped target, and every interface method casts the target to
 * the type it expects. Only invoke, apply and onReady branch on kind; each other method ignores it
 * and serves a single purpose. The largest is create, which assembles the crash-reporting core: it
 * resolves dependencies, builds app and device data, loads or fetches settings, installs the
 * uncaught-exception handler and then runs initialisation. send posts a gzipped JSON batch and
 * folds connection and encoding failures into 500 and 400 responses. The remaining methods cover
 * activity and fragment results, frame timing, FLAC sample conversion, track entry lists and
 * format filtering.
 */
package app.playback;

import app.dispatch.CallableTask;
import app.dispatch.InstallIdProvider;

import app.media.ChangeEvent;
import app.media.PlayerListener;
import app.media.QueueEvent;
import app.media.StateEvent;
import app.media.TrackEvent;
import app.media.TrackSet;

import app.net.CacheFactory;
import app.net.InterceptorChain;

import app.tasks.PendingTask;

import app.runtime.ObjectRef;

import app.player2.Session;

import app.encoding.EncoderSet;

import app.channels.SeriesBrowseFragment;
import app.ui.ChannelsFragment;

import app.filter.Filter;
import app.filter.FilterUtil;

import app.catalog.FavoritesStore;

import app.source.Request;
import app.source.Payload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.X_2;

import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.session.SessionWriter;

import app.collect.Accumulator;
import app.collect.ListBuilder;
import app.collect.ImmutableTrackList;

// Shared callback whose behaviour is selected by kind.
public final class PlaybackTask implements app.mediautil.ListenerEvent, app.inject.RegistrarFactory,
        app.deferred.ReadyHandler, app.tasks.TaskStep, app.mediautil.ValueConsumer, androidx.activity.result.b_2,
        Filter, app.selection.EntryFactory, app.catalog.Action, app.tasks.ResultStep, app.flac.TimeConverter {
    /**
     * Chooses the branch taken in invoke, apply and onReady; for example the event constructor
     * fixes it at 18, which invoke sends to its default branch and so calls onMediaLoadData with
     * the payload.
     */
    public final int kind;
    /**
     * The object each method works on; its real type depends on which interface method is called,
     * and a mismatched cast throws ClassCastException at call time.
     */
    public final Object target;

    /**
     * Keeps only the payload: the event time, request, error and canceled flag are dropped, and
     * kind is fixed at 18.
     */
    public PlaybackTask(app.events.EventTime eventTime, Request request, Payload payload, IOException error,
            boolean canceled) {
        kind = 18;
        this.target = payload;
    }

    /**
     * Covers kinds 9 to 17: kinds 9 to 14 treat the argument as a PlayerListener and kinds 15 to
     * 17 as an EventListener; any unlisted kind falls into the default branch and behaves like 15.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 9:
                ((PlayerListener) obj).onChange((ChangeEvent) this.target);
                break;
            case 10:
                ((PlayerListener) obj).onTrackEvent((TrackEvent) this.target);
                break;
            case 11:
                ((PlayerListener) obj).onError((app.errors.ErrorInfo) this.target);
                break;
            case 12:
                ((PlayerListener) obj).onChange(((Session) this.target).trackSelectionComponent.currentEvent);
                break;
            case 13:
                ((PlayerListener) obj).onStateEvent((StateEvent) this.target);
                break;
            case 14:
                ((PlayerListener) obj).onCues((List) this.target);
                break;
            case 15:
            default:
                ((app.events.EventListener) obj).onMediaLoadData((Payload) this.target);
                break;
            case 16:
                ((app.events.EventListener) obj).onQueueEvent((QueueEvent) this.target);
                break;
            case 17:
                ((app.events.EventListener) obj).onItem((app.player2.Item) this.target);
                break;
        }
    }

    /**
     * Adds the event to the Accumulator held as target; a non-PlaybackEvent argument fails the
     * cast before anything is added.
     */
    @Override
    public final void accept(Object obj) {
        PlaybackEvent event = (PlaybackEvent) obj;
        ((Accumulator) this.target).add(event);
    }

    /**
     * Restores channel selection after a launched activity returns; nothing happens once the
     * fragment's binding is null, because each later step reaches its views through that binding.
     */
    @Override
    public final void b(Object obj) {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
        ChannelsFragment channelsFragment = (ChannelsFragment) this.target;
        if (channelsFragment.binding != null) {
            int resultCode = activityResult.u;
            Intent intent = activityResult.v;
            if (resultCode == -1 && intent != null) {
                intent.getLongExtra("extra_return_position", -1L);
            }
            if (channelsFragment.binding != null) {
                app.compat.HostActivity hostActivity = channelsFragment.h();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    // Pushes the activity's notice-hide deadline to at least 1200 ms from now and
                    // never pulls it earlier: a deadline 500 ms away becomes 1200 ms away, while
                    // one 3000 ms away is kept.
                    long minDeadline = SystemClock.elapsedRealtime() + 1200;
                    long hideDeadline = mainActivity.noticeHideDeadline;
                    if (hideDeadline < minDeadline) {
                        hideDeadline = minDeadline;
                    }
                    mainActivity.noticeHideDeadline = hideDeadline;
                }
                // Marks the fragment for restore and clears the pending-channel, filter-block and
                // user-select flags, so the restore starts from a known state.
                channelsFragment.needsRestore = true;
                channelsFragment.hasPendingChannel = false;
                channelsFragment.blockedByFilter = false;
                channelsFragment.pendingUserSelect = false;
                int returnedStreamId;
                // Integer.MIN_VALUE is the default when the extra is missing; only a returned id
                // of 0 or more is adopted, so -1 or a missing extra leaves the stored ids as they
                // were.
                if (intent != null && (returnedStreamId = intent.getIntExtra("extra_return_playing_stream_id", Integer.MIN_VALUE)) >= 0) {
                    channelsFragment.favoriteStreamId = returnedStreamId;
                    channelsFragment.selectedStreamId = returnedStreamId;
                    channelsFragment.focusedStreamId = returnedStreamId;
                    String stringExtra = intent.getStringExtra("extra_return_playing_category_id");
                    String trimmed = stringExtra != null ? app.text.StringsKt.s0(stringExtra).toString() : null;
                    // A missing category extra becomes an empty string instead of null, so the
                    // following string check always gets a value.
                    String categoryId = trimmed != null ? trimmed : "";
                    if (!app.text.StringsKt.f0(categoryId)) {
                        channelsFragment.lastCategoryId = categoryId;
                        channelsFragment.pendingCategoryId = categoryId;
                    }
                }
                // Whether the id came from the result or was stored earlier, a set favourite id
                // drives selection, focus and the pending category, and the stream is selected
                // again after 1400 ms.
                if (channelsFragment.favoriteStreamId != Integer.MIN_VALUE) {
                    int favoriteId = channelsFragment.favoriteStreamId;
                    channelsFragment.selectedStreamId = favoriteId;
                    channelsFragment.pendingCategoryId = channelsFragment.lastCategoryId;
                    channelsFragment.focusedStreamId = favoriteId;
                    channelsFragment.selectStreamDelayed(favoriteId, 1400L);
                }
                int currentStreamId = channelsFragment.favoriteStreamId;
                // True only when the id is set, non-negative and its decimal string appears in the
                // stored favourite ids; a negative or unset id gives false without reading the
                // store.
                boolean isFavorite = currentStreamId != Integer.MIN_VALUE ? currentStreamId >= 0 ? FavoritesStore.getFavoriteIds(channelsFragment.O()).contains(String.valueOf(channelsFragment.favoriteStreamId)) : false : false;
                // For a favourite stream, both category ids are overwritten with "-1" so that
                // restore lands on that category instead of the one returned.
                if (isFavorite) {
                    channelsFragment.lastCategoryId = "-1";
                    channelsFragment.pendingCategoryId = "-1";
                }
                channelsFragment.lastOsdTimestamp = SystemClock.elapsedRealtime();
                // A previous restore runnable may have been posted on either the player view or
                // the root, so it is removed from both before a new one is queued; otherwise two
                // restores could run.
                Runnable runnable = channelsFragment.pendingHideRunnable;
                if (runnable != null) {
                    FragmentCanaisBinding binding2 = channelsFragment.binding;
                    app.runtime.Intrinsics.checkNotNull(binding2);
                    binding2.exoPlayerView.removeCallbacks(runnable);
                    FragmentCanaisBinding binding3 = channelsFragment.binding;
                    app.runtime.Intrinsics.checkNotNull(binding3);
                    binding3.getRoot().removeCallbacks(runnable);
                }
                FragmentCanaisBinding binding4 = channelsFragment.binding;
                app.runtime.Intrinsics.checkNotNull(binding4);
                // The periodic refresh is also dropped here so it does not fire in the middle of
                // the restore.
                binding4.getRoot().removeCallbacks(channelsFragment.refreshRunnable);
                // The holder is created first and passed into the runnable, so the runnable can
                // reach itself through restoreRef once element is set just below.
                ObjectRef restoreRef = new ObjectRef();
                app.dispatch.DispatchRunnable restoreRunnable = new app.dispatch.DispatchRunnable(channelsFragment, 15, restoreRef);
                restoreRef.element = restoreRunnable;
                channelsFragment.pendingHideRunnable = restoreRunnable;
                FragmentCanaisBinding binding5 = channelsFragment.binding;
                app.runtime.Intrinsics.checkNotNull(binding5);
                View root = binding5.getRoot();
                Object pendingRestore = restoreRef.element;
                // element was set to the new runnable above, so this throw is not reached in
                // practice.
                if (pendingRestore == null) {
                    app.runtime.Intrinsics.k("restoreRunnable");
                    throw null;
                }
                // The restore runs 180 ms later on the root view's queue, after the views have had
                // a chance to settle.
                root.postDelayed((Runnable) pendingRestore, 180L);
                return;
            }
        }
    }

    /**
     * Returns a handle wrapping the new core; it returns null when the app's own package info
     * cannot be read, and throws IllegalStateException when a build id is required but missing.
     */
    @Override
    public Object create(app.components.ComponentSource container) {
        int registrarFlag = CrashlyticsRegistrar.d_2;
        CrashlyticsRegistrar registrar = (CrashlyticsRegistrar) this.target;
        registrar.getClass();
        System.currentTimeMillis();
        app.firebase.AppInstance firebaseApp = (app.firebase.AppInstance) container.get(app.firebase.AppInstance.class);
        app.installations.InstallationsApi installations = (app.installations.InstallationsApi) container.get(app.installations.InstallationsApi.class);
        app.inject.LazyProvider nativeProvider = container.getProvider(app.breadcrumbs.BreadcrumbProxy.class);
        app.inject.LazyProvider analyticsProvider = container.getProvider(app.connector.AnalyticsConnector.class);
        app.inject.LazyProvider interopProvider = container.getProvider(app.interop.SessionsInterop.class);
        // The first two executors back the shared workers, and the third runs the failure listener
        // attached to the settings load.
        ExecutorService commonExecutor = (ExecutorService) container.getQualified(registrar.a);
        ExecutorService diskWriteExecutor = (ExecutorService) container.getQualified(registrar.b);
        ExecutorService listenerExecutor = (ExecutorService) container.getQualified(registrar.c);
        firebaseApp.ensureActive();
        Context context = firebaseApp.context;
        String packageName = context.getPackageName();
        app.workers.CrashWorkers workers = new app.workers.CrashWorkers(commonExecutor, diskWriteExecutor);
        app.persistence.FileStore fileStore = new app.persistence.FileStore(context);
        app.dispatch.DataCollectionGate dataCollection = new app.dispatch.DataCollectionGate(firebaseApp);
        InstallIdProvider idProvider = new InstallIdProvider(context, packageName, installations, dataCollection);
        app.breadcrumbs.BreadcrumbProxy breadcrumbProxy = new app.breadcrumbs.BreadcrumbProxy(nativeProvider);
        app.crashlytics.AnalyticsProxy analyticsProxy = new app.crashlytics.AnalyticsProxy(analyticsProvider);
        app.dispatch.SessionSubscriber sessionSubscriber = new app.dispatch.SessionSubscriber(dataCollection, fileStore);
        app.sessions.SubscriberName subscriberName = app.sessions.SubscriberName.CRASHLYTICS;
        app.sessions.Dependency dependency = app.sessions.SessionDependencies.getDependency(subscriberName);
        // Registers the session subscriber only when none is set yet, and unlocks the dependency's
        // mutex only on that first registration; a later call leaves the existing subscriber in
        // place.
        if (dependency.subscriber != null) {
            subscriberName.toString();
        } else {
            dependency.subscriber = sessionSubscriber;
            subscriberName.toString();
            dependency.mutex.unlock(null);
        }
        app.glue.Bridge interopBridge = new app.glue.Bridge(interopProvider, 1);
        app.crashlytics.AnalyticsLogger breadcrumbLogger = new app.crashlytics.AnalyticsLogger(analyticsProxy);
        app.crashlytics.AnalyticsLogger analyticsLogger = new app.crashlytics.AnalyticsLogger(analyticsProxy);
        app.dispatch.CrashCore core = new app.dispatch.CrashCore(firebaseApp, idProvider, breadcrumbProxy, dataCollection,
                breadcrumbLogger, analyticsLogger, fileStore, sessionSubscriber, interopBridge, workers);
        app.workers.CrashWorkers coreWorkers = core.workers;
        firebaseApp.ensureActive();
        String applicationId = firebaseApp.options.applicationId;
        // Looks up the mapping id under the current resource name, then under the older build_id
        // name; 0 is treated as not found, which leaves buildId null.
        int mappingFileId = app.dispatch.ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string");
        if (mappingFileId == 0) {
            mappingFileId = app.dispatch.ResourceUtils.getResourceId(context, "com.crashlytics.android.build_id", "string");
        }
        String buildId = mappingFileId != 0 ? context.getResources().getString(mappingFileId) : null;
        ArrayList buildIds = new ArrayList<>();
        int libResId = app.dispatch.ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_lib", "array");
        int archResId = app.dispatch.ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_arch", "array");
        int buildIdResId = app.dispatch.ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_build_id", "array");
        // The per-library build ids are read only when all three arrays exist and have equal
        // lengths; for example 3 libraries, 3 architectures and 2 ids leave the list empty.
        if (libResId != 0 && archResId != 0 && buildIdResId != 0) {
            String[] libraries = context.getResources().getStringArray(libResId);
            String[] architectures = context.getResources().getStringArray(archResId);
            String[] buildIdValues = context.getResources().getStringArray(buildIdResId);
            if (libraries.length == buildIdValues.length && architectures.length == buildIdValues.length) {
                for (int index = 0; index < buildIdValues.length; index++) {
                    String library = libraries[index];
                    String architecture = architectures[index];
                    String buildIdValue = buildIdValues[index];
                    // Entries are paired by position, so the library, architecture and id at the
                    // same index describe one native library.
                    buildIds.add(new app.dispatch.BuildIdInfo(library, architecture, buildIdValue));
                }
            } else {
                String.format("Lengths did not match: %d %d %d", Integer.valueOf(libraries.length),
                        Integer.valueOf(architectures.length), Integer.valueOf(buildIdValues.length));
            }
        } else {
            String.format("Could not find resources: %d %d %d", Integer.valueOf(libResId), Integer.valueOf(archResId),
                    Integer.valueOf(buildIdResId));
        }
        for (app.dispatch.BuildIdInfo buildIdInfo : (ArrayList<app.dispatch.BuildIdInfo>) buildIds) {
            String libraryName = buildIdInfo.libraryName;
        }
        app.build.PlatformInfo platformInfo = new app.build.PlatformInfo(context);
        app.crashlytics.CrashlyticsHandle handle = null;
        String versionCode;
        String versionName;
        app.dispatch.AppData appData;
        // API 28 and later report the long version code and older releases the int one; a null
        // versionName becomes "0.0", so later steps always get a non-null string.
        try {
            String appPackageName = context.getPackageName();
            String installId = idProvider.fetchInstallId();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPackageName, 0);
            versionCode = Build.VERSION.SDK_INT >= 28 ? Long.toString(packageInfo.getLongVersionCode())
                    : Integer.toString(packageInfo.versionCode);
            String rawVersionName = packageInfo.versionName;
            versionName = rawVersionName == null ? "0.0" : rawVersionName;
            appData = new app.dispatch.AppData(applicationId, buildId, buildIds, installId, appPackageName, versionCode,
                    versionName, platformInfo);
        } catch (PackageManager.NameNotFoundException e) {
            System.currentTimeMillis();
            return handle;
        }
        CacheFactory settingsCache = new CacheFactory(6);
        String currentInstallId = idProvider.fetchInstallId();
        app.time.ClockSource clock = new app.time.ClockSource(3);
        app.glue.Bridge settingsParser = new app.glue.Bridge(clock, 28);
        app.glue.Bridge cachedSettings = new app.glue.Bridge(fileStore);
        Locale locale = Locale.US;
        String settingsUrl = app.util.Strings.concat("https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/", applicationId, "/settings");
        app.dispatch.SettingsRequest settingsRequest = new app.dispatch.SettingsRequest(settingsUrl, settingsCache);
        String manufacturer = Build.MANUFACTURER;
        String charFilter = InstallIdProvider.BUILD_CHAR_FILTER;
        // Model strings have every character matched by the shared filter removed and take the
        // form manufacturer/model, joined by a slash.
        String deviceModel = manufacturer.replaceAll(charFilter, "") + "/" + Build.MODEL.replaceAll(charFilter, "");
        String osBuild = Build.VERSION.INCREMENTAL.replaceAll(charFilter, "");
        String osRelease = Build.VERSION.RELEASE.replaceAll(charFilter, "");
        int instanceMappingId = app.dispatch.ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string");
        if (instanceMappingId == 0) {
            instanceMappingId = app.dispatch.ResourceUtils.getResourceId(context, "com.crashlytics.android.build_id", "string");
        }
        // The instance id is built from the mapping id, app id, version name and version code:
        // nulls are skipped, dashes removed, text lowercased, the parts sorted and joined, then
        // hashed.
        String[] instanceParts = {instanceMappingId != 0 ? context.getResources().getString(instanceMappingId) : null, applicationId, versionName, versionCode};
        ArrayList normalizedParts = new ArrayList<>();
        for (int index = 0; index < 4; index++) {
            String part = instanceParts[index];
            if (part != null) {
                normalizedParts.add(part.replace("-", "").toLowerCase(Locale.US));
            }
        }
        // Sorting makes the id independent of part order; for example "B-1" and "app" become "b1"
        // and "app", sort to "app","b1" and join as "appb1" before hashing.
        Collections.sort(normalizedParts);
        StringBuilder builder = new StringBuilder();
        for (String part : (ArrayList<String>) normalizedParts) {
            builder.append(part);
        }
        String joinedParts = builder.toString();
        // When every part is null, the joined string is empty and no hash is computed, so
        // instanceId is null.
        String instanceId = joinedParts.length() > 0 ? app.dispatch.ResourceUtils.hash(joinedParts) : null;
        int installSource = app.util.InstallSource.idFor(currentInstallId != null ? 4 : 1);
        app.settings.SettingsRequestParams params = new app.settings.SettingsRequestParams(applicationId, deviceModel,
                osBuild, osRelease, idProvider, instanceId, versionName, versionCode, installSource);
        // The controller's fields are set one by one here, and settingsRef receives defaults
        // before any load, so a reader always finds a value even if both the cache and the fetch
        // fail.
        app.settings.SettingsController settingsController = new app.settings.SettingsController();
        AtomicReference settingsRef = new AtomicReference<>();
        settingsController.settings = settingsRef;
        app.tasks.TaskSource settingsSource = new app.tasks.TaskSource();
        settingsController.settingsTask = new AtomicReference<>(settingsSource);
        settingsController.context = context;
        settingsController.params = params;
        settingsController.clock = clock;
        settingsController.parser = settingsParser;
        settingsController.cache = cachedSettings;
        settingsController.request = settingsRequest;
        settingsController.dataCollection = dataCollection;
        settingsRef.set(CacheFactory.defaults(clock));
        // Compares the instance identifier stored in shared preferences with the one just
        // computed; a match means cached settings from this same build may be reused.
        boolean sameInstance = ((Context) settingsController.context).getSharedPreferences("com.google.firebase.crashlytics", 0)
                .getString("existing_instance_identifier", "").equals(((app.settings.SettingsRequestParams) settingsController.params).instanceId);
        AtomicReference taskRef = (AtomicReference) settingsController.settingsTask;
        AtomicReference currentSettingsRef = (AtomicReference) settingsController.settings;
        app.settings.Settings cachedValue;
        PendingTask settingsLoaded;
        // On a match and a usable cache, the cached settings complete the task at once and no
        // fetch is made; any other case takes the fetch path.
        if (sameInstance && (cachedValue = settingsController.loadCached(1)) != null) {
            currentSettingsRef.set(cachedValue);
            ((app.tasks.TaskSource) taskRef.get()).trySetResult(cachedValue);
            settingsLoaded = app.futures.Futures.completed(null);
        } else {
            // The fetch path still publishes whatever the second cache lookup returns, so callers
            // get interim settings while the network request waits.
            app.settings.Settings fallbackValue = settingsController.loadCached(3);
            if (fallbackValue != null) {
                currentSettingsRef.set(fallbackValue);
                ((app.tasks.TaskSource) taskRef.get()).trySetResult(fallbackValue);
            }
            app.dispatch.DataCollectionGate gate = (app.dispatch.DataCollectionGate) settingsController.dataCollection;
            PendingTask enabledTask = gate.enabledSource.task;
            PendingTask explicitTask;
            // The explicit task is read under the gate's lock, while the enabled task is read
            // without it.
            synchronized (gate.lock) {
                explicitTask = gate.explicitSource.task;
            }
            // The fetch is chained on whichever collection signal completes first, so nothing is
            // sent over the network before data collection is allowed.
            PendingTask collectionAllowed = app.workers.TaskUtils.race(enabledTask, explicitTask);
            app.build.FileMarker fetchStep = new app.build.FileMarker(settingsController, workers, false);
            settingsLoaded = collectionAllowed.onSuccessTask(workers.common, fetchStep);
        }
        settingsLoaded.addFailureListener(listenerExecutor, new FailureLogger(3));
        app.persistence.FileStore coreFileStore = core.fileStore;
        Context coreContext = core.context;
        boolean requireBuildId;
        // RequireBuildId comes from a bool resource, otherwise from a string resource parsed as a
        // boolean; a missing context, resources or resource all default to true.
        if (coreContext != null) {
            Resources resources = coreContext.getResources();
            if (resources != null) {
                int boolResId = app.dispatch.ResourceUtils.getResourceId(coreContext, "com.crashlytics.RequireBuildId", "bool");
                if (boolResId > 0) {
                    requireBuildId = resources.getBoolean(boolResId);
                } else {
                    int stringResId = app.dispatch.ResourceUtils.getResourceId(coreContext, "com.crashlytics.RequireBuildId", "string");
                    if (stringResId > 0) {
                        requireBuildId = Boolean.parseBoolean(coreContext.getString(stringResId));
                    } else {
                        requireBuildId = true;
                    }
                }
            } else {
                requireBuildId = true;
            }
        } else {
            requireBuildId = true;
        }
        // Setup is refused outright when a build id is required but none was found in resources.
        if (requireBuildId && TextUtils.isEmpty(appData.buildId)) {
            throw new IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin");
        }
        String sessionId = new app.dispatch.SessionIdGenerator().id;
        // Success jumps past this labelled block to initialized and keeps the controller; an
        // exception breaks to failed, which clears core.controller; both paths still return a
        // handle.
        initialized: {
            failed: {
                boolean markerExists;
                Exception failure;
                try {
                    core.crashMarker = new app.build.FileMarker("crash_marker", coreFileStore);
                    core.initMarker = new app.build.FileMarker("initialization_marker", coreFileStore);
                    SessionWriter sessionWriter = new SessionWriter(sessionId, coreFileStore, coreWorkers);
                    app.logs.LogStore logStore = new app.logs.LogStore(coreFileStore);
                    app.stacktrace.TrimStrategy[] trimStrategies = {new app.net.DepthLimit(8)};
                    InterceptorChain trimChain = new InterceptorChain(trimStrategies);
                    app.glue.Bridge interop = core.interop;
                    interop.getClass();
                    app.breadcrumbs.BreadcrumbHandler breadcrumbHandler = new app.breadcrumbs.BreadcrumbHandler(sessionWriter);
                    // Kind 4 sends this object through the default branch of onReady, which adds
                    // the breadcrumb handler to the sessions registry once the interop provider is
                    // available.
                    PlaybackTask subscription = new PlaybackTask(breadcrumbHandler, 4);
                    ((app.inject.LazyProvider) interop.target).whenAvailable(subscription);
                    app.persistence.FileStore reporter = app.persistence.FileStore.createReporter(core.context, core.idProvider,
                            core.fileStore, appData, logStore, sessionWriter, trimChain, settingsController, core.metrics,
                            core.sessionSubscriber, core.workers);
                    Context controllerContext = core.context;
                    InstallIdProvider controllerIds = core.idProvider;
                    app.dispatch.DataCollectionGate controllerGate = core.dataCollection;
                    app.persistence.FileStore controllerStore = core.fileStore;
                    app.build.FileMarker crashMarker = core.crashMarker;
                    app.breadcrumbs.BreadcrumbProxy controllerBreadcrumbs = core.breadcrumbs;
                    app.crashlytics.AnalyticsLogger controllerLogger = core.analyticsLogger;
                    app.dispatch.SessionSubscriber controllerSubscriber = core.sessionSubscriber;
                    app.workers.CrashWorkers controllerWorkers = core.workers;
                    core.controller = new app.dispatch.CrashController(controllerContext, controllerIds, controllerGate,
                            controllerStore, crashMarker, appData, sessionWriter, logStore, reporter, controllerBreadcrumbs,
                            controllerLogger, controllerSubscriber, controllerWorkers);
                    app.build.FileMarker initMarker = core.initMarker;
                    String markerName = (String) initMarker.name;
                    app.persistence.FileStore markerStore = (app.persistence.FileStore) initMarker.store;
                    markerStore.getClass();
                    File rootDir = (File) markerStore.rootDir;
                    // Whether the initialisation marker exists is read before any work starts, and
                    // later decides between synchronous and background initialisation.
                    markerExists = new File(rootDir, markerName).exists();
                    // The submitted check gets at most 3 seconds; a timeout or any failure is
                    // swallowed, so a slow disk cannot block setup for longer than that.
                    Future markerCheck = coreWorkers.common.executor.submit(new CallableTask(core, 0));
                    markerChecked: {
                        Boolean checked;
                        try {
                            checked = (Boolean) markerCheck.get(3L, TimeUnit.SECONDS);
                        } catch (Exception e) {
                            break markerChecked;
                        }
                        Boolean.TRUE.equals(checked);
                    }
                    app.dispatch.CrashController controller = core.controller;
                    // The existing default handler is captured before the new one is installed, so
                    // the crash handler is given it as its predecessor; reversing these two steps
                    // would make the handler wrap itself.
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    controller.workers.common.submit(new app.dispatch.DispatchRunnable(controller, 0, sessionId));
                    app.glue.Bridge crashListener = new app.glue.Bridge(controller, 5);
                    app.breadcrumbs.BreadcrumbProxy nativeComponent = controller.breadcrumbs;
                    Thread.setDefaultUncaughtExceptionHandler(controller.handler = new app.dispatch.CrashHandler(crashListener,
                            settingsController, defaultUncaughtExceptionHandler, nativeComponent));
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }
                app.workers.Worker commonWorker = coreWorkers.common;
                offline: {
                    // A leftover marker suggests an earlier start did not finish, so
                    // initialisation runs in the foreground for up to 3 seconds, unless the
                    // network-state permission is granted and no network is active.
                    if (markerExists) {
                        try {
                            // A result of 0 is PERMISSION_GRANTED; without the permission the
                            // connectivity check is skipped and the synchronous path is taken.
                            if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                NetworkInfo activeNetworkInfo = ((ConnectivityManager) coreContext.getSystemService("connectivity"))
                                        .getActiveNetworkInfo();
                                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                                    break offline;
                                }
                            }
                            Future<?> initFuture = commonWorker.executor.submit(new app.dispatch.InitTask(core, settingsController, 1));
                            try {
                                initFuture.get(3L, TimeUnit.SECONDS);
                            } catch (InterruptedException e) {
                                // The interrupt flag is restored so that code further up can still
                                // see the interruption; execution failures and timeouts are
                                // dropped and setup goes on.
                                Thread.currentThread().interrupt();
                            } catch (ExecutionException | TimeoutException e) {
                                // ignored
                            }
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                        break initialized;
                    }
                }
                // With no marker, or when offline, initialisation is only queued on the common
                // worker and create returns without waiting.
                commonWorker.submit(new app.dispatch.InitTask(core, settingsController, 0));
                break initialized;
            }
            core.controller = null;
        }
        handle = new app.crashlytics.CrashlyticsHandle(core);
        System.currentTimeMillis();
        return handle;
    }

    /**
     * Kind 5 deletes the report file of a successful task and returns true even when the delete
     * fails, or false when the task failed; kind 6 releases a latch, kind 7 runs a task callable,
     * and any other kind runs a Runnable.
     */
    @Override
    public final Object apply(PendingTask task) throws Exception {
        switch (this.kind) {
            case 5: {
                ((app.persistence.FileStore) this.target).getClass();
                boolean succeeded;
                if (task.isSuccessful()) {
                    // getResult is read only after isSuccessful has returned true, so a failed
                    // task is never unwrapped.
                    app.dispatch.ReportFile reportFile = (app.dispatch.ReportFile) task.getResult();
                    String sessionId = reportFile.sessionId;
                    File file = reportFile.file;
                    if (file.delete()) {
                        file.getPath();
                    } else {
                        file.getPath();
                    }
                    succeeded = true;
                } else {
                    task.getException();
                    succeeded = false;
                }
                return succeeded;
            }
            case 6:
                ((CountDownLatch) this.target).countDown();
                return null;
            case 7:
                return (PendingTask) ((app.dispatch.TaskCallable) this.target).call();
            default:
                ((Runnable) this.target).run();
                // The Runnable's own result is ignored; callers get a task that is already
                // complete with null.
                return app.futures.Futures.completed(null);
        }
    }

    /**
     * Returns 1 only when the entry's key equals the format's mime type or the key FilterUtil
     * derives from the format, and the entry also matches the format; every other case returns 0.
     */
    @Override
    public final int evaluate(Object obj) {
        app.filter.FilterEntry entry = (app.filter.FilterEntry) obj;
        app.media.MediaFormat format = (app.media.MediaFormat) this.target;
        String mimeType = format.mimeType;
        char keyMatches = (entry.key.equals(mimeType) || entry.key.equals(FilterUtil.keyOf(format))) ? (char) 1 : (char) 0;
        return (keyMatches != 0 && entry.matches(format, false)) ? 1 : 0;
    }

    @Override
    public final void perform() {
        ((X_2) this.target).a();
    }

    /**
     * Kind 3 puts the resolved proxy into the target proxy's delegate; any other kind adds the
     * target breadcrumb handler to the sessions registry.
     */
    @Override
    public void onReady(app.deferred.ReadySource source) {
        switch (this.kind) {
            case 3: {
                app.breadcrumbs.BreadcrumbProxy proxy = (app.breadcrumbs.BreadcrumbProxy) this.target;
                proxy.getClass();
                app.breadcrumbs.BreadcrumbProxy resolved = (app.breadcrumbs.BreadcrumbProxy) source.get();
                proxy.delegate.set(resolved);
                return;
            }
            default: {
                app.subscribers.SubscriberRegistry registry = ((app.sessions.SessionsComponent) (app.interop.SessionsInterop) source.get()).components().registry;
                Set listeners = (Set) registry.listeners;
                app.breadcrumbs.BreadcrumbHandler handler = (app.breadcrumbs.BreadcrumbHandler) this.target;
                // The handler is added to the listener set first, then notified on the registry's
                // executor once the current session task completes, so it also hears about a
                // session that started earlier.
                listeners.add(handler);
                PendingTask currentTask = ((app.sessions.SessionSource) registry.source).currentTask();
                app.workers.ListenerNotifier notifier = new app.workers.ListenerNotifier(registry, currentTask, handler, 4);
                currentTask.addCompleteListener((Executor) registry.executor, notifier);
                return;
            }
        }
    }

    /**
     * Converts microseconds to a sample index as timeUs * sampleRate / 1,000,000, clamped to [0,
     * totalSamples - 1]; at 44100 Hz, 500,000 us gives 22050, and any time past the end gives the
     * last sample.
     */
    @Override
    public long toTargetTime(long timeUs) {
        app.flac.StreamMetadata metadata = (app.flac.StreamMetadata) this.target;
        return app.mediautil.MathUtil.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    /**
     * Builds one TrackEntry per track in the group, passing the support value at the same index;
     * support must hold at least group.length values or the lookup goes out of bounds.
     */
    @Override
    public app.collect.TrackList createEntries(int rendererIndex, TrackSet group, int[] support) {
        ListBuilder emptyList = ImmutableTrackList.EMPTY;
        app.collect.Checks.nonNegative(4, "initialCapacity");
        Object[] entries = new Object[4];
        int trackIndex = 0;
        int size = 0;
        TrackSet current;
        for (; trackIndex < group.length; group = current) {
            int trackSupport = support[trackIndex];
            app.selection.SelectionParams selectionParams = (app.selection.SelectionParams) this.target;
            current = group;
            app.selection.TrackEntry entry = new app.selection.TrackEntry(rendererIndex, current, trackIndex, selectionParams, trackSupport);
            int required = size + 1;
            // The array starts at 4 slots and grows through Capacity.expand only when full; with 6
            // tracks it grows once, when the fifth entry is added.
            if (entries.length < required) {
                entries = Arrays.copyOf(entries, app.collect.Capacity.expand(entries.length, required));
            } else if (0 != 0) {
                entries = (Object[]) entries.clone();
            }
            int nextSize = size + 1;
            entries[size] = entry;
            trackIndex++;
            size = nextSize;
        }
        // Only the first size slots are handed over, so any unused capacity at the end of the
        // array is not part of the list.
        return ImmutableTrackList.fromArray(size, entries);
    }

    /**
     * POSTs the batch as gzipped JSON and turns the reply into a response of status code, optional
     * redirect URL and next-request wait time; any throwable not mapped to 400 or 500 is rethrown
     * unchecked.
     */
    public app.transport.HttpResponse send(HttpRequest request) throws IOException {
        try {
            app.transport.CctBackend backend = (app.transport.CctBackend) this.target;
            boolean loggable = Log.isLoggable(com.bumptech.glide.d.t("CctTransportBackend"), 4);
            URL url = (URL) request.url;
            if (loggable) {
                String.format("Making request to: %s", url);
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting may take up to 30 seconds, while the read timeout comes from the backend
            // configuration.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(backend.readTimeout);
            connection.setDoOutput(true);
            // Redirects are not followed here; a 301, 302 or 307 is returned below with its
            // Location, so the caller decides whether to retry at the new URL.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = (String) request.apiKey;
            // The API key header is sent only when the request carries a key.
            if (apiKey != null) {
                connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }
            // unreachable host -> 500, encoding or I/O failure -> 400
            unreachable: {
                badRequest: {
                    OutputStream outputStream;
                    Throwable writeError;
                    Exception requestError;
                    IOException connectError;
                    writeFailed: {
                        OutputStream stream;
                        try {
                            // Opening the output stream is the first step that reaches the
                            // network, so its connect and host errors are mapped to 500 here,
                            // before any body bytes are written.
                            outputStream = connection.getOutputStream();
                            try {
                                stream = new GZIPOutputStream(outputStream);
                            } catch (Throwable e) {
                                writeError = e;
                                break writeFailed;
                            }
                        } catch (ConnectException | UnknownHostException e) {
                            connectError = e;
                            break unreachable;
                        } catch (app.encoders.EncodingException | IOException e) {
                            requestError = e;
                            break badRequest;
                        }
                        // The body is serialised straight into the gzip stream with the configured
                        // object and value encoders, then flushed before the stream is closed.
                        try {
                            EncoderSet encoderSet = backend.encoder;
                            app.transport.BatchedRequest body = (app.transport.BatchedRequest) request.body;
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                            app.json.JsonConfig config;
                            app.json.JsonWriter jsonWriter = new app.json.JsonWriter(writer, (config = (app.json.JsonConfig) encoderSet.config).objectEncoders,
                                    config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
                            jsonWriter.add(body);
                            jsonWriter.finish();
                            jsonWriter.writer.flush();
                        } catch (Throwable e) {
                            // When encoding fails, the gzip stream is still closed; a close error
                            // is attached as suppressed to the first error, which then continues
                            // as writeError.
                            Throwable primary = e;
                            try {
                                stream.close();
                            } catch (Throwable closeError) {
                                try {
                                    primary.addSuppressed(closeError);
                                } catch (Throwable suppressError) {
                                    writeError = suppressError;
                                    break writeFailed;
                                }
                            }
                            try {
                                throw primary;
                            } catch (Throwable rethrown) {
                                writeError = rethrown;
                                break writeFailed;
                            }
                        }
                        // Closing the gzip stream writes its trailer, so a failure here means the
                        // body is incomplete and it is handled as a write failure.
                        try {
                            stream.close();
                        } catch (Throwable e) {
                            writeError = e;
                            break writeFailed;
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (ConnectException | UnknownHostException e) {
                                connectError = e;
                                break unreachable;
                            } catch (app.encoders.EncodingException | IOException e) {
                                requestError = e;
                                break badRequest;
                            }
                        }
                        int responseCode = connection.getResponseCode();
                        Integer statusCode = responseCode;
                        if (Log.isLoggable(com.bumptech.glide.d.t("CctTransportBackend"), 4)) {
                            String.format("Status Code: %d", statusCode);
                        }
                        com.bumptech.glide.d.m("CctTransportBackend", "Content-Type: %s",
                                connection.getHeaderField("Content-Type"));
                        com.bumptech.glide.d.m("CctTransportBackend", "Content-Encoding: %s",
                                connection.getHeaderField("Content-Encoding"));
                        // Only 301, 302 and 307 count as redirects; any other status that is not
                        // 200, 308 included, is returned with no URL and a wait of 0.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new app.transport.HttpResponse(responseCode, null, 0L);
                            }
                            InputStream inputStream = connection.getInputStream();
                            app.transport.HttpResponse response;
                            try {
                                InputStream responseStream;
                                // The reply is unzipped only when the server labels it gzip;
                                // otherwise the raw stream is parsed.
                                if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                    responseStream = new GZIPInputStream(inputStream);
                                } else {
                                    responseStream = inputStream;
                                }
                                try {
                                    // Only the next-request wait is taken from the parsed reply;
                                    // it is returned with the 200 status.
                                    long nextRequestMillis = app.transport.LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                                    response = new app.transport.HttpResponse(responseCode, null, nextRequestMillis);
                                } catch (Throwable e) {
                                    // If parsing fails, the decoding stream is closed and any
                                    // close error is attached as suppressed before the first error
                                    // is rethrown.
                                    Throwable primary = e;
                                    if (responseStream != null) {
                                        try {
                                            responseStream.close();
                                        } catch (Throwable closeError) {
                                            primary.addSuppressed(closeError);
                                        }
                                    }
                                    throw primary;
                                }
                                if (responseStream != null) {
                                    responseStream.close();
                                }
                            } catch (Throwable e) {
                                // The raw input stream is closed the same way on any failure
                                // above, so the connection's stream is not left open.
                                Throwable primary = e;
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable closeError) {
                                        primary.addSuppressed(closeError);
                                    }
                                }
                                throw primary;
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            return response;
                        }
                        String location = connection.getHeaderField("Location");
                        return new app.transport.HttpResponse(responseCode, new URL(location), 0L);
                    }
                    // After a write failure the output stream is closed and the error rethrown, so
                    // it is classified like any other: connect and host errors give 500, encoding
                    // and I/O errors give 400.
                    try {
                        Throwable primary = writeError;
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable closeError) {
                                primary.addSuppressed(closeError);
                            }
                        }
                        throw primary;
                    } catch (ConnectException | UnknownHostException e) {
                        connectError = e;
                        break unreachable;
                    } catch (app.encoders.EncodingException | IOException e) {
                        requestError = e;
                    }
                }
                com.bumptech.glide.d.t("CctTransportBackend");
                return new app.transport.HttpResponse(400, null, 0L);
            }
            com.bumptech.glide.d.t("CctTransportBackend");
            return new app.transport.HttpResponse(500, null, 0L);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never completes; the throw keyword only
            // lets the compiler see that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the display's frame duration in nanoseconds and an offset at 80% of it; for example
     * 60 Hz gives 16,666,666 ns and an offset of 13,333,332 ns.
     */
    public void onDisplayChanged(Display display) {
        app.video.FrameTiming timing = (app.video.FrameTiming) this.target;
        timing.getClass();
        if (display != null) {
            timing.frameOffsetNs = (timing.frameDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
            return;
        }
        app.mediautil.Logger.warn("Unable to query display refresh rate");
        timing.frameDurationNs = -9223372036854775807L;
        timing.frameOffsetNs = -9223372036854775807L;
    }

    /**
     * Ignores the event and returns a task that is already complete with the session details held
     * as target.
     */
    @Override
    public PendingTask onResult(Object obj) {
        app.sessions.SessionEvent event = (app.sessions.SessionEvent) obj;
        return app.futures.Futures.completed((app.sessions.SessionDetails) this.target);
    }

    /**
     * A missing flag is read as false, and the value is applied only when the fragment's r() check
     * passes.
     */
    public void onFragmentResult(Bundle bundle) {
        SeriesBrowseFragment fragment = (SeriesBrowseFragment) this.target;
        if (fragment.r()) {
            fragment.setFavoriteRemoved(bundle.getBoolean("series_favorite_removed", false));
        }
    }

    /**
     * The event time is not stored; only the target and kind are kept.
     */
    public PlaybackTask(app.events.EventTime eventTime, Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public PlaybackTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at runtime, so the original throwable, checked
        // ones included, propagates unchanged through a signature that declares no checked
        // exception.
        throw (T) thrown;
    }
}
