package app.profile;

import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity;

/**
 * Implemented by the activity component; fills ProfileActivity's fields.
 */
public interface ProfileInjector {

    void injectProfileActivity(ProfileActivity activity);
}
