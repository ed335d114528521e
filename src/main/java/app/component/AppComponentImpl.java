package app.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import app.appinfo.AppDetailsProvider;
import app.appinfo.ContextHolder;
import app.messaging.r_2;
import app.core.ServiceDependencies;
import app.di2.ProviderFactory;
import app.dispatch2.BrimevioSettings;
import info.CellCollector;
import info.CollectorFactory;
import info.CollectorsFactory;
import info.ConnectivityCollector;
import app.info.DeviceInfoMessageSource;
import app.info.GeoLocationSource;
import info.InfoCollector;
import info.LocationCollector;
import info.LocationInfoSource;
import info.TelephonyInfoSource;
import app.brimevio.BrimevioComponent;
import scheduling.TaskProvider;
import tasks.CollectionTasks;
import tasks.DatalyticsTasks;
import tasks.TaskDependencies;
import tasks.TaskRunner;
import tasks.TasksFactory;
import app.worker.ConfigStore;
import worker.MoshiWrapper;

import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.datalytics.tasks.DatalyticsCollectionTask;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.HttpUtils;
import co.brimevio.plus.utils.NetworkInfoHelper;
import co.brimevio.plus.utils.BrimevioStorage;

/**
 * Wires the data-collection objects from a single BrimevioComponent. The nested providers keep no
 * value of their own. They read from the component again on every get().
 */
public final class AppComponentImpl implements AppComponent {

    public final BrimevioComponent appComponent;
    public hf.a_2<CollectionTasks> collectorExecutorProvider;
    public hf.a_2<co.brimevio.plus.datalytics.collectors.c> collectorsProvider;
    public PostOfficeProvider postOfficeProvider;
    public ConfigProvider configProvider;
    public CollectorFactory collectorFactory;
    public ContextProvider contextProvider;
    public TelephonyProvider telephonyProvider;
    public ApiKeyProvider apiKeyProvider;
    public BrimevioConfigProvider brimevioConfigProvider;
    public DeviceInfoProvider deviceInfoProvider;

    public AppComponentImpl(
            BrimevioComponent appComponent) {
        this.appComponent = appComponent;
        // initialize runs inside the constructor, so every provider field is set before any public
        // method of this object can be called.
        initialize(appComponent);
    }

    /**
     * Order matters here. collectorFactory, CollectorsFactory and TasksFactory receive provider
     * fields assigned above them. Moving an assignment below its first use would hand null to that
     * factory.
     */
    private void initialize(final BrimevioComponent appComponent) {
        this.postOfficeProvider = new PostOfficeProvider(appComponent);
        this.configProvider = new ConfigProvider(appComponent);
        // The PreferencesProvider created inline is kept in no field and is reachable only through
        // collectorFactory.
        this.collectorFactory = new CollectorFactory(configProvider, new PreferencesProvider(appComponent), 0);
        this.contextProvider = new ContextProvider(appComponent);
        this.telephonyProvider = new TelephonyProvider(appComponent);
        this.apiKeyProvider = new ApiKeyProvider(appComponent);
        this.brimevioConfigProvider = new BrimevioConfigProvider(appComponent);
        this.deviceInfoProvider = new DeviceInfoProvider(appComponent);
        // Must stay after deviceInfoProvider, the last of the five providers it receives.
        this.collectorsProvider = rd.a_2.a(new CollectorsFactory(contextProvider, telephonyProvider, apiKeyProvider, brimevioConfigProvider, deviceInfoProvider, 0));
        // These providers are shared by several collectors below.
        ConnectivityProvider connectivityProvider = new ConnectivityProvider(appComponent);
        NetworkInfoProvider networkInfoProvider = new NetworkInfoProvider(appComponent);
        LocationProvider locationProvider = new LocationProvider(appComponent);
        // Arguments are positional. The two InfoCollector instances take different providers and a
        // different trailing argument (1 inside LocationCollector, 0 standalone), so swapping them
        // changes what each one receives.
        this.collectorExecutorProvider =
                rd.a_2.a(new TasksFactory(postOfficeProvider, collectorFactory, collectorsProvider, new ConnectivityCollector(0, connectivityProvider), new LocationCollector(networkInfoProvider, new InfoCollector(deviceInfoProvider, new HttpUtilsProvider(
                        appComponent), brimevioConfigProvider, apiKeyProvider, 1), locationProvider, configProvider), new CellCollector(contextProvider, telephonyProvider, connectivityProvider, configProvider, 0), new InfoCollector(contextProvider, locationProvider, networkInfoProvider, apiKeyProvider, 0), new StorageProvider(appComponent)));
    }

