// Stand-in for Google Play services Maps (GoogleMap), which Maven Central lacks. It holds only the
// members this project calls, plus a few public hooks (marked "Test hook") so that tests can read
// the map's state and fire the events a user would. It keeps markers, camera, map type and
// listeners, and draws no tiles.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final List<Marker> moMarkers = new ArrayList<Marker>();
    private int miMapType = MAP_TYPE_NORMAL;
    private LatLng moCameraTarget = new LatLng(0, 0);
    private float mfCameraZoom = 2;
    private InfoWindowAdapter moInfoWindowAdapter;
    private OnInfoWindowClickListener moInfoWindowClickListener;
    private OnMapLongClickListener moMapLongClickListener;

    GoogleMap() {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        moInfoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        moInfoWindowClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        moMapLongClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        moCameraTarget = update.moTarget;
        mfCameraZoom = update.mfZoom;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        moMarkers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker loMarker = new Marker(options);
        moMarkers.add(loMarker);
        return loMarker;
    }

    public void setMapType(int type) {
        miMapType = type;
    }

    /** Test hook: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<Marker>(moMarkers));
    }

    /** Test hook: the map type last set (MAP_TYPE_NORMAL at first). */
    public int getMapType() {
        return miMapType;
    }

    /** Test hook: the centre the camera was last moved to (0, 0 at first). */
    public LatLng getCameraTarget() {
        return moCameraTarget;
    }

    /** Test hook: the zoom the camera was last moved to (2 at first). */
    public float getCameraZoom() {
        return mfCameraZoom;
    }

    /**
     * Test hook: a long press on the map at latLng; calls the long-click listener if there is one.
     */
    public void fireMapLongClick(LatLng latLng) {
        if (moMapLongClickListener != null) {
            moMapLongClickListener.onMapLongClick(latLng);
        }
    }

    /**
     * Test hook: opens the marker's info window as the map would: the adapter's getInfoWindow, and
     * getInfoContents when that returns null.
     *
     * @return the view the adapter gave, or null if it gave none or there is no adapter (the map
     *         would then show its default window)
     */
    public View fireShowInfoWindow(Marker marker) {
        if (moInfoWindowAdapter == null) {
            return null;
        }
        View loView = moInfoWindowAdapter.getInfoWindow(marker);
        if (loView == null) {
            loView = moInfoWindowAdapter.getInfoContents(marker);
        }
        return loView;
    }

    /**
     * Test hook: a tap on the marker's info window; calls the info-window click listener if there
     * is one.
     */
    public void fireInfoWindowClick(Marker marker) {
        if (moInfoWindowClickListener != null) {
            moInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
