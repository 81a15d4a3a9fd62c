// Stand-in for appexecutors Picker's PickerOptions: the longest video to record, in seconds.
package com.appexecutors.picker.utils;

import java.io.Serializable;

public class PickerOptions implements Serializable {
    private int maxVideoDuration;

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }
}
