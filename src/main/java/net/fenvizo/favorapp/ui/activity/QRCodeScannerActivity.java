/*
 * Scanning runs in one path: pickImage asks the system for an image, onActivityResult decodes it
 * to pixels and lets ZXing find the code, and handleResult parses the code's text as JSON and
 * calls the presenter. The presenter answers through the ScannerView callbacks below, which open
 * the profile or account screen, show a message, or finish after joining a group. Dagger fills the
 * presenter, preferences and Gson in resolveDaggerDependency, and the presenter is stopped in
 * onDestroy.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import butterknife.BindView;

import java.io.InputStream;

import javax.inject.Inject;

import org.json.JSONObject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerScannerComponent;
import net.fenvizo.favorapp.di.module.ScannerModule;
import net.fenvizo.favorapp.mvp.model.AccountData;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.presenter.ScannerPresenter;
import net.fenvizo.favorapp.mvp.view.ScannerContract;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * Reads a QR code that QRUtils makes (a member's or an account's card, a group's invitation or an
 * event ticket) and acts on it: the member's profile to pair with, the account's page, joining the
 * group, or marking the ticket's attendance.
 * A camera preview is a device this host lacks, so the code is read from a picked image.
 */
public class QRCodeScannerActivity extends BaseActivity implements ScannerContract.ScannerView {

    /**
     * Request code tying the picker's answer to the check in onActivityResult.
     */
    private static final int PICK_IMAGE = 41;

    @Inject
    ScannerPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Gson gson;

    @BindView(R.id.content_frame)
    ViewGroup contentFrame;
    @BindView(R.id.wrapperView)
    ViewGroup wrapperView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QRCodeScannerActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qr_code_scanner;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerScannerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .scannerModule(new ScannerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.pickImage).setOnClickListener(v -> pickImage());
    }

    private void pickImage() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI is ignored with no
        // message.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data it cannot read as an image; the getWidth call
                // below then throws and the catch shows the no-code message.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // One int per pixel, so a 1000 by 1000 image takes a million ints; the stride
                // passed below is the row width, so rows are packed back to back.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
                // decode throws when no code is found, which also lands in the catch; the try
                // block closes the stream either way.
                handleResult(new MultiFormatReader().decode(binary).getText());
            } catch (Exception e) {
                MessageUtils.showSnackMessage(wrapperView, getString(R.string.people_no_qr_code));
            }
        }
    }

    /**
     * Acts on the payloads QRUtils writes: {fa_act:"join_group", admin_uuid, group_uuid, ...} joins
     * the group; {userID, isAccount, ...} opens an account's page (isAccount 1) or a member's
     * profile.
     */
    void handleResult(String text) {
        try {
            JSONObject json = new JSONObject(text);
            String ownId = sharedPreferences.getString("memberId", "");
            // Branches are checked in this order, so a payload with fa_act "join_group" joins the
            // group even if it also has userID; optString does not throw when fa_act is missing,
            // so other payloads fall through to the next checks.
            if ("join_group".equals(json.optString("fa_act"))) {
                presenter.addGroupMember(json.getString("admin_uuid"), json.getString("group_uuid"), ownId);
            } else if (json.has("ticket_data_str")) {
                // An event ticket's code (QRUtils.generateTicketQrJson): the holder's attendance.
                float[] at = lastLocation();
                // A ticket_data_str that is not an object, or lacks token_svr_uuid, throws and
                // ends in the no-code message.
                presenter.markAttendance(ownId, json.getJSONObject("ticket_data_str").getString("token_svr_uuid"), at[0], at[1]);
            } else if (json.has("userID")) {
                // A missing isAccount counts as 0 and opens a member's profile.
                if (json.optInt("isAccount", 0) == 1) {
                    presenter.fetchAccountDetails(json.getString("userID"));
                } else {
                    presenter.fetchProfileDetails(json.getString("userID"));
                }
            } else {
                MessageUtils.showSnackMessage(wrapperView, getString(R.string.people_no_qr_code));
            }
        } catch (Exception e) {
            // Any parse error, including text that is not JSON at all, gives this same message
            // rather than the error's own.
            MessageUtils.showSnackMessage(wrapperView, getString(R.string.people_no_qr_code));
        }
    }

    /** The device's last known position (latitude, longitude), or 0, 0 when none is known or allowed. */
    private float[] lastLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The permission is only checked here, never requested; without it the position is 0, 0.
        if (manager != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Only the GPS provider's cached fix is used.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                // Latitude and longitude are narrowed from double to float for the presenter call.
                return new float[]{(float) location.getLatitude(), (float) location.getLongitude()};
            }
        }
        return new float[]{0f, 0f};
    }

    @Override
    public void onAccountDetailsFetchedSuccessfully(AccountData data) {
        Intent details = new Intent(this, AccountDetailsActivity.class);
        // The account goes to the next screen as Gson JSON under "data", and the scanner closes so
        // back returns past it.
        details.putExtra("data", gson.toJson(data));
        startActivity(details);
        finish();
    }

    @Override
    public void onAccountDetailsFetchFailure(String message) {
        MessageUtils.showSnackMessage(wrapperView, message);
    }

    @Override
    public void onUserDetailsQRFetchedSuccessfully(ProfileDetailsResponse response) {
        UserProfileDetailsActivity.start(this, gson.toJson(response));
        finish();
    }

    @Override
    public void onUserDetailsQRFetchFailure(String message) {
        MessageUtils.showSnackMessage(wrapperView, message);
    }

    /**
     * Only the message is shown; the screen stays open so another image can be picked.
     */
    @Override
    public void onAttendanceMarked(int stat, String message) {
        MessageUtils.showSnackMessage(wrapperView, message);
    }

    @Override
    public void onMemberAddedSuccessfully(String message, String groupId) {
        // A toast rather than a snackbar, since the activity finishes right after.
        MessageUtils.showToastMessage(this, message);
        finish();
    }

    @Override
    public void onMemberAddFailure(String message) {
        MessageUtils.showSnackMessage(wrapperView, message);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }
}
