// Stand-in for esafirm ImagePicker's ReturnMode: the system's pickers return at once, whatever mode.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    CAMERA_ONLY
}
