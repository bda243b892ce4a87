// Stand-in for Google Play services Maps (OnMapReadyCallback), which Maven Central lacks. It holds
// only the members this project calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
