/*
 * Declares the injection entry that the generated component is cast to, taking an
 * AllSatelliteActivity.
 */
package app.ui3;

import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity;

public interface SatelliteInjector {
    void inject(final AllSatelliteActivity allSatelliteActivity);
}
