/*
 * Builds and hands out the notification module's objects for one BrimevioComponent. The
 * constructor wires a graph of providers once; the get, create and inject methods then pull from
 * it or read the component directly. The small nested providers read a single value from the
 * component on each get(). The ones wrapped in DoubleCheck.provider build their object on the
 * first get() and return it after, so the settings, error tracker, controller, sender, badge
 * storage, interaction tracker and action context factory each exist once per instance. Status
 * reporters, FileDownloaders, download handlers and app installers are instead built new on every
 * call.
 */
package notification.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import actions.ActionContextFactory;

import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.notification.NotificationActionService;
import co.brimevio.plus.notification.NotificationAppInstaller;
import co.brimevio.plus.notification.tasks.NotificationBuildTask;
import co.brimevio.plus.notification.ui.PopupDialogActivity;
import co.brimevio.plus.notification.ui.WebViewActivity;
import co.brimevio.plus.utils.FileDownloader;
import co.brimevio.plus.utils.HttpUtils;
import co.brimevio.plus.utils.BrimevioStorage;

import app.notification.NotificationController;
import app.notification.NotificationServiceProvider;
import app.notification.NotificationErrorTracker;
import app.notification.NotificationInteractionTracker;
import app.notification.NotificationSettings;
import app.notification.NotificationStatusReporter;
import app.notification.NotificationBadgeStorage;
import app.notification.NotificationSender;
import app.notification.DownloadHandler;
import app.notification.NotificationHandlerProvider;
import app.brimevio.BrimevioComponent;
import app.worker.BrimevioMoshi;
import app.worker.ConfigStore;
import app.info.WorkerFactory;
import app.info.ContextHolder;
import app.info.StatusFactory;
import app.info.SenderFactory;
import app.messaging3.MessagingProvider;
import app.appinfo.AppDetailsProvider;
import app.store.JsonStore;
import app.config.ConfigHolder;
import app.settings.SettingsFactory;

/**
 * Builds the notification module's objects from the shared BrimevioComponent. Each value read from
 * appComponent goes through Preconditions.checkNotNullFromComponent before use, both here and in the nested
 * providers.
 */
public final class NotificationComponentImpl implements NotificationComponent {

    /**
     * Single source of external values; every nested provider holds this same reference.
     */
    public final BrimevioComponent appComponent;
    /**
     * Providers without DoubleCheck, like this one, cache nothing: each get() asks the component
     * again.
     */
    public ContextProvider contextProvider;
    public BrimevioStorageProvider brimevioStorageProvider;
    /**
     * Memoized NotificationSettings; the NotificationSender provider is
     * notificationBuilderProvider2.
     */
    public Provider<NotificationSettings> notificationBuilderProvider;
    public ConfigProvider configStore;
    public MoshiProvider moshiProvider;
    public Provider<NotificationErrorTracker> notificationErrorHandlerProvider;
    /**
     * WorkerFactory over the context and HttpUtils providers, not memoized here; passed to both
     * NotificationHandlerProvider and NotificationServiceProvider.
     */
    public WorkerFactory fileDownloaderProvider;
    public NotificationHandlerProvider notificationControllerProvider;
    public PostOfficeProvider postOfficeProvider;
    /**
     * Not memoized: each get() builds a NotificationStatusReporter, but all of them share the
     * memoized error tracker.
     */
    public Provider<NotificationStatusReporter> notificationUtilsProvider;
    /**
     * Yields the component's AppDetailsProvider.
     */
    public StorageProvider appDetailsProviderProvider;
    public Provider<NotificationBadgeStorage> notificationCacheProvider;
    public Provider<NotificationInteractionTracker> notificationAppInstallerProvider;
    /**
     * Memoized NotificationController; getNotificationController, createMessagingHelper,
     * injectNotificationBuildTask and createDownloadHandler all receive this one instance.
     */
    public Provider<NotificationController> notificationControllerProvider2;
    public Provider<NotificationSender> notificationBuilderProvider2;
    public Provider<ActionContextFactory> errorStatsProvider;

