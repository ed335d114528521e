/*
 * Supplies NotificationDependencies to the injector through six held providers that are resolved
 * only when get() runs. Building the context, settings, error tracker, downloader, config store
 * and Moshi wrapper is therefore put off until first use.
 */
package app.notification;

import android.content.Context;

import app.info.WorkerFactory;
import app.worker.ConfigStore;
import app.worker.BrimevioMoshi;

import co.brimevio.plus.utils.FileDownloader;

import javax.inject.Provider;

public final class NotificationHandlerProvider implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<NotificationSettings> handler;
  public final Provider<NotificationErrorTracker> preferences;
  public final Provider<FileDownloader> tracker;
  public final Provider<ConfigStore> types;
  public final Provider<BrimevioMoshi> data;

  /**
   * Parameter order here differs from field order, and get() passes arguments in
   * NotificationDependencies' constructor order; keep both in step when adding a dependency.
   */
  public NotificationHandlerProvider(Provider contextProvider, Provider handler, Provider preferences, WorkerFactory tracker, Provider types, Provider data) {
    this.contextProvider = contextProvider;
    this.handler = handler;
    this.preferences = preferences;
    this.tracker = tracker;
    this.types = types;
    this.data = data;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // Every call resolves all six providers again and builds a new NotificationDependencies,
    // because no instance is cached here.
    return new NotificationDependencies(this.contextProvider.get(), this.handler.get(), this.preferences.get(), this.tracker.get(), this.types.get(), this.data.get());
  }
}
