/*
 * Keeps a process-wide stack of activities so they can be finished one at a time or all at once.
 * Activities enter through addActivity. Its first non-null call registers a lifecycle callback on
 * the Application, and that callback drops each destroyed activity from the stack. finishActivity
 * and finishAllActivities remove entries themselves as they finish them. All state is static and
 * is shared through the single eagerly created instance.
 */
package com.daldalia.a25175utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class ActivityStackManager {

    private static Stack<Activity> activityStack = new Stack<>();

    private static ActivityStackManager instance = new ActivityStackManager();

    private static boolean lifecycleRegistered = false;

    private static final Application.ActivityLifecycleCallbacks removeOnDestroy =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityStack.remove(activity);
                }
            };

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void finishAllActivities() {
        Activity acticity;
        while (!activityStack.isEmpty()) {
            // Each entry is popped before finish is called, so if onActivityDestroyed fires later,
            // its remove finds nothing left to drop.
            acticity = activityStack.pop();
            if (acticity != null) {
                acticity.finish();
            }
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    public void addActivity(Activity activity) {
        // The callback is registered once per process, on the first activity's Application; the
        // flag stops it from being added again for later activities.
        if (activity != null && !lifecycleRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(removeOnDestroy);
            lifecycleRegistered = true;
        }
        // A null argument is still pushed; finishAllActivities skips null entries when it pops
        // them.
        activityStack.add(activity);
    }
}