    public NotificationComponentImpl(BrimevioComponent appComponent) {
        this.appComponent = appComponent;
        // Order matters here: factories such as SettingsFactory and NotificationServiceProvider
        // receive field values as they stand at that moment, so a provider assigned later would
        // reach them as null. The lambdas differ, since they read fields through this only when
        // get() runs.
        this.contextProvider = new ContextProvider(appComponent);
        this.brimevioStorageProvider = new BrimevioStorageProvider(appComponent);
        this.notificationBuilderProvider =
                DoubleCheck.provider(new SettingsFactory(contextProvider, brimevioStorageProvider));
        this.configStore = new ConfigProvider(appComponent);
        this.moshiProvider = new MoshiProvider(appComponent);
        // The body of app.dispatch.ProviderFactory's case 1: that class stays out of the build (its other cases need the FCM module).
        this.notificationErrorHandlerProvider =
                DoubleCheck.provider(() -> new NotificationErrorTracker(configStore.get(), brimevioStorageProvider.get(), moshiProvider.get()));
        this.fileDownloaderProvider = new WorkerFactory(contextProvider, new HttpUtilsProvider(appComponent), 3);
        this.notificationControllerProvider = new NotificationHandlerProvider(
                contextProvider,
                notificationBuilderProvider,
                notificationErrorHandlerProvider,
                fileDownloaderProvider,
                configStore,
                moshiProvider);
        this.postOfficeProvider = new PostOfficeProvider(appComponent);
        // The bodies of app.callbacks.ServiceProvider's cases 4 and 3 (below): that class stays out of the build.
        this.notificationUtilsProvider = () -> new NotificationStatusReporter(postOfficeProvider.get(), notificationErrorHandlerProvider.get());
        this.appDetailsProviderProvider = new StorageProvider(appComponent);
        // Built before the StatusFactory below, which receives this memoized provider;
        // getNotificationCache and NotificationServiceProvider share the same badge storage.
        this.notificationCacheProvider =
                DoubleCheck.provider(new MessagingProvider(appDetailsProviderProvider, brimevioStorageProvider, 2));
        this.notificationAppInstallerProvider =
                DoubleCheck.provider(new StatusFactory(
                        postOfficeProvider,
                        notificationBuilderProvider,
                        brimevioStorageProvider,
                        notificationCacheProvider,
                        1));
        // Takes every provider field assigned above except postOfficeProvider, so it has to stay
        // after all of them. The ContextHolder, TaskSchedulerProvider and LifecycleProvider
        // arguments are made inline and kept nowhere else.
        this.notificationControllerProvider2 =
                DoubleCheck.provider(new NotificationServiceProvider(
                        contextProvider,
                        notificationControllerProvider,
                        notificationUtilsProvider,
                        notificationAppInstallerProvider,
                        new ContextHolder(1, contextProvider),
                        new TaskSchedulerProvider(appComponent),
                        moshiProvider,
                        notificationBuilderProvider,
                        notificationCacheProvider,
                        notificationErrorHandlerProvider,
                        new LifecycleProvider(appComponent),
                        appDetailsProviderProvider,
                        fileDownloaderProvider,
                        configStore,
                        brimevioStorageProvider));
        // Memoized NotificationSender returned by getNotificationBuilder; its ConfigHolder
        // argument is made inline.
        this.notificationBuilderProvider2 =
                DoubleCheck.provider(new SenderFactory(
                        contextProvider,
                        notificationBuilderProvider,
                        postOfficeProvider,
                        new ConfigHolder(contextProvider, 0),
                        moshiProvider,
                        2));
        // The lambda reads the context and moshi providers on the first get() only; DoubleCheck
        // then keeps the one ActionContextFactory for popup dialogs and action services.
        this.errorStatsProvider =
                DoubleCheck.provider(() -> new ActionContextFactory(contextProvider.get(), moshiProvider.get()));
    }

    @Override
    public JsonStore createMessagingHelper() {
        // The post office is fetched twice: once for the JsonStore and once for a fresh
        // NotificationStatusReporter. The controller and error tracker are the memoized ones, so
        // only the reporter and the JsonStore are new on each call. A null from either fetch
        // throws NullPointerException and no JsonStore is returned.
        BrimevioComponent component = appComponent;
        PostOffice postOffice = component.getPostOffice();
        Preconditions.checkNotNullFromComponent(postOffice);
        NotificationController controller = notificationControllerProvider2.get();
        PostOffice reporterPostOffice = component.getPostOffice();
        Preconditions.checkNotNullFromComponent(reporterPostOffice);
        NotificationStatusReporter statusReporter = new NotificationStatusReporter(reporterPostOffice, notificationErrorHandlerProvider.get());
        return new JsonStore(postOffice, controller, statusReporter);
    }

