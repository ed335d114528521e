package app.context;

import android.content.Context;

import app.dispatch3.SwitchingProvider;
import app.info.InfoProvider;
import app.sentry.SentryDebugCommands;
import app.sentry.SentrySettings;
import app.worker.ConfigStore;

import config.ConfigProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import settings.SettingsProvider;

public final class AppComponent implements Component {
    public Provider<Context> contextProvider;
    public Provider<ConfigStore> dataSourceProvider;
    public Provider<SentrySettings> useCaseProvider;
    public Provider<SentryDebugCommands> repositoryProvider;

    /**
     * Providers are built in dependency order: context first, then the config store and the
     * manifest settings, then the debug commands, which need both of those.
     */
    public AppComponent(final ContextHolder contextHolder) {
        this.contextProvider = DoubleCheck.provider(new SwitchingProvider(1, contextHolder));
        this.dataSourceProvider = DoubleCheck.provider(new ConfigProvider(contextHolder, this.contextProvider, 1));
        this.useCaseProvider = DoubleCheck.provider(new SettingsProvider(this.contextProvider, 2));
        this.repositoryProvider = DoubleCheck.provider(new InfoProvider(this.dataSourceProvider, this.useCaseProvider, 2));
    }
}
