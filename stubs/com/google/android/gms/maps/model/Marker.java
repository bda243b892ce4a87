// Stand-in for Google Play services Maps (model.Marker), which Maven Central lacks. It holds only
// the members this project calls, plus getPosition() for tests.
package com.google.android.gms.maps.model;

/**
 * A marker placed on a GoogleMap; made only by GoogleMap.addMarker.
 */
public final class Marker {

    private final LatLng moPosition;
    private final String msTitle;
    private final String msSnippet;

    /**
     * For the GoogleMap stand-in only: the marker keeps the options' values as they are now.
     */
    public Marker(MarkerOptions options) {
        moPosition = options.getPosition();
        msTitle = options.getTitle();
        msSnippet = options.getSnippet();
    }

    public String getTitle() {
        return msTitle;
    }

    public String getSnippet() {
        return msSnippet;
    }

    /** Test hook (a real Marker member, unused by the app): where the marker stands. */
    public LatLng getPosition() {
        return moPosition;
    }
}