    @Override
    public final BrimevioLifecycle getLifecycle() {
        BrimevioLifecycle lifecycle = appComponent.getLifecycle();
        r_2.r(lifecycle);
        return lifecycle;
    }

    @Override
    public final TaskRunner getTaskRunner() {
        // Builds a new TaskRunner on each call, so a caller that calls this twice holds two
        // distinct instances.
        ConfigStore configStore = appComponent.getConfigStore();
        r_2.r(configStore);
        TaskScheduler taskScheduler = appComponent.getTaskScheduler();
        r_2.r(taskScheduler);
        return new TaskRunner(configStore, taskScheduler);
    }

    @Override
    public final DatalyticsTasks getDatalyticsTasks() {
        // Every value is fetched from the component again. Several, such as the config store,
        // context, HTTP client, system info, signature provider, account store and app details,
        // are fetched more than once, once for each object built below.
        Context context = appComponent.getContext();
        r_2.r(context);
        BrimevioStorage brimevioStorage = appComponent.getBrimevioStorage();
        r_2.r(brimevioStorage);
        ConfigStore configStore = appComponent.getConfigStore();
        r_2.r(configStore);
        CollectionTasks collectorExecutor = collectorExecutorProvider.get();
        MoshiWrapper httpClient = appComponent.getHttpClient();
        r_2.r(httpClient);
        appinfo.LocationProvider systemInfo = appComponent.getSystemInfo();
        r_2.r(systemInfo);
        // A second get() for TaskDependencies. Whether it yields the same CollectionTasks as
        // collectorExecutor depends on the provider, not on this method.
        CollectionTasks dependencyExecutor = collectorExecutorProvider.get();
        // This TaskRunner and the one from the later getTaskRunner() call are separate instances.
        TaskRunner dependencyRunner = getTaskRunner();
        ConfigStore dependencyConfig = appComponent.getConfigStore();
        r_2.r(dependencyConfig);
        TaskDependencies taskDependencies = new TaskDependencies(dependencyExecutor, dependencyRunner, dependencyConfig);
        co.brimevio.plus.datalytics.collectors.c collectors = collectorsProvider.get();
        ContextHolder signatureProvider = appComponent.getSignatureProvider();
        r_2.r(signatureProvider);
        DeviceInfoMessageSource deviceInfoMessageSource = new DeviceInfoMessageSource(signatureProvider);
        Context telephonyContext = appComponent.getContext();
        r_2.r(telephonyContext);
        // The telephony manager is the only value in this method that is not passed to r_2.r
        // before use.
        TelephonyManager telephonyManager = appComponent.getTelephonyManager();
        ContextHolder telephonySignatureProvider = appComponent.getSignatureProvider();
        r_2.r(telephonySignatureProvider);
        AppDetailsProvider telephonyAppDetails = appComponent.getAppDetailsProvider();
        r_2.r(telephonyAppDetails);
        TelephonyInfoSource telephonyInfoSource = new TelephonyInfoSource(telephonyContext, telephonyManager, telephonySignatureProvider, telephonyAppDetails);
        NetworkInfoHelper networkInfoHelper = appComponent.getNetworkInfoHelper();
        r_2.r(networkInfoHelper);
        MoshiWrapper serviceHttpClient = appComponent.getHttpClient();
        r_2.r(serviceHttpClient);
        HttpUtils httpUtils = appComponent.getHttpUtils();
        r_2.r(httpUtils);
        ConfigStore serviceConfig = appComponent.getConfigStore();
        r_2.r(serviceConfig);
        BrimevioSettings serviceSettings = appComponent.getAccountStore();
        r_2.r(serviceSettings);
        ServiceDependencies serviceDependencies = new ServiceDependencies(serviceHttpClient, httpUtils, serviceConfig, serviceSettings);
        appinfo.LocationProvider geoSystemInfo = appComponent.getSystemInfo();
        r_2.r(geoSystemInfo);
        AppDetailsProvider geoAppDetails = appComponent.getAppDetailsProvider();
        r_2.r(geoAppDetails);
        GeoLocationSource geoLocationSource = new GeoLocationSource(networkInfoHelper, serviceDependencies, geoSystemInfo, geoAppDetails);
        Context locationContext = appComponent.getContext();
        r_2.r(locationContext);
        appinfo.LocationProvider locationSystemInfo = appComponent.getSystemInfo();
        r_2.r(locationSystemInfo);
        NetworkInfoHelper locationNetworkInfo = appComponent.getNetworkInfoHelper();
        r_2.r(locationNetworkInfo);
        BrimevioSettings locationSettings = appComponent.getAccountStore();
        r_2.r(locationSettings);
        LocationInfoSource locationInfoSource = new LocationInfoSource(locationContext, locationSystemInfo, locationNetworkInfo, locationSettings);
        // getGeofenceManager always constructs a new manager, so this one is distinct from the one
        // built by getGeofenceTracker.
        co.brimevio.plus.datalytics.geofence.a_2 geofenceManager = getGeofenceManager();
        TaskRunner taskRunner = getTaskRunner();
        // Arguments are positional and must follow the DatalyticsTasks constructor order.
        return new DatalyticsTasks(context, brimevioStorage, configStore, collectorExecutor, httpClient, systemInfo, taskDependencies, collectors, deviceInfoMessageSource, telephonyInfoSource, geoLocationSource, locationInfoSource, geofenceManager, taskRunner);
    }

