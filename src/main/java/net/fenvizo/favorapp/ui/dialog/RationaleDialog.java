/*
 * Static helpers for the runtime-permission flow. The first shows a two-button rationale dialog
 * whose positive button calls a continue callback. The second shows a one-button dialog whose
 * button calls a settings callback. The third opens this app's system settings page. Both dialogs
 * substitute "FAVORAPP" into the message resource's placeholder.
 */
package net.fenvizo.favorapp.ui.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import net.fenvizo.favorapp.R;

public class RationaleDialog {

    public interface PermissionRationale1Callback {
        void onContinue();
    }

    public interface PermissionRationale2Callback {
        void onSettings();
    }

    public static void showPermissionRationaleDialog1(final Context context, final int titleResourceId, final int placeholderResourceId,
                                                      final PermissionRationale1Callback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(titleResourceId);
        // The message resource must hold a format placeholder for getString to fill.
        dialog.setMessage(context.getString(placeholderResourceId, "FAVORAPP"));
        // The dialog is dismissed before the callback runs, so it is gone when the caller's next
        // step starts.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.sync_contacts_rationale_continue_button_1), (dialog13, which) -> {
            dialog13.dismiss();
            callback.onContinue();
        });
        // Cancel only dismisses; no callback fires.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog14, which) -> dialog14.dismiss());
        dialog.show();
    }

    /**
     * Has only a positive button; the dialog can still be cancelled by back or an outside touch,
     * which calls no callback.
     */
    public static void showPermissionRationaleDialog2(final Context context, final int titleResourceId, final int placeholderResourceId,
                                                      final PermissionRationale2Callback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(titleResourceId);
        dialog.setMessage(context.getString(placeholderResourceId, "FAVORAPP"));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.sync_contacts_rationale_settings_button_2), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onSettings();
            }
        });
        dialog.show();
    }

    /**
     * Open the application details window.
     */
    public static void showApplicationDetails(final Context context) {
        try {
            // Targets the settings page for the fixed package name in the data URI; if no activity
            // handles the intent, the exception is only logged and nothing appears.
            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:net.fenvizo.favorapp.production"));
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
