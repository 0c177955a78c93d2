/*
 * Runs the SDK's one-time application startup through a singleton that AppAspect calls once per
 * process. onCreate works through a fixed order. First it records the context and installs the
 * AppMapper dependency mappings, then loads the config and passes file paths and the reporter id
 * to native code. Next it turns on debug logging if configured and sets up the remote logger and
 * A/B testing. After that it runs an optional engine callback found by reflection, links purchase
 * events to AutomatedEventLoger, starts the push manager, and finally starts cross promotion.
 * Later steps read mDalrodexConfig, so the config must be given the context before any of them
 * run. A second onCreate call throws IllegalStateException.
 */
package com.dalrodex.playscapeapp;

import android.app.Application;

import com.mominis.logger.RemoteLogger;
import com.dalrodex.abtesting.ABTestingManager;
import com.dalrodex.abtesting.ExternalABTestingMethods;
import com.dalrodex.abtesting.IABTestingSubscriber;
import com.dalrodex.abtesting.amazon.AmazonABTestingManager;
import com.dalrodex.gcm.services.IPushManager;
import com.dalrodex.gcm.services.ServiceProvider;
import com.dalrodex.iap.AndroidRemoteLoggerAspect;
import com.dalrodex.optin.dialog.IOptInDialog;
import com.dalrodex.optin.dialog.IOptOutMenuView;
import com.dalrodex.optin.dialog.OptInDialog;
import com.dalrodex.optin.dialog.OptInDialogController;
import com.dalrodex.optin.dialog.OptOutMenu;
import com.dalrodex.optin.dialog.OptOutMenuController;
import com.dalrodex.optin.dialog.SubscriptionService;
import com.dalrodex.optin.dialog.SubscriptionServiceImpl;
import com.dalrodex.optin.lifecycle.OptinManager;
import com.dalrodex.utils.AndroidUtils;
import com.dalrodex.utils.AppContextHolder;
import com.dalrodex.utils.L;
import com.dalrodex.utils.MoDi;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mominis.common.MoDiMapper;
import mominis.common.DalrodexSdk;
import mominis.common.services.analytics.IAnalytics;
import mominis.common.services.analytics.RemoteLoggerAnalytics;

public class DalrodexStartup {

    private ABTestingManager mABTestingManager = null;
    private DalrodexConfig mDalrodexConfig;
    private boolean mDebugMode;
    private boolean mOnCreateInvoked = false;
    /**
     * Assigned in the static block only after both native libraries have loaded, so the first
     * getInstance call also loads them and binds the native methods declared below.
     */
    private final static DalrodexStartup sInstance;

    private final static String L_TAG = "Dalrodex-Log";
    private final static String BUNDLED_META_DATA_REPORTER_ID = "DALRODEX_REPORTER_ID";
    private final static String ENGINE_STARTUP_CLASS_NAME = "com.dalrodex.playscapeapp.EngineStartupCallback";
    private final static String GOOGLE_CAMPAIGN_ID = "game_log";
    private final static String AMAZON_CAMPAIGN_ID = "amazon_game_log";
    private final static int DEFAULT_CP_INIT_TIMEOUT = 10;

    static {
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("dalrodex_pubkit");
        sInstance = new DalrodexStartup();
    }

    // Singleton, obtained through getInstance()
    DalrodexStartup() {

    }

    public static DalrodexStartup getInstance() {
        return sInstance;
    }

    /**
     * Contract for the optional engine class named by ENGINE_STARTUP_CLASS_NAME;
     * callStartupCallback creates it reflectively with its no-argument constructor and casts it to
     * this type.
     */
    public interface StartupCallback {
        public void onCreate(Application app);
    }

    public void onCreate(Application app) throws Exception {

        // This guard covers direct callers; AppAspect already calls only once per process through
        // its own flag.
        if (mOnCreateInvoked) {
            throw new IllegalStateException("onCreate() cannot be alled twice");
        }

        // The context and the mappings are installed before everything else, so the later steps
        // can look them up.
        AppContextHolder.setContext(app);
        MoDi.overrideMapper(new AppMapper());

        // The flag is set only after the two setters above, so if either of them throws, onCreate
        // may be called again.
        mOnCreateInvoked = true;

        // The config gets the application context before any getter is used; initJni below already
        // reads the reporter id from it.
        mDalrodexConfig = DalrodexConfig.getInstance();
        mDalrodexConfig.setContext(app);

        initJni(app);

        mDebugMode = mDalrodexConfig.getDebugMode();
        // When debug mode is off, L stays disabled, and every later logging call guarded by
        // L.isEnabled is skipped.
        if (mDebugMode) {
            L.enable(L_TAG);
        }

        initRemoteLogger(app);
        initABTestingSystem(app);
        callStartupCallback(app);
        // The listener is attached only after the remote logger, A/B testing and engine callback
        // are set up. Purchase events the aspect reports earlier reach whatever listener the
        // handler held then.
        AutomatedEventLoger eventLoger = new AutomatedEventLoger(app.getApplicationContext());
        AndroidRemoteLoggerAspect.initListener(eventLoger);

        // ServiceProvider must be initialised before getInstance can return the push manager used
        // on the next line.
        ServiceProvider.init(app);
        ((IPushManager) ServiceProvider.getInstance(IPushManager.class)).onStartup();

        initDalrodexCrossPromotion(app);
        if (L.isEnabled()) {
            L.d("dalrodex startup on create finished");
        }

    }

