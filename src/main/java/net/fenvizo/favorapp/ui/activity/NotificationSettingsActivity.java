/*
 * Shows a screen with two switches that turn chat notifications and chat tones on or off, saving
 * each as a boolean in the app's default SharedPreferences. onViewReady reads both keys and sets
 * the switches from them. Only after that does it attach listeners that write each later change
 * back under the same key.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.R;

import butterknife.BindView;

import net.fenvizo.favorapp.base.BaseActivity;

public class NotificationSettingsActivity extends BaseActivity {

    private SharedPreferences sharedPreferences;

    @BindView(R.id.back)
    protected ImageView back;

    @BindView(net.fenvizo.favorapp.R.id.switchChatNotification)
    protected SwitchCompat switchChatNotification;

    @BindView(net.fenvizo.favorapp.R.id.switchTones)
    protected SwitchCompat switchTones;

    /**
     * Opens this screen from the given activity with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NotificationSettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A key that was never written reads as true, so a fresh install starts with both options
        // on.
        boolean isChatNotificationEnabled = sharedPreferences.getBoolean("isChatNotificationEnabled", true);
        boolean isChatTonesEnabled = sharedPreferences.getBoolean("isChatTonesEnabled", true);
        back.setOnClickListener(view -> finish());
        switchChatNotification.setChecked(isChatNotificationEnabled);
        switchTones.setChecked(isChatTonesEnabled);

        // The listeners are attached after setChecked, so restoring the stored state does not fire
        // a redundant write. apply() saves asynchronously without blocking the UI thread.
        switchChatNotification.setOnCheckedChangeListener((compoundButton, b) -> {
            sharedPreferences.edit().putBoolean("isChatNotificationEnabled",b).apply();
        });

        switchTones.setOnCheckedChangeListener((compoundButton, b) -> {
            sharedPreferences.edit().putBoolean("isChatTonesEnabled",b).apply();
        });
    }

    @Override
    protected int getContentView() {
        // This layout must contain the back, switchChatNotification and switchTones ids that the
        // fields above bind to.
        return net.fenvizo.favorapp.R.layout.activity_notification_settings;
    }
}
