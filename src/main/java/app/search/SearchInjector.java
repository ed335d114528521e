package app.search;

import com.mivivel.altafi.tvonline.ui.search.SearchActivity;

/**
 * Implemented by the activity component; fills SearchActivity's fields.
 */
public interface SearchInjector {

    void injectSearchActivity(SearchActivity activity);
}
