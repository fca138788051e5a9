package com.daldalia.a25175utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user allows this app to post notifications. */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
