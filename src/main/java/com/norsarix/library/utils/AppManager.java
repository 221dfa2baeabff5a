package com.norsarix.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in creation order (MBaseActivity adds and removes itself).
 */
public class AppManager {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager get() {
        return INSTANCE;
    }

    public static synchronized void addActivity(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * The most recently added activity that is still listed, or null.
     */
    public synchronized Activity currentActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    /**
     * Finishes every listed activity of exactly this class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass() == cls) {
                ACTIVITIES.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every listed activity except those of the given class.
     */
    public synchronized void finishActivitiesWithoutTarget(Class<?> cls) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass() != cls) {
                ACTIVITIES.remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        ACTIVITIES.clear();
    }
}
