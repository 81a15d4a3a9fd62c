// Stand-in for appexecutors Picker (a CameraX capture screen): it hands on to the system's photo
// and video capture intents through PickerActivity and answers request 10 with the extras
// "PICKED_MEDIA_LIST" (the captured file paths) and "URI" (the first one's uri).
package com.appexecutors.picker;

import android.app.Activity;
import android.content.Intent;

import com.appexecutors.picker.utils.PickerOptions;

public class Picker {
    public static final int REQUEST_CODE = 10;

    public static void startPicker(Activity activity, PickerOptions options) {
        activity.startActivityForResult(new Intent(activity, PickerActivity.class).putExtra(PickerActivity.OPTIONS, options), REQUEST_CODE);
    }
}
