/*
 * Builds the dependency graph of the messaging, storage and device-info services and exposes it
 * through the BrimevioComponent getters. The constructor wraps each long-lived service in a Dagger
 * DoubleCheck provider. DoubleCheck calls its factory once, on the first get(), and then returns
 * that same instance, so every getter reading such a provider shares one object per component.
 * Other getters build a new object on every call, such as RegistrationManager, UpstreamFactory,
 * MessageContext, AppDetailsProvider and NetworkInfoHelper, and fill it from those shared
 * instances. The two task methods return nothing; they inject shared dependencies into a task
 * passed in.
 */
package app.brimevio;

import messages.MessageStoreFactory;
import app.dispatch.ProviderFactory;

import app.dispatch2.ActionAdapter;
import dispatch.ConnectionStoreFactory;
import app.dispatch2.PrivacyConsent;
import app.dispatch2.BrimevioSettings;
import app.dispatch2.RegistrationManager;
import dispatch.ServiceFactory;
import app.dispatch2.TaskRunner;
import app.dispatch2.TopicSubscriber;
import app.dispatch2.UpstreamFactory;

import app.appinfo.AppDetailsProvider;
import app.appinfo.ContextHolder;
import app.appinfo.GeoServiceFactory;
import app.appinfo.HttpUtilsProvider;
import app.appinfo.LocationProvider;

import callbacks.CourierRegistryFactory;

import info.InfoFactory;
import info.InfoProvider;

import app.messaging2.CollectorFactory;
import app.messaging2.CourierCollectorFactory;
import app.messaging2.CourierRegistry;
import app.messaging2.PostOfficeFactory;
import app.messaging2.PostOfficeFactory2;

import storage.StorageFactory;

import app.worker.ConfigStore;
import app.worker.BrimevioMoshi;

import tasks.TaskRunnerFactory;
import app.messaging.MessageContext;
import javax.inject.Provider;
import lifecycle.LifecycleProvider;
import json.JsonSerializer;
import dagger.internal.DoubleCheck;

import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.UserCredentials;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.messaging.MessageStore;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.UpstreamSender;
import co.brimevio.plus.tasks.HttpSenderTask;
import co.brimevio.plus.tasks.UpstreamSenderTask;
import co.brimevio.plus.utils.DeviceIDHelper;
import co.brimevio.plus.utils.HttpUtils;
import co.brimevio.plus.utils.NetworkInfoHelper;
import co.brimevio.plus.utils.BrimevioStorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * Every field except module is public and non-final. In the shown code each is set only in the
 * constructor, and sessionModule holds a plain factory rather than a Provider.
 */
public final class BrimevioComponentImpl implements BrimevioComponent {
    public Provider<BrimevioMoshi> configProvider;
    public Provider<Context> contextProvider;
    public Provider<ContextHolder> phoneInfoProvider;
    public Provider<CourierRegistry> identityProvider;
    public Provider<DeviceIDHelper> deviceIdProvider;
    public Provider<TaskRunner> dispatchProvider;
    public Provider<MessageStore> messageStoreProvider;
    public final BrimevioModule module;
    public Provider<PostOffice> postOfficeProvider;
    public Provider<PrivacyConsent> requestProvider;
    public Provider<TopicSubscriber> routerProvider;
    public Provider<ConfigStore> settingsProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public CollectorFactory sessionModule;
    public Provider<UserCredentials> userCredentialsProvider;
    public Provider<TaskScheduler> taskSchedulerProvider;
    public Provider<BrimevioStorage> storageProvider;
    public Provider<BrimevioSettings> appInfoProvider;
    public Provider<HttpUtils> httpUtilsProvider;
    public Provider<BrimevioLifecycle> lifecycleProvider;
    public Provider<UpstreamSender> upstreamSenderProvider;
    public Provider<LocationProvider> stateProvider;

