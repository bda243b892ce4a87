// Stand-in for the jcoord library (uk.me.jstott.jcoord), which Maven Central lacks. It holds only
// the members this project calls; the UTM maths is handed to proj4j (WGS84).
package uk.me.jstott.jcoord;

/**
 * A latitude/longitude position in decimal degrees on the WGS84 datum.
 */
public class LatLng {

    private final double mdLat;
    private final double mdLng;

    /**
     * @param lat latitude in degrees, positive north
     * @param lng longitude in degrees, positive east
     */
    public LatLng(double lat, double lng) {
        mdLat = lat;
        mdLng = lng;
    }

    public double getLat() {
        return mdLat;
    }

    public double getLng() {
        return mdLng;
    }

    /**
     * The UTM reference of this position: the standard 6-degree zone of the longitude, the
     * 8-degree latitude band letter, and the projected easting/northing (a false northing of
     * 10,000,000 m applies south of the equator). Latitudes outside the UTM range (80S to 84N) get
     * the end bands C and X.
     */
    public UTMRef toUTMRef() {
        int liZona = (int) Math.floor((mdLng + 180.0) / 6.0) + 1;
        if (liZona > 60) {
            liZona = 60;
        }
        if (liZona < 1) {
            liZona = 1;
        }
        double[] ladXY = UTMRef.transformar(true, liZona, mdLat < 0, mdLng, mdLat);
        return new UTMRef(ladXY[0], ladXY[1], letraBanda(mdLat), liZona);
    }

    private static char letraBanda(double pdLat) {
        if (pdLat >= 72.0) {
            return 'X';
        }
        if (pdLat < -72.0) {
            return 'C';
        }
        return UTMRef.BANDAS.charAt((int) Math.floor((pdLat + 80.0) / 8.0));
    }
}
