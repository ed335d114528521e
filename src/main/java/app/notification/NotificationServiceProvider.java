/*
 * Builds a NotificationController from fifteen injected providers, resolved when get() is called,
 * so the injector can wire the controller without creating its collaborators up front. The
 * constructor copies each argument into the field of the same name. get() then passes those fields
 * in the controller's own argument order, which matches neither the parameter list nor the field
 * list.
 */
package app.notification;

import android.content.Context;

import app.appinfo.AppDetailsProvider;
import app.info.ContextHolder;
import app.worker.ConfigStore;
import app.worker.BrimevioMoshi;

import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.utils.FileDownloader;
import co.brimevio.plus.utils.BrimevioStorage;

import javax.inject.Provider;

import notification.component.NotificationComponentImpl;

import scheduling.Scheduler;

public final class NotificationServiceProvider implements Provider {
  public final Provider<AppDetailsProvider> cacheProvider;
  public final Provider<BrimevioStorage> storageProvider;
  public final Provider<FileDownloader> tracker;
  public final Provider<Context> types;
  public final Provider<NotificationErrorTracker> preferences;
  public final Provider<NotificationInteractionTracker> dataProvider;
  public final Provider<Scheduler> pendingProvider;
  public final Provider<NotificationDependencies> handler;
  public final Provider<BrimevioMoshi> settingsProvider;
  public final Provider<NotificationSettings> channelProvider;
  public final Provider<TaskScheduler> brimevioProvider;
  public final Provider<NotificationBadgeStorage> verifierProvider;
  public final Provider<NotificationStatusReporter> data;
  public final Provider<BrimevioLifecycle> target;
  public final Provider<ConfigStore> source;

  /**
   * The parameter order follows the injector's call site, not the field list. Most parameters are
   * raw Provider, so swapping two of them still compiles but silently wires the wrong dependency
   * into the controller.
   */
  public NotificationServiceProvider(Provider types, Provider handler, Provider data, Provider dataProvider,
                                     ContextHolder pendingProvider, NotificationComponentImpl.TaskSchedulerProvider brimevioProvider, Provider settingsProvider,
                                     Provider channelProvider, Provider verifierProvider, Provider preferences,
                                     NotificationComponentImpl.LifecycleProvider target, Provider cacheProvider,
                                     Provider tracker, Provider source, Provider storageProvider) {
    this.types = types;
    this.handler = handler;
    this.data = data;
    this.dataProvider = dataProvider;
    this.pendingProvider = pendingProvider;
    this.brimevioProvider = brimevioProvider;
    this.settingsProvider = settingsProvider;
    this.channelProvider = channelProvider;
    this.verifierProvider = verifierProvider;
    this.preferences = preferences;
    this.target = target;
    this.cacheProvider = cacheProvider;
    this.tracker = tracker;
    this.source = source;
    this.storageProvider = storageProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // Arguments go in this order by type: context, dependencies, status reporter, interaction
    // tracker, scheduler, task scheduler, Moshi wrapper, settings, badge storage, error tracker,
    // lifecycle, app details, downloader, config store, storage. Each call builds a new
    // controller.
    return new NotificationController(this.types.get(), this.handler.get(), this.data.get(), this.dataProvider.get(), this.pendingProvider.get(), this.brimevioProvider.get(), this.settingsProvider.get(), this.channelProvider.get(), this.verifierProvider.get(), this.preferences.get(), this.target.get(), this.cacheProvider.get(), this.tracker.get(), this.source.get(), this.storageProvider.get());
  }
}
