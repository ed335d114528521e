package app.messaging2;

import android.content.Context;

import co.brimevio.plus.UserCredentials;
import co.brimevio.plus.utils.DeviceIDHelper;

import config.AppConfig;

import app.dispatch2.BrimevioSettings;

/**
 * Builds CourierDependencies. The provider stored as parcelCollectorProvider supplies the
 * CourierRegistry.
 */
public final class CollectorFactory implements hf.a_2
{
    public final hf.a_2<DeviceIDHelper> deviceIdHelperProvider;
    public final hf.a_2<BrimevioSettings> clockProvider;
    public final hf.a_2<UserCredentials> userCredentialsProvider;
    public final hf.a_2<Context> contextProvider;
    public final hf.a_2<AppConfig> configProvider;
    public final hf.a_2<CourierRegistry> parcelCollectorProvider;
    
    public CollectorFactory(final hf.a_2<DeviceIDHelper> deviceIdHelperProvider, final hf.a_2<BrimevioSettings> clockProvider, final hf.a_2<UserCredentials> userCredentialsProvider, final hf.a_2<Context> contextProvider, final hf.a_2<AppConfig> configProvider, final hf.a_2<CourierRegistry> provider) {
        this.deviceIdHelperProvider = deviceIdHelperProvider;
        this.clockProvider = clockProvider;
        this.userCredentialsProvider = userCredentialsProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.parcelCollectorProvider = provider;
    }
    
    @Override
    public final Object get() {
        // A new instance is built on every call, so any sharing must come from the callers or the
        // providers. The argument order follows the CourierDependencies constructor.
        return new CourierDependencies(this.deviceIdHelperProvider.get(), this.clockProvider.get(), this.userCredentialsProvider.get(), this.contextProvider.get(), this.configProvider.get(), this.parcelCollectorProvider.get());
    }
}
