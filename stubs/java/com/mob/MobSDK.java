// Stand-in for MobSDK (not on Maven Central): keeps the application context and the user's privacy-policy answer.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static Boolean policyGranted;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() { return context; }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) callback.onComplete(null);
    }

    /** The answer given to submitPolicyGrantResult, or null before one was given. */
    public static Boolean getPolicyGranted() { return policyGranted; }
}