    @Override
    public final PostOffice getPostOffice() {
        PostOffice postOffice = appComponent.getPostOffice();
        r_2.r(postOffice);
        return postOffice;
    }

    @Override
    public final ProviderFactory getGeofenceTracker() {
        // Builds fresh TaskDependencies and a fresh geofence manager on every call.
        PostOffice postOffice = appComponent.getPostOffice();
        r_2.r(postOffice);
        CollectionTasks collectorExecutor = collectorExecutorProvider.get();
        TaskRunner taskRunner = getTaskRunner();
        ConfigStore configStore = appComponent.getConfigStore();
        r_2.r(configStore);
        TaskDependencies taskDependencies = new TaskDependencies(collectorExecutor, taskRunner, configStore);
        co.brimevio.plus.datalytics.geofence.a_2 geofenceManager = getGeofenceManager();
        return new ProviderFactory(postOffice, taskDependencies, geofenceManager);
    }

    /**
     * Constructs a new manager on each call, and this class keeps no reference to it.
     */
    @Override
    public final co.brimevio.plus.datalytics.geofence.a_2 getGeofenceManager() {
        Context context = appComponent.getContext();
        r_2.r(context);
        PostOffice postOffice = appComponent.getPostOffice();
        r_2.r(postOffice);
        TaskScheduler taskScheduler = appComponent.getTaskScheduler();
        r_2.r(taskScheduler);
        TaskProvider taskProvider = appComponent.getTaskProvider();
        r_2.r(taskProvider);
        BrimevioStorage brimevioStorage = appComponent.getBrimevioStorage();
        r_2.r(brimevioStorage);
        MoshiWrapper httpClient = appComponent.getHttpClient();
        r_2.r(httpClient);
        return new co.brimevio.plus.datalytics.geofence.a_2(context, postOffice, taskScheduler, taskProvider, brimevioStorage, httpClient);
    }

    @Override
    public final void injectDatalyticsTask(DatalyticsCollectionTask task) {
        ConfigStore configStore = appComponent.getConfigStore();
        r_2.r(configStore);
        task.brimevioConfig = configStore;
        task.collectorExecutor = collectorExecutorProvider.get();
    }

    /**
     * Each nested provider defers the component lookup until get(). This lets initialize wire the
     * graph without requesting any value.
     */
    public static final class PostOfficeProvider implements hf.a_2<PostOffice> {

        public final BrimevioComponent appComponent;

        public PostOfficeProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final PostOffice get() {
            PostOffice postOffice = appComponent.getPostOffice();
            r_2.r(postOffice);
            return postOffice;
        }
    }

    /**
     * Supplies the component's AppDetailsProvider. BrimevioConfigProvider is the one that supplies
     * ConfigStore.
     */
    public static final class ConfigProvider implements hf.a_2<AppDetailsProvider> {

