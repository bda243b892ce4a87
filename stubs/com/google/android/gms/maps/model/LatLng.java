// Stand-in for Google Play services Maps (model.LatLng), which Maven Central lacks. It holds only
// the members this project calls.
package com.google.android.gms.maps.model;

/**
 * A position in degrees (latitude positive north, longitude positive east).
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
