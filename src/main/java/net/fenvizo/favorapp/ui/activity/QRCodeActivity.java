/*
 * start puts the member id, profile id, name and image URL into the intent, and onViewReady shows
 * the name, the profile id and the picture, then draws the QR code from the ids and name together
 * with the app's name.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.QRUtils;

/**
 * The member's own QR code, which another member scans to see the profile and pair.
 */
public class QRCodeActivity extends BaseActivity {

    /**
     * The four extras are read back under these same keys in onViewReady.
     */
    public static void start(Activity activity, String memberId, String profileId, String name, String imageUrl) {
        Intent intent = new Intent(activity, QRCodeActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("profileId", profileId);
        intent.putExtra("name", name);
        intent.putExtra("imageUrl", imageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Extras missing from the intent come back null and are passed on as they are.
        String memberId = intent.getStringExtra("memberId");
        String profileId = intent.getStringExtra("profileId");
        String name = intent.getStringExtra("name");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.name)).setText(name);
        ((TextView) findViewById(R.id.profileId)).setText(profileId);
        GlideApp.with(this).load(intent.getStringExtra("imageUrl")).placeholder(R.drawable.ic_person_gray_24dp)
                .into((ImageView) findViewById(R.id.picture));
        // If generating the bitmap throws, the exception's message is shown as a toast and the
        // screen stays open without a code.
        try {
            ((ImageView) findViewById(R.id.qrCode)).setImageBitmap(
                    QRUtils.generateMyQRBitmap(memberId, profileId, name, getString(R.string.app_name)));
        } catch (Exception e) {
            MessageUtils.showToastMessage(this, e.getMessage());
        }
    }
}