    /**
     * Each factory reads the provider fields when it is constructed, so every line must come after
     * the lines that assign the providers it takes. Moving a line earlier would hand a factory a
     * null field, and the failure would only appear on that provider's first get(). The
     * DoubleCheck wrappers defer every factory call until that first get().
     */
    public BrimevioComponentImpl(BrimevioModule brimevioModule) {
        this.module = brimevioModule;
        // The Context and BrimevioMoshi providers come first because many of the factories below
        // depend on one or both of them.
        this.contextProvider = DoubleCheck.provider(new InfoProvider(3, brimevioModule));
        this.configProvider = DoubleCheck.provider(new MoshiProvider(brimevioModule));
        // ConfigStore is built from the context and the BrimevioMoshi instance. It then feeds the
        // consent, settings, registry and scheduler providers that follow.
        this.settingsProvider = DoubleCheck.provider(new InfoFactory(this.contextProvider, this.configProvider, 1));
        this.requestProvider = DoubleCheck.provider(new InfoProvider(2, this.settingsProvider));
        this.appInfoProvider = DoubleCheck.provider(new ServiceFactory(this.contextProvider, this.requestProvider, this.settingsProvider, 0));
        this.identityProvider = DoubleCheck.provider(new CourierRegistryFactory(this.settingsProvider, this.appInfoProvider, 2));
        this.deviceIdProvider = DoubleCheck.provider(new ProviderFactory(this.contextProvider, this.appInfoProvider, this.identityProvider, 2));
        this.storageProvider = DoubleCheck.provider(new StorageFactory(this.configProvider, this.contextProvider, 3));
        this.userCredentialsProvider = DoubleCheck.provider(new InfoFactory(this.storageProvider, this.configProvider, 4));
        // sessionModule is passed as is rather than wrapped in DoubleCheck, unlike the
        // providers around it.
        this.sessionModule = new CollectorFactory(this.deviceIdProvider, this.appInfoProvider, this.userCredentialsProvider, this.contextProvider, this.configProvider, this.identityProvider);
        this.taskSchedulerProvider = DoubleCheck.provider(new ServiceFactory(this.contextProvider, this.settingsProvider, this.storageProvider, 1));
        this.messageStoreProvider = DoubleCheck.provider(new MessageStoreFactory(this.configProvider, this.settingsProvider, this.contextProvider, 1));
        this.lifecycleProvider = DoubleCheck.provider(new LifecycleProvider(this.contextProvider, 1));
        // This provider receives sessionModule itself, not a cached provider of it. It ties
        // together the scheduler, message store, ConfigStore and lifecycle built just above, and
        // several later providers and getters depend on it.
        this.postOfficeProvider = DoubleCheck.provider(new PostOfficeFactory2(this.taskSchedulerProvider, this.messageStoreProvider, this.sessionModule, this.configProvider, this.settingsProvider, this.lifecycleProvider));
        this.phoneInfoProvider = DoubleCheck.provider(new app.factory.ServiceProvider(this.contextProvider, 1));
        this.routerProvider = DoubleCheck.provider(new ConnectionStoreFactory(this.identityProvider, this.postOfficeProvider, this.appInfoProvider, this.storageProvider));
        // The body of app.callbacks.ServiceProvider's case 5: that class stays out of the build (its other cases need the goal, geofence and notification modules).
        this.sharedPreferencesProvider = DoubleCheck.provider(() -> this.contextProvider.get().getSharedPreferences("brimevio_store", Context.MODE_PRIVATE));
        this.dispatchProvider = DoubleCheck.provider(new TaskRunnerFactory(this.postOfficeProvider, this.storageProvider, 1));
        // HttpUtils comes from a single shared holder instance, and the DoubleCheck wrapper caches
        // whatever that holder's get() returns.
        this.httpUtilsProvider = DoubleCheck.provider(HttpUtilsProvider.Holder.INSTANCE);
        // This is a raw-typed local rather than a field. It serves only as an input to the
        // upstream sender below, and no getter exposes it.
        Provider courierCollectorProvider = DoubleCheck.provider(new CourierCollectorFactory(this.configProvider, this.httpUtilsProvider, this.settingsProvider, this.postOfficeProvider, this.appInfoProvider));
        // The UpstreamSender built here is the instance that enqueueHttpTask and
        // enqueueUpstreamTask inject into tasks.
        this.upstreamSenderProvider = DoubleCheck.provider(new PostOfficeFactory(this.postOfficeProvider, this.identityProvider, this.configProvider, courierCollectorProvider, this.settingsProvider));
        this.stateProvider = DoubleCheck.provider(new GeoServiceFactory(this.contextProvider, this.identityProvider, this.appInfoProvider));
    }

