/*
 * Process-wide SDK state. init checks the context and the pre-init flag, then fills in
 * identifiers, configuration, logging, account, executor, network and database helpers, registers
 * activity lifecycle tracking and starts background setup. The getters create their object on
 * first use, so code running before init still gets a default instance. EventTracker's enabled
 * flag shows the outcome: false after a failed check, true once setup gets past the helpers.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.vg0;

import app.platform.AnalyticsBridge;
import app.rollout.SettingsLoader;
import app.telemetry.BackgroundTask;
import app.vpn.util.AccountManager;
import app.workdb.CheckUtils;
import brush.BrushFactory;
import events.EventDatabase;
import exec.TaskExecutor;
import logging.SdkLog;
import payload.PrefsStore;
import settings.S2SConfig;
import state.DeviceIds;
import state.SdkConfig;
import track.db.SeDbManager;
import version.SdkVersion;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkGlobal {
    public S2SConfig extraConfig;
    public Context context;

    public String appId;
    public boolean debugMode = false;

    public PrivacyConfig config;
    public String sessionId;
    public AnalyticsBridge utils;
    public PrefsStore preferenceHelper;
    public String cachePath;

    public BrushFactory dataManager;
    /**
     * volatile, so a replacement made by init is visible to other threads reading through
     * getUserInfo.
     */
    public volatile DeviceIds userInfo;
    public SdkLog eventCache;
    public SdkConfig remoteConfig;
    public TaskExecutor executor;
    public AccountManager accountManager;
    public SeDbManager networkManager;
    public JsAppInterface jsInterface;
    public ActivityTracker activityCallbacks;
    public SessionTracker tracker;
    public Timer refreshTimer;
    public int status;
    public boolean active;
    public boolean finished;

    public final DeviceIds getUserInfo() {
        // Creates a DeviceIds only while none is set; init replaces it with a new one regardless.
        if (this.userInfo == null) {
            this.userInfo = new DeviceIds();
        }
        return this.userInfo;
    }

    public final SdkLog getEventCache() {
        // A log created here before init uses debugMode false; init later replaces it with one
        // built from the configured flag.
        if (this.eventCache == null) {
            this.eventCache = new SdkLog(this.debugMode, 8);
        }
        return this.eventCache;
    }

    public final SdkConfig getRemoteConfig() {
        if (this.remoteConfig == null) {
            this.remoteConfig = new SdkConfig();
        }
        return this.remoteConfig;
    }

    public final TaskExecutor getExecutor() {
        if (this.executor == null) {
            this.executor = new TaskExecutor(3);
        }
        return this.executor;
    }

    public final AccountManager getAccountManager() {
        if (this.accountManager == null) {
            this.accountManager = new AccountManager();
        }
        return this.accountManager;
    }

    /**
     * Must run after the pre-init step has stored is_pre_init. Each failed check logs, disables
     * tracking and returns without setting the remaining fields.
     */
    public final void init(Context ctx, PrivacyConfig config) {
        if (ctx == null) {
            Log.e("TorleLiaSDK.Global", "context can not be null");
            EventTracker.instance.enabled = false;
            if (CheckUtils.isNotNull(null)) {
                throw null;
            }
            return;
        }

        if (this.preferenceHelper == null) {
            // The pre-init check below reads the static PrefsStore.prefs, so the store is obtained
            // first.
            this.preferenceHelper = PrefsStore.getInstance(ctx);
        }

        if (!PrefsStore.prefs.getBoolean("is_pre_init", false)) {
            Log.e("TorleLiaSDK.Global", "please preInit first !");
            EventTracker.instance.enabled = false;
            if (CheckUtils.isNotNull(null)) {
                throw null;
            }
            return;
        }

        if (TextUtils.isEmpty("YOUR_APP_ID")) {
            Log.e("TorleLiaSDK.Global", "advertiserID appID userId or token can not be empty");
            EventTracker.instance.enabled = false;
            if (CheckUtils.isNotNull(null)) {
                throw null;
            }
            return;
        }

        this.appId = "YOUR_APP_ID";
        this.config = config;
        this.debugMode = config.debugMode;
        this.context = ctx;

        // A new 32-character session id for each init: a random UUID with its four dashes removed
        // from 36 characters.
        this.sessionId = UUID.randomUUID().toString().replace("-", "");
        this.utils = new AnalyticsBridge(17);

        // Keeps an Application as given and otherwise stores the application context, so the
        // global does not hold the caller's Activity.
        if (ctx instanceof Application) {
            this.context = ctx;
        } else {
            this.context = ctx.getApplicationContext();
        }

        File filesDir = ctx.getFilesDir();
        if (CheckUtils.isNotNull(filesDir) && filesDir.exists()) {
            // cachePath stays null when the files directory is missing.
            this.cachePath = ctx.getFilesDir().getAbsolutePath() + "/solar_engine_cache";
        }

        int buildCode = SdkVersion.code;
        this.eventCache = new SdkLog(this.debugMode, 8);

        HashMap extras = config.customProperties;
        SettingsLoader settings = new SettingsLoader();
        settings.values = new ConcurrentHashMap<>();
        // The values map is a ConcurrentHashMap, which rejects null keys and values, so a null
        // entry in the custom properties throws here.
        if (CheckUtils.isNotNull(extras)) {
            ((ConcurrentHashMap) settings.values).putAll(extras);
        }
        this.dataManager = new BrushFactory(0);
        this.extraConfig = config.extraConfig;
        this.userInfo = new DeviceIds();

        // An existing account manager, executor, JS interface and remote config survive a repeated
        // init. The data manager, user info, log and network manager are replaced on every init
        // that gets this far.
        if (this.accountManager == null) {
            this.accountManager = new AccountManager();
        }

        if (this.executor == null) {
            this.executor = new TaskExecutor(3);
        }

        if (this.jsInterface == null) {
            this.jsInterface = new JsAppInterface();
        }

        if (this.remoteConfig == null) {
            this.remoteConfig = new SdkConfig();
        }

        this.networkManager = new SeDbManager(6);
        new WeakReference(ctx);

        EventTracker.instance.enabled = true;

        Application application = (Application) ctx.getApplicationContext();
        if (CheckUtils.isNotNull(application)) {
            this.activityCallbacks = new ActivityTracker();
            // This registration is what lets ActivityTracker receive lifecycle events for every
            // activity in the app.
            application.registerActivityLifecycleCallbacks(this.activityCallbacks);
        }

        SeDbManager db = EventDatabase.manager;
        // The helper is swapped under the shared manager's lock, so code synchronizing on that
        // manager sees the new helper.
        synchronized (db) {
            db.dbHelper = new vg0(ctx, 1);
        }

        ExecutorService initExecutor = Executors.newSingleThreadExecutor();
        // The rest of setup runs in BackgroundTask type 1 on a one-off thread, so init returns
        // before that work is done.
        initExecutor.submit(new BackgroundTask(1, this));
        initExecutor.shutdown();

        this.utils.getClass();
        SdkGlobal global = DeviceUtils.global;
        Log.e("TorleLiaSDK.Global", "solar engine SDK init success!");
    }
}
