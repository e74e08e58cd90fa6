/*
 * Writes info-level log lines under the caller's tag and logs a null message as empty.
 */
package com.ralrovio.Editimages.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "d";

    public static void log(String tag, String message) {
        Log.i(tag, message == null ? "" : message);
    }
}
