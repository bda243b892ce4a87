// Stand-in for Google Play services Maps (model.MarkerOptions), which Maven Central lacks. It holds
// only the members this project calls; the getters are what GoogleMap.addMarker reads.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng moPosition;
    private String msTitle;
    private String msSnippet;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latLng) {
        moPosition = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        msTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        msSnippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return moPosition;
    }

    public String getTitle() {
        return msTitle;
    }

    public String getSnippet() {
        return msSnippet;
    }
}
