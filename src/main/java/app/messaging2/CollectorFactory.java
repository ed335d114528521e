/*
 * Supplies a new CourierDependencies on every get call, built from six injected providers. Each
 * provider is queried at that moment, and nothing is cached between calls.
 */
package app.messaging2;

import android.content.Context;

import co.brimevio.plus.UserCredentials;
import co.brimevio.plus.utils.DeviceIDHelper;

import app.worker.BrimevioMoshi;

import app.dispatch2.BrimevioSettings;

public final class CollectorFactory implements javax.inject.Provider
{
    public final javax.inject.Provider<DeviceIDHelper> deviceIdHelperProvider;
    public final javax.inject.Provider<BrimevioSettings> clockProvider;
    public final javax.inject.Provider<UserCredentials> userCredentialsProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<BrimevioMoshi> configProvider;
    /**
     * Supplies the CourierRegistry that becomes the last constructor argument of
     * CourierDependencies.
     */
    public final javax.inject.Provider<CourierRegistry> parcelCollectorProvider;
    
    public CollectorFactory(final javax.inject.Provider<DeviceIDHelper> deviceIdHelperProvider, final javax.inject.Provider<BrimevioSettings> clockProvider, final javax.inject.Provider<UserCredentials> userCredentialsProvider, final javax.inject.Provider<Context> contextProvider, final javax.inject.Provider<BrimevioMoshi> configProvider, final javax.inject.Provider<CourierRegistry> provider) {
        this.deviceIdHelperProvider = deviceIdHelperProvider;
        this.clockProvider = clockProvider;
        this.userCredentialsProvider = userCredentialsProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.parcelCollectorProvider = provider;
    }
    
    @Override
    public final Object get() {
        // The argument order must match the CourierDependencies constructor. clockProvider
        // supplies the BrimevioSettings value in second place, and configProvider supplies the
        // BrimevioMoshi in fifth.
        return new CourierDependencies(this.deviceIdHelperProvider.get(), this.clockProvider.get(), this.userCredentialsProvider.get(), this.contextProvider.get(), this.configProvider.get(), this.parcelCollectorProvider.get());
    }
}