    /**
     * The result is not cached. Each call builds a new RegistrationManager from the shared
     * singletons plus a fresh AppDetailsProvider, so callers that keep the result hold separate
     * managers that share everything inside them.
     */
    @Override // app.brimevio.BrimevioComponent
    public final RegistrationManager getUpstreamStore() {
        return new RegistrationManager(this.contextProvider.get(), this.postOfficeProvider.get(), this.phoneInfoProvider.get(), this.deviceIdProvider.get(), this.lifecycleProvider.get(), this.settingsProvider.get(), this.routerProvider.get(), this.taskSchedulerProvider.get(), getAppDetailsProvider(), this.identityProvider.get(), this.userCredentialsProvider.get(), this.storageProvider.get());
    }

    @Override // app.brimevio.BrimevioComponent
    public final MessageStore getMessageStore() {
        return this.messageStoreProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final SharedPreferences getSharedPreferences() {
        return this.sharedPreferencesProvider.get();
    }

    /**
     * Whatever the method name suggests, this returns the shared ContextHolder that the
     * phoneInfoProvider factory builds from the context alone.
     */
    @Override // app.brimevio.BrimevioComponent
    public final ContextHolder getSignatureProvider() {
        return this.phoneInfoProvider.get();
    }

    /**
     * Returns the shared LocationProvider, which is built from the context, the CourierRegistry
     * and BrimevioSettings.
     */
    @Override // app.brimevio.BrimevioComponent
    public final LocationProvider getSystemInfo() {
        return this.stateProvider.get();
    }

    /**
     * Returns the shared CourierRegistry, the same instance given to the device-ID, router, geo
     * and upstream sender providers.
     */
    @Override // app.brimevio.BrimevioComponent
    public final CourierRegistry getTaskProvider() {
        return this.identityProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final TaskScheduler getTaskScheduler() {
        return this.taskSchedulerProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final BrimevioStorage getBrimevioStorage() {
        return this.storageProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final UserCredentials getUserCredentials() {
        return this.userCredentialsProvider.get();
    }

    /**
     * getConfigStore and config() read the same provider, so both return one and the same
     * ConfigStore.
     */
    @Override // app.brimevio.BrimevioComponent
    public final ConfigStore getConfigStore() {
        return this.settingsProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final Context getContext() {
        return this.contextProvider.get();
    }

    /**
     * Returns the shared BrimevioMoshi, the same object that getMoshi returns.
     */
    @Override // app.brimevio.BrimevioComponent
    public final BrimevioMoshi getHttpClient() {
        return this.configProvider.get();
    }

    /**
     * Assembles a new MessageContext on every call. Both postOfficeProvider.get() calls yield the
     * same cached PostOffice, so the adapter wraps the very instance passed beside it.
     * getUpstreamStore and getAppDetailsProvider add freshly built objects, while the
     * JsonSerializer wraps the shared TopicSubscriber.
     */
    @Override // app.brimevio.BrimevioComponent
    public final MessageContext getAdvertisingProvider() {
        PostOffice postOffice = this.postOfficeProvider.get();
        ActionAdapter actionAdapter = new ActionAdapter(this.postOfficeProvider.get());
        RegistrationManager upstreamStore = getUpstreamStore();
        JsonSerializer factory = new JsonSerializer(this.routerProvider.get());
        ConfigStore configStore = this.settingsProvider.get();
        return new MessageContext(postOffice, actionAdapter, upstreamStore, factory, configStore, getAppDetailsProvider());
    }

    @Override // app.brimevio.BrimevioComponent
    public final PrivacyConsent getRequestFactory() {
        return this.requestProvider.get();
    }

    /**
     * A new helper is built on every call. getTelephonyManager can return null, and that null is
     * passed to the constructor unchanged.
     */
    @Override // app.brimevio.BrimevioComponent
    public final NetworkInfoHelper getNetworkInfoHelper() {
        return new NetworkInfoHelper(this.contextProvider.get(), getTelephonyManager());
    }

    @Override // app.brimevio.BrimevioComponent
    public final DeviceIDHelper getDeviceIdHelper() {
        return this.deviceIdProvider.get();
    }

    /**
     * Returns a fresh AppDetailsProvider holding the shared Context on every call.
     * getUpstreamStore, getAdvertisingProvider and getUpstreamFactory each call this method
     * instead of reusing one instance.
     */
    @Override // app.brimevio.BrimevioComponent
    public final AppDetailsProvider getAppDetailsProvider() {
        return new AppDetailsProvider(this.contextProvider.get());
    }

    @Override // app.brimevio.BrimevioComponent
    public final TopicSubscriber getConnectionStore() {
        return this.routerProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final BrimevioSettings getAccountStore() {
        return this.appInfoProvider.get();
    }

    /**
     * module.getClass() only makes the method throw NullPointerException when the component was
     * built with a null module. The service is looked up on the application context under the
     * "phone" name. Any result that is not a TelephonyManager, including null, makes the method
     * return null, so callers must allow for that.
     */
    @Override // app.brimevio.BrimevioComponent
    public final TelephonyManager getTelephonyManager() {
        Context context = this.contextProvider.get();
        this.module.getClass();
        Object systemService = context.getApplicationContext().getSystemService("phone");
        if (systemService instanceof TelephonyManager) {
            return (TelephonyManager) systemService;
        }
        return null;
    }

    @Override // app.brimevio.BrimevioComponent
    public final HttpUtils getHttpUtils() {
        return this.httpUtilsProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final BrimevioLifecycle getLifecycle() {
        return this.lifecycleProvider.get();
    }

    /**
     * Nothing is queued or run here, whatever the name says. The method fills the task's
     * postOffice and upstreamSender fields with the component's shared instances.
     */
    @Override // app.brimevio.BrimevioComponent
    public final void enqueueHttpTask(HttpSenderTask httpSenderTask) {
        httpSenderTask.postOffice = this.postOfficeProvider.get();
        httpSenderTask.upstreamSender = this.upstreamSenderProvider.get();
    }

    /**
     * Returns the shared TaskRunner, which is built from the PostOffice and BrimevioStorage
     * providers.
     */
    @Override // app.brimevio.BrimevioComponent
    public final TaskRunner getTaskRunner() {
        return this.dispatchProvider.get();
    }

    /**
     * Performs the same field injection as enqueueHttpTask, for an UpstreamSenderTask; no
     * scheduling takes place.
     */
    @Override // app.brimevio.BrimevioComponent
    public final void enqueueUpstreamTask(UpstreamSenderTask upstreamSenderTask) {
        upstreamSenderTask.postOffice = this.postOfficeProvider.get();
        upstreamSenderTask.upstreamSender = this.upstreamSenderProvider.get();
    }

    /**
     * Builds a new UpstreamFactory on every call from sixteen arguments. The RegistrationManager
     * and the AppDetailsProvider are built fresh; all the other arguments are the component's
     * shared instances.
     */
    @Override // app.brimevio.BrimevioComponent
    public final UpstreamFactory getUpstreamFactory() {
        return new UpstreamFactory(this.requestProvider.get(), this.identityProvider.get(), this.appInfoProvider.get(), getUpstreamStore(), this.postOfficeProvider.get(), this.taskSchedulerProvider.get(), this.settingsProvider.get(), this.messageStoreProvider.get(), this.contextProvider.get(), this.lifecycleProvider.get(), this.configProvider.get(), this.routerProvider.get(), getAppDetailsProvider(), this.deviceIdProvider.get(), this.dispatchProvider.get(), this.stateProvider.get());
    }

    @Override // app.brimevio.BrimevioComponent
    public final ConfigStore config() {
        return this.settingsProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final BrimevioMoshi getMoshi() {
        return this.configProvider.get();
    }

    @Override // app.brimevio.BrimevioComponent
    public final PostOffice getPostOffice() {
        return this.postOfficeProvider.get();
    }
}
