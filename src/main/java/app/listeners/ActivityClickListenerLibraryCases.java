// Out of the build (build/excluded.txt): cases of the merged-lambda class app.listeners.ActivityClickListener whose bodies reach into a
// library's private internals (ExoPlayer's StyledPlayerControlView), which have no public equivalent. Nothing in the app creates these kinds;
// their lines are kept here unchanged.

// From ActivityClickListener.java, kept as it was:
            // Unknown action codes fall through to the same call as 7, so target must be of that
            // type for them too.
            case 7:
            default:
                com.google.android.exoplayer2.ui.c.a((com.google.android.exoplayer2.ui.c) target);
