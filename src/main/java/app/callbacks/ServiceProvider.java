/*
 * A Provider whose caseId picks what get() builds from two inputs. Cases 0 to 4 resolve both
 * providers and construct, in turn, an ActivityGoalTracker, a FragmentGoalTracker, an
 * FcmGeofenceManager, an ActionContextFactory or a NotificationStatusReporter, making a new object
 * on each call. Case 5 is set by the two-argument constructor. It takes a Context from
 * firstProvider and returns its "brimevio_store" SharedPreferences. Each provider must supply the
 * type that its case casts to, or get() throws ClassCastException.
 */
package app.callbacks;

import actions.ActionContextFactory;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import co.brimevio.plus.messaging.PostOffice;

import app.brimevio.BrimevioModule;

import javax.inject.Provider;

import app.worker.BrimevioMoshi;

import app.notification.NotificationErrorTracker;
import app.notification.NotificationStatusReporter;

import app.factory.SessionIdStore;

public final class ServiceProvider implements Provider {
    public final Provider firstProvider;
    /**
     * Typed as Object because in case 5 it holds a BrimevioModule rather than a provider.
     */
    public final Object secondProvider;
    public final int caseId;

    public ServiceProvider(
            Provider firstProvider,
            Provider secondProvider,
            int caseId
    ) {
        this.caseId = caseId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                // firstProvider must supply the PostOffice and secondProvider the SessionIdStore.
                // Swapping them fails at the cast.
                return new ActivityGoalTracker((PostOffice) this.firstProvider.get(), (SessionIdStore) ((Provider) this.secondProvider).get());
            case 1:
                return new FragmentGoalTracker((PostOffice) this.firstProvider.get(), (SessionIdStore) ((Provider) this.secondProvider).get());
            case 2:
                return new co.brimevio.plus.fcm.geofence.FcmGeofenceManager((Context) this.firstProvider.get(), (PendingIntent) ((Provider) this.secondProvider).get());
            case 3: {
                BrimevioMoshi converter = (BrimevioMoshi) this.firstProvider.get();
                Context context = (Context) ((Provider) this.secondProvider).get();
                // The provider order is the reverse of the constructor order: firstProvider gives
                // the converter and secondProvider gives the context, which is passed first.
                return new ActionContextFactory(context, converter);
            }
            case 4:
                return new NotificationStatusReporter((PostOffice) this.firstProvider.get(), (NotificationErrorTracker) ((Provider) this.secondProvider).get());
            // This branch casts secondProvider to BrimevioModule, so it only works for instances made
            // by the two-argument constructor.
            default:
                // The module itself is only null-checked here. The preferences come from the
                // context alone.
                BrimevioModule module = (BrimevioModule) this.secondProvider;
                Context context = (Context) this.firstProvider.get();
                if (module == null) {
                    throw null;
                }
                // These Kotlin checks fail fast if the provider returned a null context, or if
                // getSharedPreferences returned null.
                Intrinsics.checkNotNullParameter(context, "context");
                // Mode 0 is Context.MODE_PRIVATE; every call returns the same "brimevio_store"
                // preferences file.
                SharedPreferences sharedPreferences = context.getSharedPreferences("brimevio_store", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                return sharedPreferences;
        }
    }

    /**
     * Fixes caseId at 5. The arguments are stored crosswise: the module becomes secondProvider and
     * the provider becomes firstProvider.
     */
    public ServiceProvider(
            BrimevioModule module,
            Provider provider
    ) {
        this.caseId = 5;
        this.secondProvider = module;
        this.firstProvider = provider;
    }
}