    /**
     * Elapsed time is measured across both building the settings and starting the listener. When
     * the SDK returns no listener, cross promotion is skipped but the timing is still logged.
     */
    private void initDalrodexCrossPromotion(Application app) throws Exception {
        long start = System.currentTimeMillis();
        DalrodexSdk.Settings settings = initCrossPromotionSettings();
        DalrodexSdk.LifecycleListener listener = DalrodexSdk.getLifecycleListener();
        if (listener != null) {
            listener.onApplicationStart(app, settings);
        }
        if (L.isEnabled()) {
            L.d("DalrodexApp.onCreate() took: %d", System.currentTimeMillis() - start);
        }

    }

    /**
     * Copies the cross-promotion URLs, sync timings and catalog category from the config into the
     * SDK settings. Any exception a getter throws propagates out of onCreate. originMode is fixed
     * to Auto and does not come from the config.
     */
    private DalrodexSdk.Settings initCrossPromotionSettings() throws Exception {
        DalrodexSdk.Settings settings = new DalrodexSdk.Settings();
        settings.catalogCategory = mDalrodexConfig.getCPMainCategory();
        settings.mobPartnerCampaignId = mDalrodexConfig.getMobPartnerCampaignId();
        settings.welcomeNotificationUrl = mDalrodexConfig.getCPWelcomeNotificationUrl();
        settings.userDataUpdateUrl = mDalrodexConfig.getCPUserDataUpdateUrl();
        settings.userDataLoginUrl = mDalrodexConfig.getCPUserDataLoginUrl();
        settings.syncCategoriesUrl = mDalrodexConfig.getCPCategoriesUrl();
        settings.syncResolutionsUrl = mDalrodexConfig.getCPResolutionsUrl();
        settings.syncCatalogUrl = mDalrodexConfig.getCPCatalogUrl();
        settings.syncMissionsUrl = mDalrodexConfig.getCPMissionsUrl();
        settings.initDelaySeconds = mDalrodexConfig.getCPInitTimeout();
        settings.initialFailureDelayMin = mDalrodexConfig.getCPSyncInitialFailureDelayMin();
        settings.failureRecedeFactor = mDalrodexConfig.getCPSyncFailureRecedeFactor();
        settings.maxFailureDelayMin = mDalrodexConfig.getCPSyncMaxFailureDelayMin();
        settings.minRandomDelaySec = mDalrodexConfig.getCPSyncMinRandomDelaySec();
        settings.maxRandomDelaySec = mDalrodexConfig.getCPSyncMaxRandomDelaySec();
        settings.minMinutesBetweenSyncs = mDalrodexConfig.getCPSyncMinMinutesBetweenSyncs();
        settings.periodicSyncMinutes = mDalrodexConfig.getCPSyncPeriodicSyncMinutes();
        settings.maxMinutesFromLastLaunch = mDalrodexConfig.getCPSyncMaxMinutesFromLastLaunch();
        settings.gameNotificationsDownloadUri = mDalrodexConfig.getCPNotificationDownloadUrl();
        settings.originMode = AndroidUtils.OriginMode.Auto;
        return settings;
    }

    /**
     * A missing engine class is treated as normal and startup continues. If instantiation fails
     * with InstantiationException or IllegalAccessException, the failure is logged when logging is
     * on, and startup goes on without the callback.
     */
    private void callStartupCallback(Application context) {
        Class<?> clazz;
        try {
            clazz = Class.forName(ENGINE_STARTUP_CLASS_NAME);
        } catch (ClassNotFoundException e) {
            if (L.isEnabled()) {
                L.d("Engine callback NOT found, continuing as usual...");
            }
            return;
        }

        StartupCallback callback;
        try {
            callback = (StartupCallback) clazz.newInstance();
            if (L.isEnabled()) {
                L.d("Executing engine callback...");
            }
            callback.onCreate(context);

            if (L.isEnabled()) {
                L.d("Executing engine finished...");
            }

        } catch (InstantiationException e) {
            if (L.isEnabled()) {
                L.e(e, "Failed instansiating engine callback.");
            }
            return;
        } catch (IllegalAccessException e) {
            if (L.isEnabled()) {
                L.e(e, "Failed invoking engine callback.");
            }
            return;
        }

    }

