package app.context;

import android.content.Context;

import app.dispatch3.SwitchingProvider;
import app.info.InfoProvider;
import app.sentry.SentryDebugCommands;
import app.sentry.SentrySettings;
import app.worker.ConfigStore;

import config.ConfigProvider;

import di.DoubleCheck;

import inject.Provider;

import settings.SettingsProvider;

public final class AppComponent implements Component {
    public Provider<Context> contextProvider;
    public Provider<ConfigStore> dataSourceProvider;
    public Provider<SentryDebugCommands> useCaseProvider;
    public Provider<SentrySettings> repositoryProvider;

    /**
     * Providers are built in dependency order: context first, then the config store and debug
     * commands that read it, then settings, which needs both of those.
     */
    public AppComponent(final ContextHolder contextHolder) {
        this.contextProvider = DoubleCheck.provider(new SwitchingProvider(1, contextHolder));
        this.dataSourceProvider = DoubleCheck.provider(new ConfigProvider(contextHolder, this.contextProvider, 1));
        this.useCaseProvider = DoubleCheck.provider(new SettingsProvider(this.contextProvider, 2));
        this.repositoryProvider = DoubleCheck.provider(new InfoProvider(this.dataSourceProvider, this.useCaseProvider, 2));
    }
}