    @Override
    public void injectPopupDialog(PopupDialogActivity popupDialogActivity) {
        // Fields are set one by one as values are checked, so a null value from the component
        // throws partway and leaves the activity partly injected.
        BrimevioComponent component = appComponent;
        BrimevioMoshi moshi = component.getMoshi();
        Preconditions.checkNotNullFromComponent(moshi);
        popupDialogActivity.K = moshi;
        // This context is only null-checked and then dropped; the one given to the FileDownloader
        // is fetched again below.
        Preconditions.checkNotNullFromComponent(component.getContext());
        popupDialogActivity.L = errorStatsProvider.get();
        PostOffice postOffice = component.getPostOffice();
        Preconditions.checkNotNullFromComponent(postOffice);
        popupDialogActivity.M = postOffice;
        Context context = component.getContext();
        Preconditions.checkNotNullFromComponent(context);
        HttpUtils httpUtils = component.getHttpUtils();
        Preconditions.checkNotNullFromComponent(httpUtils);
        // A new FileDownloader on each injection, built from the same component context and
        // HttpUtils.
        popupDialogActivity.N = new FileDownloader(context, httpUtils);
    }

    @Override
    public NotificationController getNotificationController() {
        return notificationControllerProvider2.get();
    }

    @Override
    public void injectNotificationBuildTask(NotificationBuildTask notificationBuildTask) {
        // Controller and error tracker are memoized, so every task shares them; the status
        // reporter set below is new per task but wraps that same tracker.
        notificationBuildTask.notificationController = notificationControllerProvider2.get();
        notificationBuildTask.notificationErrorHandler = notificationErrorHandlerProvider.get();
        BrimevioComponent component = appComponent;
        PostOffice postOffice = component.getPostOffice();
        Preconditions.checkNotNullFromComponent(postOffice);
        notificationBuildTask.notificationStatusReporter = new NotificationStatusReporter(postOffice, notificationErrorHandlerProvider.get());
        BrimevioMoshi moshi = component.getMoshi();
        Preconditions.checkNotNullFromComponent(moshi);
        notificationBuildTask.moshi = moshi;
    }

    @Override
    public NotificationSender getNotificationBuilder() {
        return notificationBuilderProvider2.get();
    }

    @Override
    public DownloadHandler createDownloadHandler() {
        // A new handler and FileDownloader per call; the controller and the NotificationSettings
        // passed with them are the memoized instances.
        NotificationController controller = notificationControllerProvider2.get();
        BrimevioComponent component = appComponent;
        Context context = component.getContext();
        Preconditions.checkNotNullFromComponent(context);
        HttpUtils httpUtils = component.getHttpUtils();
        Preconditions.checkNotNullFromComponent(httpUtils);
        FileDownloader downloader = new FileDownloader(context, httpUtils);
        return new DownloadHandler(controller, downloader, notificationBuilderProvider.get());
    }

    @Override
    public NotificationBadgeStorage getNotificationCache() {
        return notificationCacheProvider.get();
    }

    @Override
    public NotificationAppInstaller createAppInstaller() {
        // Only the interaction tracker comes from a memoized provider. Context, scheduler, app
        // details and storage are read straight from the component and null-checked in argument
        // order, and a new installer is returned each call.
        BrimevioComponent component = appComponent;
        Context context = component.getContext();
        Preconditions.checkNotNullFromComponent(context);
        NotificationInteractionTracker tracker = notificationAppInstallerProvider.get();
        TaskScheduler taskScheduler = component.getTaskScheduler();
        Preconditions.checkNotNullFromComponent(taskScheduler);
        AppDetailsProvider appDetailsProvider = component.getAppDetailsProvider();
        Preconditions.checkNotNullFromComponent(appDetailsProvider);
        BrimevioStorage brimevioStorage = component.getBrimevioStorage();
        Preconditions.checkNotNullFromComponent(brimevioStorage);
        return new NotificationAppInstaller(context, tracker, taskScheduler, appDetailsProvider, brimevioStorage);
    }

    @Override
    public BrimevioMoshi getMoshi() {
        // Reads through to the component on every call; getLifecycle below works the same way.
        BrimevioMoshi moshi = appComponent.getMoshi();
        Preconditions.checkNotNullFromComponent(moshi);
        return moshi;
    }

    @Override
    public BrimevioLifecycle getLifecycle() {
        BrimevioLifecycle lifecycle = appComponent.getLifecycle();
        Preconditions.checkNotNullFromComponent(lifecycle);
        return lifecycle;
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
        // Both values come straight from the component; a null post office throws after the first
        // field is already set.
        BrimevioComponent component = appComponent;
        BrimevioMoshi moshi = component.getMoshi();
        Preconditions.checkNotNullFromComponent(moshi);
        webViewActivity.K = moshi;
        PostOffice postOffice = component.getPostOffice();
        Preconditions.checkNotNullFromComponent(postOffice);
        webViewActivity.L = postOffice;
    }

