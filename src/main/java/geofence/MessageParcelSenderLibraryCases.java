package geofence;

import t8.m;

// MessageParcelSender's c() (the class also implemented ExoPlayer's ListenerSet.Event, t8.m.a_2): an ExoPlayer lambda that
// R8 merged into the class; it calls AnalyticsListener callbacks with no arguments, which don't exist publicly. Kept out of the build.
public final class MessageParcelSenderLibraryCases implements m.a_2 {
    public final int kind;

    public MessageParcelSenderLibraryCases(int kind) {
        this.kind = kind;
    }

    @Override
    public final void c(Object obj) {
        // kind picks the z6.b_2 method to call. Any unlisted kind, including 0 and 1, falls
        // through to f0().
        switch (this.kind) {
            case 2: {
                ((z6.b_2) obj).v0();
                break;
            }
            case 3: {
                ((z6.b_2) obj).T();
                break;
            }
            case 4: {
                ((z6.b_2) obj).s0();
                break;
            }
            case 5: {
                ((z6.b_2) obj).W();
                break;
            }
            default: {
                ((z6.b_2) obj).f0();
                break;
            }
        }
    }

}
