/*
 * Waits for the map's loaded callback and then adds a marker at the stored position on
 * activity.map, so that field must already hold the map when onMapLoaded runs.
 */
package app.ui.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welnolia.banjiapp.ui.MapsActivity;

/**
 * Marks the file's location once the map has loaded.
 */
public final class MapMarkerCallback implements GoogleMap.OnMapLoadedCallback {
    public final MapsActivity activity;
    public final LatLng position;

    public MapMarkerCallback(MapsActivity activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onMapLoaded() {
        // Each call adds a new marker, and nothing here removes earlier ones.
        activity.map.addMarker(new MarkerOptions().position(position));
    }
}
