// Out of the build (build/excluded.txt): members of the merged-lambda class app.callbacks.CallbackDispatcher that need
// ExoPlayer's private or package-private internals. Nothing in the app or the SDK creates them. Their lines are kept
// here unchanged.

// Imports of the members below:
import android.net.Uri;
import java.util.Map;
import eventsets.ListenerGroup;
import extractors.ExtractorSource;
import extractors.MediaExtractor;
import media.PlayerUpdate;
import playback.PlaybackSnapshot;
import playeranalytics.PlayerAnalyticsListener;
import subtitles.DecoderProvider;
import subtitles.SubtitleDecodingExtractor;

// Its implemented interfaces ListenerSet.Event (invoke) and ExtractorsFactory (createExtractors), whose only bodies are below:
        ListenerGroup.Event,
        ExtractorSource {

// invoke, the ListenerSet events of ExoPlayerImpl: 16 reads the package-private PlaybackInfo (playback.PlaybackSnapshot),
// 16 and 17 the package-private ExoPlayerImpl (k_2); 17's Player.Listener method (K) and PlayerUpdate are not known;
// default: AnalyticsListener has no no-argument callback.
    @Override
    public final void invoke(final Object o) {
        final Object target = this.target;
        switch (this.kind) {
            // Delivers the snapshot's playback state and play-when-ready flag to a single
            // listener.
            case 16: {
                final PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot)target;
                final com.google.android.exoplayer2.w.c listener = (com.google.android.exoplayer2.w.c)o;
                final int m0 = com.google.android.exoplayer2.k_2.m0;
                listener.e0(playbackSnapshot.playbackState, playbackSnapshot.playWhenReady);
                return;
            }
            case 17: {
                final PlayerUpdate playerUpdate = (PlayerUpdate)target;
                final com.google.android.exoplayer2.w.c listener2 = (com.google.android.exoplayer2.w.c)o;
                final int m3 = com.google.android.exoplayer2.k_2.m0;
                listener2.K(playerUpdate);
                return;
            }
            // Ignores target and only notifies the listener.
            default: {
                ((PlayerAnalyticsListener)o).onPlayerEvent();
                return;
            }
        }
    }

// createExtractors and buildExtractors, DefaultMediaSourceFactory's subtitle ExtractorsFactory: its fallback
// (source.d_2.b_2) is DefaultMediaSourceFactory's private UnknownSubtitlesExtractor.
    @Override
    public final MediaExtractor[] createExtractors(final Uri uri, final Map map) {
        return this.buildExtractors();
    }

    /**
     * Always returns exactly one extractor. It decodes subtitles when DecoderProvider.DEFAULT
     * supports the format and falls back to the other extractor otherwise.
     */
    public final MediaExtractor[] buildExtractors() {
        final com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2)this.target;
        final MediaExtractor[] extractors = new MediaExtractor[1];
        final DecoderProvider decoderProvider = DecoderProvider.DEFAULT;
        extractors[0] = decoderProvider.supports(format) ? new SubtitleDecodingExtractor(decoderProvider.create(format), format) : new com.google.android.exoplayer2.source.d_2.b_2(format);
        return extractors;
    }
