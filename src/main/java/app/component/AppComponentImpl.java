/*
 * Builds a data-collection object graph from one BrimevioComponent, which supplies all base
 * objects. initialize() wraps component getters in small Provider classes and feeds them to
 * CollectorsFactory and TasksFactory, whose results DoubleCheck memoizes. The getters then build
 * DatalyticsModule, ProviderFactory, GeofenceManager and TaskRunner anew on each call, asking the
 * component again for each dependency. Most values are null-checked through Preconditions, which
 * throws on null. injectDatalyticsTask writes a task's fields from the same sources.
 */
package app.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import app.appinfo.AppDetailsProvider;
import app.appinfo.ContextHolder;
import dagger.internal.Preconditions;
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
import info.WifiInfoCollector;
import info.TelephonyInfoSource;
import app.brimevio.BrimevioComponent;
import app.messaging2.CourierRegistry;
import tasks.CollectionTasks;
import co.brimevio.plus.datalytics.DatalyticsModule;
import tasks.TaskRunner;
import tasks.TasksFactory;
import app.worker.ConfigStore;
import app.worker.BrimevioMoshi;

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

    /**
     * Kept after initialize() because the getters below keep reading base objects from it, not
     * from cached copies.
     */
    public final BrimevioComponent appComponent;
    /**
     * Wrapped in DoubleCheck, so the first get() builds CollectionTasks through TasksFactory.
     * Later calls, from the getters and from injectDatalyticsTask, return that same instance.
     */
    public javax.inject.Provider<CollectionTasks> collectorExecutorProvider;
    /**
     * Also wrapped in DoubleCheck, so CollectorsFactory yields a single Collectors. TasksFactory
     * receives this provider, not a value.
     */
    public javax.inject.Provider<co.brimevio.plus.datalytics.collectors.Collectors> collectorsProvider;
    /**
     * These provider fields are assigned in initialize() and passed to the factories there. None
     * of them caches what it returns.
     */
    public PostOfficeProvider postOfficeProvider;
    public ConfigProvider configProvider;
    public CollectorFactory collectorFactory;
    public ContextProvider contextProvider;
    public TelephonyProvider telephonyProvider;
    public ApiKeyProvider apiKeyProvider;
    public BrimevioConfigProvider brimevioConfigProvider;
    public DeviceInfoProvider deviceInfoProvider;

    /**
     * initialize() must finish here, because the getters call collectorExecutorProvider.get() and
     * collectorsProvider.get(), which would throw NullPointerException on unset fields.
     */
    public AppComponentImpl(
            BrimevioComponent appComponent) {
        this.appComponent = appComponent;
        initialize(appComponent);
    }

    /**
     * Order matters: each factory receives provider objects that must already be assigned.
     * configProvider comes before collectorFactory and collectorsProvider before TasksFactory,
     * because a later assignment would pass null.
     */
    private void initialize(final BrimevioComponent appComponent) {
        this.postOfficeProvider = new PostOfficeProvider(appComponent);
        this.configProvider = new ConfigProvider(appComponent);
        // PreferencesProvider is created inline since CollectorFactory is its only user.
        this.collectorFactory = new CollectorFactory(configProvider, new PreferencesProvider(appComponent), 0);
        this.contextProvider = new ContextProvider(appComponent);
        this.telephonyProvider = new TelephonyProvider(appComponent);
        this.apiKeyProvider = new ApiKeyProvider(appComponent);
        this.brimevioConfigProvider = new BrimevioConfigProvider(appComponent);
        this.deviceInfoProvider = new DeviceInfoProvider(appComponent);
        // CollectorsFactory gets the context, telephony manager, account store, config store and
        // HTTP client providers, in that order.
        this.collectorsProvider = dagger.internal.DoubleCheck.provider(new CollectorsFactory(contextProvider, telephonyProvider, apiKeyProvider, brimevioConfigProvider, deviceInfoProvider, 0));
        // These providers are shared by several collectors below.
        ConnectivityProvider connectivityProvider = new ConnectivityProvider(appComponent);
        NetworkInfoProvider networkInfoProvider = new NetworkInfoProvider(appComponent);
        LocationProvider locationProvider = new LocationProvider(appComponent);
        // Two InfoCollector objects are built with different providers and a trailing 1 or 0: one
        // is nested inside LocationCollector, the other goes straight to TasksFactory. The
        // collectors are created once here, and only the CollectionTasks that TasksFactory yields
        // on the first get() is cached.
        this.collectorExecutorProvider =
                dagger.internal.DoubleCheck.provider(new TasksFactory(postOfficeProvider, collectorFactory, collectorsProvider, new ConnectivityCollector(0, connectivityProvider), new LocationCollector(networkInfoProvider, new InfoCollector(deviceInfoProvider, new HttpUtilsProvider(
                        appComponent), brimevioConfigProvider, apiKeyProvider, 1), locationProvider, configProvider), new CellCollector(contextProvider, telephonyProvider, connectivityProvider, configProvider, 0), new InfoCollector(contextProvider, locationProvider, networkInfoProvider, apiKeyProvider, 0), new StorageProvider(appComponent)));
    }

    /**
     * Returns the component's own lifecycle object, not a new one. A null value makes
     * Preconditions throw.
     */
    @Override
    public final BrimevioLifecycle getLifecycle() {
        BrimevioLifecycle lifecycle = appComponent.getLifecycle();
        Preconditions.checkNotNullFromComponent(lifecycle);
        return lifecycle;
    }

    /**
     * Makes a new TaskRunner on each call. getDatalyticsTasks calls this twice and
     * getGeofenceTracker once, so each holds separate runners over whatever config store and
     * scheduler the component returns at that moment.
     */
    @Override
    public final TaskRunner getTaskRunner() {
        ConfigStore configStore = appComponent.getConfigStore();
        Preconditions.checkNotNullFromComponent(configStore);
        TaskScheduler taskScheduler = appComponent.getTaskScheduler();
        Preconditions.checkNotNullFromComponent(taskScheduler);
        return new TaskRunner(configStore, taskScheduler);
    }

    /**
     * Fourteen inputs are gathered in constructor order. The context, config store, HTTP client,
     * system info, signature provider, app details, account store and network helper are each
     * requested from the component more than once. Each of those requests is checked on its own,
     * so the first null result throws before the module is built.
     */
    @Override
    public final DatalyticsModule getDatalyticsTasks() {
        Context context = appComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        BrimevioStorage brimevioStorage = appComponent.getBrimevioStorage();
        Preconditions.checkNotNullFromComponent(brimevioStorage);
        ConfigStore configStore = appComponent.getConfigStore();
        Preconditions.checkNotNullFromComponent(configStore);
        CollectionTasks collectorExecutor = collectorExecutorProvider.get();
        BrimevioMoshi httpClient = appComponent.getHttpClient();
        Preconditions.checkNotNullFromComponent(httpClient);
        app.appinfo.LocationProvider systemInfo = appComponent.getSystemInfo();
        Preconditions.checkNotNullFromComponent(systemInfo);
        // A second get() for config.ConfigProvider. Whether it yields the same CollectionTasks as
        // collectorExecutor depends on the provider, not on this method.
        CollectionTasks dependencyExecutor = collectorExecutorProvider.get();
        // This runner goes only into config.ConfigProvider. The module's own runner is a separate
        // one built just before the return.
        TaskRunner dependencyRunner = getTaskRunner();
        ConfigStore dependencyConfig = appComponent.getConfigStore();
        Preconditions.checkNotNullFromComponent(dependencyConfig);
        config.ConfigProvider taskDependencies = new config.ConfigProvider(dependencyExecutor, dependencyRunner, dependencyConfig);
        // The memoized Collectors, the same instance on every call.
        co.brimevio.plus.datalytics.collectors.Collectors collectors = collectorsProvider.get();
        ContextHolder signatureProvider = appComponent.getSignatureProvider();
        Preconditions.checkNotNullFromComponent(signatureProvider);
        DeviceInfoMessageSource deviceInfoMessageSource = new DeviceInfoMessageSource(signatureProvider);
        Context telephonyContext = appComponent.getContext();
        Preconditions.checkNotNullFromComponent(telephonyContext);
        // Not null-checked, unlike the values around it, so a null TelephonyManager from the
        // component reaches TelephonyInfoSource.
        TelephonyManager telephonyManager = appComponent.getTelephonyManager();
        ContextHolder telephonySignatureProvider = appComponent.getSignatureProvider();
        Preconditions.checkNotNullFromComponent(telephonySignatureProvider);
        AppDetailsProvider telephonyAppDetails = appComponent.getAppDetailsProvider();
        Preconditions.checkNotNullFromComponent(telephonyAppDetails);
        // TelephonyInfoSource pairs the telephony manager with a context, signature provider and
        // app details, all read just for it.
        TelephonyInfoSource telephonyInfoSource = new TelephonyInfoSource(telephonyContext, telephonyManager, telephonySignatureProvider, telephonyAppDetails);
        NetworkInfoHelper networkInfoHelper = appComponent.getNetworkInfoHelper();
        Preconditions.checkNotNullFromComponent(networkInfoHelper);
        BrimevioMoshi serviceHttpClient = appComponent.getHttpClient();
        Preconditions.checkNotNullFromComponent(serviceHttpClient);
        HttpUtils httpUtils = appComponent.getHttpUtils();
        Preconditions.checkNotNullFromComponent(httpUtils);
        ConfigStore serviceConfig = appComponent.getConfigStore();
        Preconditions.checkNotNullFromComponent(serviceConfig);
        BrimevioSettings serviceSettings = appComponent.getAccountStore();
        Preconditions.checkNotNullFromComponent(serviceSettings);
        // ServiceDependencies bundles the HTTP client, HttpUtils, config store and account store.
        // In this method only GeoLocationSource uses it.
        ServiceDependencies serviceDependencies = new ServiceDependencies(serviceHttpClient, httpUtils, serviceConfig, serviceSettings);
        app.appinfo.LocationProvider geoSystemInfo = appComponent.getSystemInfo();
        Preconditions.checkNotNullFromComponent(geoSystemInfo);
        AppDetailsProvider geoAppDetails = appComponent.getAppDetailsProvider();
        Preconditions.checkNotNullFromComponent(geoAppDetails);
        // GeoLocationSource combines the network helper and ServiceDependencies with its own reads
        // of system info and app details.
        GeoLocationSource geoLocationSource = new GeoLocationSource(networkInfoHelper, serviceDependencies, geoSystemInfo, geoAppDetails);
        Context locationContext = appComponent.getContext();
        Preconditions.checkNotNullFromComponent(locationContext);
        app.appinfo.LocationProvider locationSystemInfo = appComponent.getSystemInfo();
        Preconditions.checkNotNullFromComponent(locationSystemInfo);
        NetworkInfoHelper locationNetworkInfo = appComponent.getNetworkInfoHelper();
        Preconditions.checkNotNullFromComponent(locationNetworkInfo);
        BrimevioSettings locationSettings = appComponent.getAccountStore();
        Preconditions.checkNotNullFromComponent(locationSettings);
        // WifiInfoCollector gets its own reads of the context, system info, network helper and
        // account store.
        WifiInfoCollector wifiInfoCollector = new WifiInfoCollector(locationContext, locationSystemInfo, locationNetworkInfo, locationSettings);
        // getGeofenceManager builds a fresh manager with its own component reads, so this one is
        // not shared with the one getGeofenceTracker makes.
        co.brimevio.plus.datalytics.geofence.GeofenceManager geofenceManager = getGeofenceManager();
        TaskRunner taskRunner = getTaskRunner();
        // Arguments are positional and must follow the DatalyticsModule constructor order.
        return new DatalyticsModule(context, brimevioStorage, configStore, collectorExecutor, httpClient, systemInfo, taskDependencies, collectors, deviceInfoMessageSource, telephonyInfoSource, geoLocationSource, wifiInfoCollector, geofenceManager, taskRunner);
    }

    /**
     * Returns the component's post office as is, and Preconditions throws if it is null.
     */
    @Override
    public final PostOffice getPostOffice() {
        PostOffice postOffice = appComponent.getPostOffice();
        Preconditions.checkNotNullFromComponent(postOffice);
        return postOffice;
    }

    @Override
    public final ProviderFactory getGeofenceTracker() {
        // Builds fresh config.ConfigProvider and a fresh geofence manager on every call.
        PostOffice postOffice = appComponent.getPostOffice();
        Preconditions.checkNotNullFromComponent(postOffice);
        // The memoized CollectionTasks, paired with a TaskRunner newly made by getTaskRunner().
        CollectionTasks collectorExecutor = collectorExecutorProvider.get();
        TaskRunner taskRunner = getTaskRunner();
        ConfigStore configStore = appComponent.getConfigStore();
        Preconditions.checkNotNullFromComponent(configStore);
        config.ConfigProvider taskDependencies = new config.ConfigProvider(collectorExecutor, taskRunner, configStore);
        co.brimevio.plus.datalytics.geofence.GeofenceManager geofenceManager = getGeofenceManager();
        return new ProviderFactory(postOffice, taskDependencies, geofenceManager);
    }

    /**
     * Six component objects are read and checked in constructor order, so the first null among
     * them decides which check throws.
     */
    @Override
    public final co.brimevio.plus.datalytics.geofence.GeofenceManager getGeofenceManager() {
        Context context = appComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        PostOffice postOffice = appComponent.getPostOffice();
        Preconditions.checkNotNullFromComponent(postOffice);
        TaskScheduler taskScheduler = appComponent.getTaskScheduler();
        Preconditions.checkNotNullFromComponent(taskScheduler);
        CourierRegistry taskProvider = appComponent.getTaskProvider();
        Preconditions.checkNotNullFromComponent(taskProvider);
        BrimevioStorage brimevioStorage = appComponent.getBrimevioStorage();
        Preconditions.checkNotNullFromComponent(brimevioStorage);
        BrimevioMoshi httpClient = appComponent.getHttpClient();
        Preconditions.checkNotNullFromComponent(httpClient);
        return new co.brimevio.plus.datalytics.geofence.GeofenceManager(context, postOffice, taskScheduler, taskProvider, brimevioStorage, httpClient);
    }

    /**
     * Field injection into the task's two public fields, overwritten on each call. The config
     * store is fetched and checked before the task is touched, so a null config store throws
     * before a null task would.
     */
    @Override
    public final void injectDatalyticsTask(DatalyticsCollectionTask task) {
        ConfigStore configStore = appComponent.getConfigStore();
        Preconditions.checkNotNullFromComponent(configStore);
        task.brimevioConfig = configStore;
        task.collectorExecutor = collectorExecutorProvider.get();
    }

    /**
     * Re-reads the post office on each get(). TasksFactory is its only consumer.
     */
    public static final class PostOfficeProvider implements javax.inject.Provider<PostOffice> {

        public final BrimevioComponent appComponent;

        public PostOfficeProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final PostOffice get() {
            PostOffice postOffice = appComponent.getPostOffice();
            Preconditions.checkNotNullFromComponent(postOffice);
            return postOffice;
        }
    }

    /**
     * Supplies the component's AppDetailsProvider. BrimevioConfigProvider is the one that supplies
     * ConfigStore.
     */
    public static final class ConfigProvider implements javax.inject.Provider<AppDetailsProvider> {

        public final BrimevioComponent appComponent;

        public ConfigProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Handed to CollectorFactory, LocationCollector and CellCollector in initialize().
         */
        @Override
        public final AppDetailsProvider get() {
            AppDetailsProvider appDetailsProvider = appComponent.getAppDetailsProvider();
            Preconditions.checkNotNullFromComponent(appDetailsProvider);
            return appDetailsProvider;
        }
    }

    /**
     * Used only by CollectorFactory. Each get() returns whatever preferences the component holds,
     * null-checked.
     */
    public static final class PreferencesProvider implements javax.inject.Provider<SharedPreferences> {

        public final BrimevioComponent appComponent;

        public PreferencesProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final SharedPreferences get() {
            SharedPreferences preferences = appComponent.getSharedPreferences();
            Preconditions.checkNotNullFromComponent(preferences);
            return preferences;
        }
    }

    /**
     * Consumed by CollectorsFactory, CellCollector and the InfoCollector given directly to
     * TasksFactory.
     */
    public static final class ContextProvider implements javax.inject.Provider<Context> {

        public final BrimevioComponent appComponent;

        public ContextProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Context get() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    public static final class TelephonyProvider implements javax.inject.Provider<TelephonyManager> {

        public final BrimevioComponent appComponent;

        public TelephonyProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * The only provider here with no null check: whatever the component returns, null
         * included, reaches CollectorsFactory and CellCollector.
         */
        @Override
        public final TelephonyManager get() {
            return appComponent.getTelephonyManager();
        }
    }

    /**
     * Supplies the account store, typed as BrimevioSettings.
     */
    public static final class ApiKeyProvider implements javax.inject.Provider<BrimevioSettings> {

        public final BrimevioComponent appComponent;

        public ApiKeyProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Read by CollectorsFactory and by both InfoCollector instances.
         */
        @Override
        public final BrimevioSettings get() {
            BrimevioSettings settings = appComponent.getAccountStore();
            Preconditions.checkNotNullFromComponent(settings);
            return settings;
        }
    }

    /**
     * Supplies ConfigStore to CollectorsFactory and to the InfoCollector nested in
     * LocationCollector.
     */
    public static final class BrimevioConfigProvider implements javax.inject.Provider<ConfigStore> {

        public final BrimevioComponent appComponent;

        public BrimevioConfigProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final ConfigStore get() {
            ConfigStore configStore = appComponent.getConfigStore();
            Preconditions.checkNotNullFromComponent(configStore);
            return configStore;
        }
    }

    /**
     * Supplies the component's HTTP client, typed as BrimevioMoshi.
     */
    public static final class DeviceInfoProvider implements javax.inject.Provider<BrimevioMoshi> {

        public final BrimevioComponent appComponent;

        public DeviceInfoProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Feeds CollectorsFactory and the InfoCollector nested in LocationCollector.
         */
        @Override
        public final BrimevioMoshi get() {
            BrimevioMoshi httpClient = appComponent.getHttpClient();
            Preconditions.checkNotNullFromComponent(httpClient);
            return httpClient;
        }
    }

    /**
     * Supplies the signature ContextHolder to ConnectivityCollector and CellCollector, re-reading
     * it from the component on each get().
     */
    public static final class ConnectivityProvider implements javax.inject.Provider<ContextHolder> {

        public final BrimevioComponent appComponent;

        public ConnectivityProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final ContextHolder get() {
            ContextHolder signatureProvider = appComponent.getSignatureProvider();
            Preconditions.checkNotNullFromComponent(signatureProvider);
            return signatureProvider;
        }
    }

    /**
     * Shared by LocationCollector and the InfoCollector passed straight to TasksFactory.
     */
    public static final class NetworkInfoProvider implements javax.inject.Provider<NetworkInfoHelper> {

        public final BrimevioComponent appComponent;

        public NetworkInfoProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final NetworkInfoHelper get() {
            NetworkInfoHelper networkInfoHelper = appComponent.getNetworkInfoHelper();
            Preconditions.checkNotNullFromComponent(networkInfoHelper);
            return networkInfoHelper;
        }
    }

    /**
     * Created inline for the InfoCollector nested in LocationCollector, which is its only user.
     */
    public static final class HttpUtilsProvider implements javax.inject.Provider<HttpUtils> {

        public final BrimevioComponent appComponent;

        public HttpUtilsProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final HttpUtils get() {
            HttpUtils httpUtils = appComponent.getHttpUtils();
            Preconditions.checkNotNullFromComponent(httpUtils);
            return httpUtils;
        }
    }

    /**
     * This class shares its simple name with app.appinfo.LocationProvider, which is why that type is
     * written fully qualified throughout this file.
     */
    public static final class LocationProvider implements javax.inject.Provider<app.appinfo.LocationProvider> {

        public final BrimevioComponent appComponent;

        public LocationProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Reads system info afresh on each call. It is shared by LocationCollector and the
         * InfoCollector passed straight to TasksFactory.
         */
        @Override
        public final app.appinfo.LocationProvider get() {
            app.appinfo.LocationProvider systemInfo = appComponent.getSystemInfo();
            Preconditions.checkNotNullFromComponent(systemInfo);
            return systemInfo;
        }
    }

    /**
     * Created inline as TasksFactory's last argument. Each get() re-reads storage from the
     * component.
     */
    public static final class StorageProvider implements javax.inject.Provider<BrimevioStorage> {

        public final BrimevioComponent appComponent;

        public StorageProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final BrimevioStorage get() {
            BrimevioStorage brimevioStorage = appComponent.getBrimevioStorage();
            Preconditions.checkNotNullFromComponent(brimevioStorage);
            return brimevioStorage;
        }
    }
}