    @Override
    public void injectNotificationActionService(NotificationActionService notificationActionService) {
        BrimevioComponent component = appComponent;
        BrimevioMoshi moshi = component.getMoshi();
        Preconditions.checkNotNullFromComponent(moshi);
        notificationActionService.a = moshi;
        Context context = component.getContext();
        Preconditions.checkNotNullFromComponent(context);
        notificationActionService.d = context;
        // These two values are only null-checked and never stored on the service, so a component
        // missing either makes this injection throw NullPointerException.
        Preconditions.checkNotNullFromComponent(component.getPostOffice());
        Preconditions.checkNotNullFromComponent(component.getNetworkInfoHelper());
        // Same memoized ActionContextFactory that popup dialogs get, and the same interaction
        // tracker used by createAppInstaller.
        notificationActionService.g = errorStatsProvider.get();
        notificationActionService.o = notificationAppInstallerProvider.get();
    }

    /**
     * Made inline as a NotificationServiceProvider argument; it keeps no value and re-reads the
     * lifecycle on each get().
     */
    public static final class LifecycleProvider implements Provider<BrimevioLifecycle> {
        public final BrimevioComponent appComponent;

        public LifecycleProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BrimevioLifecycle get() {
            BrimevioLifecycle lifecycle = appComponent.getLifecycle();
            Preconditions.checkNotNullFromComponent(lifecycle);
            return lifecycle;
        }
    }

    /**
     * Also made inline for NotificationServiceProvider; createAppInstaller skips it and calls
     * getTaskScheduler on the component itself.
     */
    public static final class TaskSchedulerProvider implements Provider<TaskScheduler> {
        public final BrimevioComponent appComponent;

        public TaskSchedulerProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TaskScheduler get() {
            TaskScheduler taskScheduler = appComponent.getTaskScheduler();
            Preconditions.checkNotNullFromComponent(taskScheduler);
            return taskScheduler;
        }
    }

    /**
     * Backs appDetailsProviderProvider, which feeds the badge storage factory and
     * NotificationServiceProvider.
     */
    public static final class StorageProvider implements Provider<AppDetailsProvider> {
        public final BrimevioComponent appComponent;

        public StorageProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppDetailsProvider get() {
            AppDetailsProvider appDetailsProvider = appComponent.getAppDetailsProvider();
            Preconditions.checkNotNullFromComponent(appDetailsProvider);
            return appDetailsProvider;
        }
    }

    /**
     * Held by the status reporter lambda, StatusFactory and SenderFactory, which call get() later;
     * the methods above instead call getPostOffice directly.
     */
    public static final class PostOfficeProvider implements Provider<PostOffice> {
        public final BrimevioComponent appComponent;

        public PostOfficeProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostOffice get() {
            PostOffice postOffice = appComponent.getPostOffice();
            Preconditions.checkNotNullFromComponent(postOffice);
            return postOffice;
        }
    }

    /**
     * Made inline for the WorkerFactory only.
     */
    public static final class HttpUtilsProvider implements Provider<HttpUtils> {
        public final BrimevioComponent appComponent;

        public HttpUtilsProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HttpUtils get() {
            HttpUtils httpUtils = appComponent.getHttpUtils();
            Preconditions.checkNotNullFromComponent(httpUtils);
            return httpUtils;
        }
    }

    /**
     * Shared by NotificationHandlerProvider, NotificationServiceProvider, SenderFactory and both
     * memoized lambdas; each get() re-reads the component.
     */
    public static final class MoshiProvider implements Provider<BrimevioMoshi> {
        public final BrimevioComponent appComponent;

        public MoshiProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BrimevioMoshi get() {
            BrimevioMoshi moshi = appComponent.getMoshi();
            Preconditions.checkNotNullFromComponent(moshi);
            return moshi;
        }
    }

    /**
     * Read by the error tracker lambda, NotificationHandlerProvider and
     * NotificationServiceProvider.
     */
    public static final class ConfigProvider implements Provider<ConfigStore> {
        public final BrimevioComponent appComponent;

        public ConfigProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConfigStore get() {
            ConfigStore configStore = appComponent.getConfigStore();
            Preconditions.checkNotNullFromComponent(configStore);
            return configStore;
        }
    }

    /**
     * Passed to SettingsFactory, MessagingProvider, StatusFactory, NotificationServiceProvider and
     * the error tracker lambda.
     */
    public static final class BrimevioStorageProvider implements Provider<BrimevioStorage> {
        public final BrimevioComponent appComponent;

        public BrimevioStorageProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BrimevioStorage get() {
            BrimevioStorage brimevioStorage = appComponent.getBrimevioStorage();
            Preconditions.checkNotNullFromComponent(brimevioStorage);
            return brimevioStorage;
        }
    }

    /**
     * The most widely passed provider in the constructor; like the others, it re-checks the
     * context on each get() rather than keeping it.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final BrimevioComponent appComponent;

        public ContextProvider(BrimevioComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }
}
