package com.peltanix.orgfarm.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created. BaseActivity adds each one in onCreate and
 * removes it in onDestroy.
 */
public class ActivityManagerUtils {

    private static volatile ActivityManagerUtils mInstance;

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        if (mInstance == null) {
            synchronized (ActivityManagerUtils.class) {
                if (mInstance == null) {
                    mInstance = new ActivityManagerUtils();
                }
            }
        }
        return mInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Closes every activity, then ends the process.
     */
    public void appExit() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