        public final BrimevioComponent appComponent;

        public ConfigProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final AppDetailsProvider get() {
            AppDetailsProvider appDetailsProvider = appComponent.getAppDetailsProvider();
            r_2.r(appDetailsProvider);
            return appDetailsProvider;
        }
    }

    public static final class PreferencesProvider implements hf.a_2<SharedPreferences> {

        public final BrimevioComponent appComponent;

        public PreferencesProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final SharedPreferences get() {
            SharedPreferences preferences = appComponent.getSharedPreferences();
            r_2.r(preferences);
            return preferences;
        }
    }

    public static final class ContextProvider implements hf.a_2<Context> {

        public final BrimevioComponent appComponent;

        public ContextProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Context get() {
            Context context = appComponent.getContext();
            r_2.r(context);
            return context;
        }
    }

    /**
     * Returns the component's TelephonyManager without the r_2.r call that the other providers
     * make.
     */
    public static final class TelephonyProvider implements hf.a_2<TelephonyManager> {

        public final BrimevioComponent appComponent;

        public TelephonyProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final TelephonyManager get() {
            return appComponent.getTelephonyManager();
        }
    }

    /**
     * Supplies the account store, typed as BrimevioSettings.
     */
    public static final class ApiKeyProvider implements hf.a_2<BrimevioSettings> {

        public final BrimevioComponent appComponent;

        public ApiKeyProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final BrimevioSettings get() {
            BrimevioSettings settings = appComponent.getAccountStore();
            r_2.r(settings);
            return settings;
        }
    }

    public static final class BrimevioConfigProvider implements hf.a_2<ConfigStore> {

        public final BrimevioComponent appComponent;

        public BrimevioConfigProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final ConfigStore get() {
            ConfigStore configStore = appComponent.getConfigStore();
            r_2.r(configStore);
            return configStore;
        }
    }

    /**
     * Supplies the component's HTTP client, typed as MoshiWrapper.
     */
    public static final class DeviceInfoProvider implements hf.a_2<MoshiWrapper> {

        public final BrimevioComponent appComponent;

        public DeviceInfoProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final MoshiWrapper get() {
            MoshiWrapper httpClient = appComponent.getHttpClient();
            r_2.r(httpClient);
            return httpClient;
        }
    }

    /**
     * Supplies the component's signature provider, typed as ContextHolder.
     */
    public static final class ConnectivityProvider implements hf.a_2<ContextHolder> {

        public final BrimevioComponent appComponent;

        public ConnectivityProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final ContextHolder get() {
            ContextHolder signatureProvider = appComponent.getSignatureProvider();
            r_2.r(signatureProvider);
            return signatureProvider;
        }
    }

    public static final class NetworkInfoProvider implements hf.a_2<NetworkInfoHelper> {

        public final BrimevioComponent appComponent;

        public NetworkInfoProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final NetworkInfoHelper get() {
            NetworkInfoHelper networkInfoHelper = appComponent.getNetworkInfoHelper();
            r_2.r(networkInfoHelper);
            return networkInfoHelper;
        }
    }

    public static final class HttpUtilsProvider implements hf.a_2<HttpUtils> {

        public final BrimevioComponent appComponent;

        public HttpUtilsProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final HttpUtils get() {
            HttpUtils httpUtils = appComponent.getHttpUtils();
            r_2.r(httpUtils);
            return httpUtils;
        }
    }

    /**
     * This class shares its simple name with appinfo.LocationProvider, which is why that type is
     * written fully qualified throughout this file.
     */
    public static final class LocationProvider implements hf.a_2<appinfo.LocationProvider> {

        public final BrimevioComponent appComponent;

        public LocationProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final appinfo.LocationProvider get() {
            appinfo.LocationProvider systemInfo = appComponent.getSystemInfo();
            r_2.r(systemInfo);
            return systemInfo;
        }
    }

    public static final class StorageProvider implements hf.a_2<BrimevioStorage> {

        public final BrimevioComponent appComponent;

        public StorageProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final BrimevioStorage get() {
            BrimevioStorage brimevioStorage = appComponent.getBrimevioStorage();
            r_2.r(brimevioStorage);
            return brimevioStorage;
        }
    }
}
