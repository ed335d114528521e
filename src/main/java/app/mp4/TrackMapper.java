package app.mp4;

/**
 * apply returns its argument as is, including null.
 */
public final class TrackMapper implements sb.c {

    public final TrackOwner owner;

    public TrackMapper(TrackOwner owner) {
        this.owner = owner;
    }

    // Returns the track unchanged.
    @Override
    public final Object apply(Object track) {
        return track;
    }

}
