/*
 * Records activity and fragment names into the static collections in ActivityTracker, as a
 * Callable that callers wrap with Completable.fromCallable. ActivityResumeAction uses mode 0 when
 * an activity is reached, and SessionLogAction uses mode 1 to file a fragment.
 */
package app.factory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import co.brimevio.plus.analytics.SessionFragmentInfo;

import callbacks.ActivityTracker;

import kotlin.collections.CollectionsKt;

/**
 * In mode 0, value is an activity name. In any other mode, value is a SessionFragmentInfo, which is filed
 * under its activity.
 */
public final class ActivityRecorder
implements Callable<Object> {
    public final int mode;
    public final Object value;

    public ActivityRecorder(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object call() {
        Object value = this.value;
        switch (this.mode) {
            case 0: {
                // a new activity starts with an empty fragment map
                String activityName = (String) value;
                ActivityTracker.fragmentsByActivity = new LinkedHashMap<>();
                // Returns the boolean from List.add. The old fragment map is replaced, so
                // fragments filed under earlier activities can no longer be reached through
                // ActivityTracker.
                return ActivityTracker.activityNames.add(activityName);
            }
            default: {
                SessionFragmentInfo fragmentInfo = (SessionFragmentInfo) value;
                LinkedHashMap fragmentsByActivity = ActivityTracker.fragmentsByActivity;
                String activityName = fragmentInfo.activityName;
                List list = (List) fragmentsByActivity.get(activityName);
                String fragmentName = fragmentInfo.fragmentName;
                Object result;
                // List.add returns a non-null Boolean, so result is null only when the activity
                // has no list yet. Example: with {Main=[A]}, fragment B of Main gives [A, B] and
                // returns true. Fragment C of Detail adds Detail=[C] and returns what put returns.
                if (list == null) {
                    result = null;
                } else {
                    result = list.add(fragmentName);
                }
                return result == null ? ActivityTracker.fragmentsByActivity.put(activityName, CollectionsKt.mutableListOf(new String[]{fragmentName})) : result;
            }
        }
    }
}
