/*
 * Reports location availability from a Play services Task into a Boolean SingleEmitter. A
 * successful result emits isLocationAvailable(), and a cancelled task emits false instead of an
 * error.
 */
package geofence;

import com.google.android.gms.location.LocationAvailability;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.SingleEmitter;

public final class LocationAvailabilityListener implements OnCanceledListener, OnSuccessListener {
    public final SingleEmitter emitter;

    public LocationAvailabilityListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        LocationAvailability availability = (LocationAvailability) result;
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        // Play services reports a value below 1000 as available.
        this.emitter.onSuccess(availability.isLocationAvailable());
    }

    /**
     * Cancellation counts as location being unavailable, so subscribers never get an error from
     * this path.
     */
    @Override
    public final void onCanceled() {
        Intrinsics.checkNotNullParameter(this.emitter, "$emitter");
        this.emitter.onSuccess(Boolean.FALSE);
    }
}
