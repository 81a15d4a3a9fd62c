/*
 * Shows the device's last known location and hands it back to the caller. onViewReady wires the
 * buttons, then reads the location at once if fine-location permission is held, or asks for it
 * first. onRequestPermissionsResult picks up the same path. latlong is set and send is enabled
 * only in showLocation with a non-null fix, so send cannot return the empty initial latlong.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;

import java.util.Locale;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerMapComponent;

/**
 * Picks the device's location for a chat: shows the last fix and returns it as "latlong"
 * ("lat,lng") with RESULT_OK when the user sends it.
 */
public class MapsActivity extends BaseActivity {

    /**
     * Public so the calling activity can match it in onActivityResult.
     */
    public static final int MAP_REQUEST_CODE = 21;
    /**
     * Kept distinct from MAP_REQUEST_CODE.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 22;

    @Inject
    SharedPreferences sharedPreferences;

    private TextView location;
    private View send;
    private String latlong = "";

    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, MapsActivity.class), MAP_REQUEST_CODE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_maps;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        location = findViewById(R.id.locationAddress);
        send = findViewById(R.id.send);
        findViewById(androidx.camera.view.R.id.back).setOnClickListener(v -> finish());
        // Stays disabled until showLocation receives a real fix.
        send.setEnabled(false);
        send.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("latlong", latlong);
            setResult(RESULT_OK, result);
            finish();
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial shows the unavailable text. So does an empty grantResults, which Android
        // delivers when the request is interrupted. In both cases send stays disabled.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        } else {
            location.setText(R.string.conv_location_unavailable);
        }
    }

    private void readLocation() {
        // getLastLocation can succeed with a null Location when no fix is cached. Both that and a
        // failure reach showLocation(null).
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(this::showLocation)
                .addOnFailureListener(e -> showLocation(null));
    }

    private void showLocation(Location fix) {
        if (fix == null) {
            location.setText(R.string.conv_location_unavailable);
            return;
        }
        // Locale.US keeps a dot as the decimal mark, so the comma stays an unambiguous separator.
        // For example, 52.5200066 and 13.404954 give "52.520007,13.404954".
        latlong = String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude());
        location.setText(latlong);
        send.setEnabled(true);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerMapComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }
}
