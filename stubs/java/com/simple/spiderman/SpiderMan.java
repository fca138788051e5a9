// Stand-in for SpiderMan (the crash viewer, not on Maven Central): keeps the theme of the crash page and records
// the last uncaught crash before the previous handler deals with it.
package com.simple.spiderman;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SpiderMan {
    private static int theme;
    private static String lastCrash;
    private static boolean installed;

    public static void setTheme(int styleRes) {
        theme = styleRes;
        if (installed) return;
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter text = new StringWriter();
            error.printStackTrace(new PrintWriter(text));
            lastCrash = text.toString();
            Log.e("SpiderMan", lastCrash);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }

    public static int getTheme() { return theme; }

    /** Stack trace of the last uncaught crash, or null. */
    public static String getLastCrash() { return lastCrash; }
}
