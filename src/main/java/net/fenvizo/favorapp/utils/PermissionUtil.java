/*
 * Checks runtime permissions and requests any that are missing. Each method returns true only when
 * every permission in its group is already granted. Otherwise it starts the system request dialog
 * and returns false at once. The user's answer arrives later in the Activity's
 * onRequestPermissionsResult, tagged with the method's own request code (1 to 6), so callers must
 * repeat the action from that callback.
 */
package net.fenvizo.favorapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    /**
     * Read and write storage are checked together: if either is missing, both are requested with
     * code 1.
     */
    public static boolean readAndWriteExternalStorage(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // The context is cast to Activity only on this request path, so a non-Activity context
            // passes when permission is already granted but throws ClassCastException when a
            // request is needed.
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, 1);
            return false;
        }
        return true;
    }

    /**
     * Camera permission; request code 6.
     */
    public static boolean cameraPermission(Context context) {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_CAMERA = {
                    Manifest.permission.CAMERA
            };

            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_CAMERA, 6);
            return false;
        }
        return true;
    }

    /**
     * Microphone recording permission; request code 2.
     */
    public static boolean audioRecord(Context context) {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_AUDIO = {
                    Manifest.permission.RECORD_AUDIO
            };

            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_AUDIO, 2);
            return false;
        }
        return true;
    }

    /**
     * Read and write contacts are checked and requested as a pair with code 3, just as storage is.
     */
    public static boolean readAndWriteContacts(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_CONTACTS = {
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
            };

            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_CONTACTS, 3);
            return false;
        }
        return true;
    }

    /**
     * VIBRATE permission; request code 4.
     */
    public static boolean vibrate(Context context) {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_VIBRATE = {
                    Manifest.permission.VIBRATE
            };

            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_VIBRATE, 4);
            return false;
        }
        return true;
    }

    /**
     * SMS sending permission; request code 5.
     */
    public static boolean sendSms(Context context) {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_SENDSMS = {
                    Manifest.permission.SEND_SMS
            };

            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_SENDSMS, 5);
            return false;
        }
        return true;
    }

}
