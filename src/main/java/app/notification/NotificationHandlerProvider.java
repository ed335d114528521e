package app.notification;

import android.content.Context;

import app.info.FileDownloaderProvider;
import app.worker.ConfigStore;
import app.worker.MoshiHolder;

import co.brimevio.plus.utils.FileDownloader;

import inject.Provider;

public final class NotificationHandlerProvider implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<NotificationBuilder2> handler;
  public final Provider<NotificationErrorTracker> preferences;
  public final Provider<FileDownloader> tracker;
  public final Provider<ConfigStore> types;
  public final Provider<MoshiHolder> data;

  /**
   * Parameter order here differs from field order, and get() passes arguments in
   * NotificationHandler's constructor order; keep both in step when adding a dependency.
   */
  public NotificationHandlerProvider(Provider contextProvider, Provider handler, Provider preferences, FileDownloaderProvider tracker, Provider types, Provider data) {
    this.contextProvider = contextProvider;
    this.handler = handler;
    this.preferences = preferences;
    this.tracker = tracker;
    this.types = types;
    this.data = data;
  }

  @Override // inject.Provider
  public final Object get() {
    // Every call resolves each provider again and builds a new handler, with no caching between
    // calls.
    return new NotificationHandler(this.contextProvider.get(), this.handler.get(), this.preferences.get(), this.tracker.get(), this.types.get(), this.data.get());
  }
}
