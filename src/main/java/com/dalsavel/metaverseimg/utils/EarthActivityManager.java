/*
 * Process-wide singleton list of activities in the order they were last added. It finds the
 * topmost live activity, finishes all instances of a class, and finishes everything on exit. The
 * list is a plain ArrayList with no lock, and it is changed from activity lifecycle callbacks,
 * which run on the main thread.
 */
package com.dalsavel.metaverseimg.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open activities, newest last. BaseActivity adds and removes itself.
 */
public class EarthActivityManager {

    private static final EarthActivityManager MANAGER = new EarthActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static EarthActivityManager getManager() {
        return MANAGER;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps one entry per activity and moves a re-added activity to the end,
        // the newest slot.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The newest activity that is not finishing, or null.
     */
    public Activity currentActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            // Finishing activities are skipped, so while the top activity is finishing, the one
            // below it is returned.
            if (!mActivities.get(i).isFinishing()) {
                return mActivities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes and drops every activity of the class; true if there was one.
     */
    public boolean checkAndDeleteActivity(Class<?> cls) {
        boolean found = false;
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass() == cls) {
                found = true;
                // Removing through the iterator avoids ConcurrentModificationException, and doing
                // it before finish means the activity is already gone if finish leads back to
                // removeActivity.
                iterator.remove();
                activity.finish();
            }
        }
        return found;
    }

    public void finishActivity(Class<?> cls) {
        checkAndDeleteActivity(cls);
    }

    public void exitApp() {
        // Iterating over a copy lets removeActivity change the list while finish runs; the clear
        // afterwards drops any entries that remain.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
