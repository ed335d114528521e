package geofence;

import com.google.android.gms.location.LocationAvailability;

import ea.e_2;

import uf.f_2;

import wd.t_2;

public final class LocationAvailabilityListener implements ea.b_2, e_2 {
    public final t_2 emitter;

    public LocationAvailabilityListener(t_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void b(Object obj) {
        LocationAvailability availability = (LocationAvailability) obj;
        f_2.f(this.emitter, "$emitter");
        // An o value below 1000 is reported as available.
        this.emitter.b(availability.o < 1000);
    }

    @Override
    public final void c() {
        f_2.f(this.emitter, "$emitter");
        // This callback emits false instead of an error.
        this.emitter.b(Boolean.FALSE);
    }
}