    /**
     * Passes the private and public file paths and the reporter id to the
     * native side.
     */
    private void initJni(Application context) {
        // The private files directory is always passed; only the public path depends on the write
        // test below.
        String privatePath = context.getFilesDir().getAbsolutePath();
        setPrivateFilesPath(privatePath);

        // getExternalFilesDir returns null when external storage is not available, and in that
        // case native code receives an empty public path.
        File publicDir = context.getExternalFilesDir(null);
        String publicPath = "";

        if (publicDir != null) {
            // The current time in milliseconds makes the name unlikely to clash, for example 12345
            // gives "test_file12345___.tmp".
            String testFileName = "test_file" + System.currentTimeMillis() + "___.tmp";
            File testFile = new File(publicDir, testFileName);
            // The public path is used only if a file can be written there
            try {
                testFile.createNewFile();
            } catch (IOException e) {
                // not writable, the public path stays empty
            }
            // The check uses exists() rather than the result of createNewFile, so an already
            // existing file of that name also counts as proof the directory is usable, and it is
            // then deleted.
            if (testFile != null && testFile.exists()) {
                publicPath = publicDir.getAbsolutePath();
                testFile.delete();
            }
        }
        setPublicFilesPath(publicPath);

        // The reporter id is sent only after both paths, so native reporting starts with its file
        // locations already set.
        initReport(mDalrodexConfig.getReporterId());
    }

    private native void setPrivateFilesPath(String path);

    private native void setPublicFilesPath(String path);

    private native void initReport(String reporterId);

    /**
     * Only an Amazon origin switches to AMAZON_CAMPAIGN_ID; every other origin, including unknown
     * ones, keeps GOOGLE_CAMPAIGN_ID.
     */
    private void initRemoteLogger(Application context) {
        String campaignId = GOOGLE_CAMPAIGN_ID;
        AndroidUtils.PackageOrigin origin = AndroidUtils.getPackageOrigin(context, context.getPackageName());
        if (origin.getOrigin() == AndroidUtils.PackageOrigin.Origin.Amazon) {
            campaignId = AMAZON_CAMPAIGN_ID;
        }
        RemoteLogger.init(context, mDalrodexConfig.getRemoteLoggerUrl(), campaignId, mDalrodexConfig.getPublishingKitVersion(), mDalrodexConfig.getReporterId(),
                mDalrodexConfig.getRemoteLoggerDumpSizeThresholdBytes(), -1, mDalrodexConfig.getRemoteLoggerFileSizeLimitBytes(), mDalrodexConfig.getRemoteLoggerEntrySizeLimitBytes());

    }

    /**
     * When A/B testing is disabled, no manager is created and mABTestingManager stays null.
     */
    private void initABTestingSystem(Application app) {
        if (mDalrodexConfig.getEnableABTestingSystem()) {
            mABTestingManager = new AmazonABTestingManager(app);
            // Subscribers are registered before the manager is handed to ExternalABTestingMethods
            // and before the asynchronous fetch begins, so they are already in place when
            // experiment data starts loading.
            registerABTestingSubscribers();
            ExternalABTestingMethods.setABTestingManager(mABTestingManager);
            mABTestingManager.getExperimentsDataFromServerAsync();
        }
    }

    private void registerABTestingSubscribers() {

        // Each experiment names a subscriber class that is created reflectively. A class that
        // cannot be found or instantiated skips only that experiment; the loop carries on with the
        // rest.
        List<ExperimentConfigElement> experimentConfigs = mDalrodexConfig.getAllExperimentsConfig();
        Class<?> clazz;
        for (ExperimentConfigElement currentExperimentConfig : experimentConfigs) {
            try {
                clazz = Class.forName(currentExperimentConfig.getExperimentType());
            } catch (ClassNotFoundException e) {
                if (L.isEnabled()) {
                    L.e("subscriber %s for experiment %s NOT found", currentExperimentConfig.getExperimentType(), currentExperimentConfig.getExperimentName());
                }
                continue;
            }

            try {
                IABTestingSubscriber subscriber = (IABTestingSubscriber) clazz.newInstance();
                if (L.isEnabled()) {
                    L.d("Register subscriber type %s for experiment %s", currentExperimentConfig.getExperimentType(), currentExperimentConfig.getExperimentName());
                }
                mABTestingManager.registerABTestingSubscriber(currentExperimentConfig.getExperimentName(), subscriber);

            } catch (InstantiationException e) {
                if (L.isEnabled()) {
                    L.e(e, "Failed instansiating subscriber %s for experiment %s", currentExperimentConfig.getExperimentType(), currentExperimentConfig.getExperimentName());
                }
            } catch (IllegalAccessException e) {
                if (L.isEnabled()) {
                    L.e(e, "Failed invoking subscriber %s for experiment %s", currentExperimentConfig.getExperimentType(), currentExperimentConfig.getExperimentName());
                }
            }
        }

    }

    /**
     * Non-static inner class installed by onCreate through MoDi.overrideMapper. It keeps the base
     * mappings by calling super first, then adds the two singleton bindings and the plain mappings
     * for the opt-in and opt-out classes.
     */
    private class AppMapper extends MoDiMapper {

        @Override
        protected void performMappings() {
            super.performMappings();
            mapSingleton(SubscriptionService.class, SubscriptionServiceImpl.class);
            mapSingleton(IAnalytics.class, RemoteLoggerAnalytics.class);

            map(IOptOutMenuView.class, OptOutMenu.class);
            map(IOptInDialog.class, OptInDialog.class);

            map(OptinManager.class);
            map(OptInDialogController.class);
            map(OptOutMenuController.class);
        }

    }

}
