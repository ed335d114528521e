// Out of the build (build/excluded.txt): cases of the merged-lambda class androidx.activity.b_2 that can't compile:
// nothing in the app or the SDK creates any b_2. Their lines are kept here unchanged; tags 0, 2 and 3 stay in b_2.java.

// Imports of the cases below:
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import playback.PlayerPair;

// Tag 4: DashMediaSource's private startLoadingManifest (B) and a0 (exoplayer-dash isn't a dependency either). Tag 5: DefaultTimeBar's private stopScrubbing (f) and d0. Default: playback.PlayerPair stands nowhere (its origin is unknown).
            case 4:
                DashMediaSource dashMediaSource = (DashMediaSource) target;
                int sourceValue = DashMediaSource.a0;
                dashMediaSource.B();
                return;
            case 5:
                DefaultTimeBar timeBar = (DefaultTimeBar) target;
                int barValue = DefaultTimeBar.d0;
                timeBar.f(false);
                return;
            // Every tag not listed above, including 1, starts the first player of the pair.
            default:
                ((PlayerPair) target).first.start();
                return;
