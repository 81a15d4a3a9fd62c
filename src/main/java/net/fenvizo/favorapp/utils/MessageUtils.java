/*
 * Static helpers that show short, transient messages as Snackbars or Toasts. Each Snackbar helper
 * builds a bar attached to the given view, recolours its background and the built-in message
 * TextView, and then either shows it or returns it to the caller. Warning-style bars use the red
 * warning background, and the downloading notice uses yellow with black text.
 */
package net.fenvizo.favorapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import net.fenvizo.favorapp.R;

public class MessageUtils {

    /**
     * Shows a short red bar with white text; any IllegalArgumentException is logged rather than
     * thrown, for example when Snackbar.make finds no suitable parent for the view.
     */
    public static void showSnackMessage(View view, String message) {

        try {

            final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundResource(R.color.colorRed_warning);
            // The message label is found by the Material library's own id, so text colour is
            // changed on the existing view instead of a custom layout.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#ffffff"));
            snackbar.show();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Indefinite bar that stays until its "Dismiss" action is tapped; the same colour is used for
     * the message and the button, on a fixed red background.
     */
    public static void showDissmisableSnackMessage(View view, String message, int color) {

        // There is no try/catch here, so an IllegalArgumentException from Snackbar.make reaches
        // the caller.
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
        snackbar.setActionTextColor(color);
        View sbView = snackbar.getView();
        sbView.setBackgroundResource(R.color.colorRed_warning);
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
        snackbar.show();

    }


    /**
     * Same as the three-argument overload, but the caller chooses the action caption.
     */
    public static void showDissmisableSnackMessage(View view, String message, int color, String buttonCaption) {

        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(buttonCaption, v -> snackbar.dismiss());
        snackbar.setActionTextColor(color);
        View sbView = snackbar.getView();
        sbView.setBackgroundResource(R.color.colorRed_warning);
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
        snackbar.show();

    }

    /**
     * Returns a styled indefinite bar without showing it and without an action, so the caller
     * attaches its own retry action and calls show().
     */
    public static Snackbar showRetrySnackMessage(View view, String message, int color) {

        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(color);
        View sbView = snackbar.getView();
        sbView.setBackgroundResource(R.color.colorRed_warning);
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(color);

        return snackbar;
    }

    /**
     * Builds an indefinite no-connection bar with white text and a Dismiss action; it is returned
     * unshown, so the caller decides when to call show() and can later dismiss it when the
     * connection returns.
     */
    public static Snackbar showNetworkSnackMessage(View view, Context context) {

        final Snackbar snackbar = Snackbar.make(view, context.getString(R.string.noConnection), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
        snackbar.setActionTextColor(context.getResources().getColor(R.color.colorWhite));
        View sbView = snackbar.getView();
        sbView.setBackgroundResource(R.color.colorRed_warning);
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.colorWhite));

        return snackbar;
    }


    /**
     * Long-duration yellow bar with black text; failures are logged and swallowed as in
     * showSnackMessage.
     */
    public static void showDownloadingSnackbarMessage(View view, String message) {

        try {

            final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            sbView.setBackgroundResource(R.color.colorYellow);
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#000000"));
            snackbar.show();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin wrappers over Toast.makeText that differ only in duration, short here and long below.
     */
    public static void showToastMessage(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLongToastMessage(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

}
