package app.tvlist;

import com.mivivel.altafi.tvonline.ui.video.VideoActivity;

/**
 * Implemented by the activity component; fills VideoActivity's fields.
 */
public interface TvInjector {

    void injectVideoActivity(VideoActivity activity);
}
