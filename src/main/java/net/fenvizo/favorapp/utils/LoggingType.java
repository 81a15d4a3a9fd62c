/*
 * Each constant carries an android.util.Log priority, which getValue returns for
 * LoggingUtils.print.
 */
package net.fenvizo.favorapp.utils;

import android.util.Log;

/** Log priorities for LoggingUtils.print. */
public enum LoggingType {
    ERROR(Log.ERROR);

    private final int value;

    LoggingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
