package app.dispatch;

import android.content.Context;

import app.dispatch2.BrimevioSettings;
import app.messaging2.CourierRegistry;
import app.notification.NotificationErrorTracker;
import app.worker.ConfigStore;
import app.worker.Moshi;

import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.DeviceIDHelper;
import co.brimevio.plus.utils.BrimevioStorage;

public final class ProviderFactory
implements hf.a_2 {
    public final hf.a_2 firstProvider;
    public final hf.a_2 secondProvider;
    public final hf.a_2 thirdProvider;
    // selects which object get() builds
    public final int kind;

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return new DeviceIDHelper((Context)this.firstProvider.get(), (BrimevioSettings)this.secondProvider.get(), (CourierRegistry)this.thirdProvider.get());
            }
            case 1: {
                return new NotificationErrorTracker((ConfigStore)this.firstProvider.get(), (BrimevioStorage)this.secondProvider.get(), (Moshi)this.thirdProvider.get());
            }
            case 0: 
        }
        return new co.brimevio.plus.fcm.i_2((PostOffice)this.firstProvider.get(), (Moshi)this.secondProvider.get(), (FcmServiceManager)this.thirdProvider.get());
    }

    public ProviderFactory(hf.a_2 firstProvider, hf.a_2 secondProvider, hf.a_2 thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
