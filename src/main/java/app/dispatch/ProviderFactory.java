/*
 * Builds one of three objects on every get call from three injected providers: kind 0 yields
 * FcmMessaging, kind 1 a NotificationErrorTracker, and any other kind a DeviceIDHelper. Each call
 * asks the providers again and returns a new instance, so nothing is cached here.
 */
package app.dispatch;

import android.content.Context;

import app.dispatch2.BrimevioSettings;
import app.messaging2.CourierRegistry;
import app.notification.NotificationErrorTracker;
import app.worker.ConfigStore;
import app.worker.BrimevioMoshi;

import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.DeviceIDHelper;
import co.brimevio.plus.utils.BrimevioStorage;

public final class ProviderFactory
implements javax.inject.Provider {
    /**
     * Untyped providers whose expected contents depend on kind; a provider supplying the wrong
     * type fails with ClassCastException only when get runs.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    // selects which object get() builds
    public final int kind;

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return new DeviceIDHelper((Context)this.firstProvider.get(), (BrimevioSettings)this.secondProvider.get(), (CourierRegistry)this.thirdProvider.get());
            }
            case 1: {
                return new NotificationErrorTracker((ConfigStore)this.firstProvider.get(), (BrimevioStorage)this.secondProvider.get(), (BrimevioMoshi)this.thirdProvider.get());
            }
            case 0: 
        }
        // Kind 0 reaches this line by falling out of the switch.
        return new co.brimevio.plus.fcm.FcmMessaging((PostOffice)this.firstProvider.get(), (BrimevioMoshi)this.secondProvider.get(), (FcmServiceManager)this.thirdProvider.get());
    }

    public ProviderFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
