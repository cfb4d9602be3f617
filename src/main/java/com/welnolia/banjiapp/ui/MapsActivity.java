/*
 * Shows one map location that arrives as lat and lng string extras. onCreate reads the extras and
 * requests the map asynchronously. onMapReady then parses the coordinates, centres the camera at
 * zoom 16, turns off most map controls, and passes the point to MapMarkerCallback once the map has
 * loaded. onActivityResult handles request code 1024: it clears AppState.isBusy on success and
 * closes the task's activities on any other result.
 */
package com.welnolia.banjiapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.welnolia.banjiapp.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import androidx.fragment.app.FragmentActivity;

import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.listeners.MapMarkerCallback;
import app.ui.listeners.MapsBackClickListener;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Kept as the strings read from the intent and parsed only in onMapReady.
     */
    public String latitude, longitude;
    public GoogleMap map;
    public AppUtils sessionManager;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On any result other than RESULT_OK, finishAffinity closes this activity along with those
        // below it in the task.
        if (requestCode == 1024) {
            if (resultCode == Activity.RESULT_OK) {
                AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        sessionManager = new AppUtils(getApplicationContext());
        // getExtras returns null when the intent has no extras, so the launching intent must
        // supply lat and lng.
        Bundle bundle = getIntent().getExtras();
        latitude = bundle.getString("lat");
        longitude = bundle.getString("lng");
        findViewById(R.id.backImgView).setOnClickListener(new MapsBackClickListener(this));
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            map = googleMap;
            // A missing or non-numeric coordinate throws here, and the catch below then skips the
            // camera and marker setup, leaving the map's default view.
            LatLng sydney = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(sydney, 16);
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.setOnMapLoadedCallback(new MapMarkerCallback(this, sydney));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The style is applied even when the setup above failed. A missing raw resource is
        // ignored, and the default map style stays in place.
        try {
            googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        } catch (Resources.NotFoundException e) {
        }
    }


}
