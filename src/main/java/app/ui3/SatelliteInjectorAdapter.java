/*
 * Injects its owning activity the first time a context becomes available. It flips the owner's
 * injected flag, then casts the owner's generated component to SatelliteInjector and the owner to
 * AllSatelliteActivity to run inject.
 */
package app.ui3;

import android.content.Context;

import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SatelliteInjectorAdapter implements OnContextAvailableListener {
    public final BaseHiltActivity owner;

    public SatelliteInjectorAdapter(final BaseHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final BaseHiltActivity owner = this.owner;
        // The flag is set before injecting, so later callbacks do nothing; an owner that is not an
        // AllSatelliteActivity fails the cast.
        if (!owner.injected) {
            owner.injected = true;
            ((SatelliteInjector) owner.generatedComponent()).inject((AllSatelliteActivity) owner);
        }
    }
}
