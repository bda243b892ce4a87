// Stand-in for the jcoord library (uk.me.jstott.jcoord), which Maven Central lacks. It holds only
// the members this project calls; the UTM maths is handed to proj4j (WGS84).
package uk.me.jstott.jcoord;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * A UTM reference on the WGS84 datum: easting and northing in metres, latitude band letter
 * (C to X without I and O, 8-degree bands from 80S; northern hemisphere from N up) and
 * longitude zone (1 to 60).
 */
public class UTMRef {

    /** Band letters from 80S northwards; X also covers 80N to 84N. */
    static final String BANDAS = "CDEFGHJKLMNPQRSTUVWX";

    private static final String GEOGRAFICAS = "+proj=longlat +datum=WGS84 +no_defs";

    private final double mdEasting;
    private final double mdNorthing;
    private final char mcLatZone;
    private final int miLngZone;

    /**
     * @param easting  easting in metres
     * @param northing northing in metres (with the 10,000,000 m false northing south of the equator)
     * @param latZone  latitude band letter, upper case, C to X without I and O
     * @param lngZone  longitude zone, 1 to 60
     * @throws IllegalArgumentException if the band letter or the zone is not a UTM one
     */
    public UTMRef(double easting, double northing, char latZone, int lngZone) {
        if (BANDAS.indexOf(latZone) < 0) {
            throw new IllegalArgumentException("UTM latitude band not valid: " + latZone);
        }
        if (lngZone < 1 || lngZone > 60) {
            throw new IllegalArgumentException("UTM longitude zone not valid: " + lngZone);
        }
        mdEasting = easting;
        mdNorthing = northing;
        mcLatZone = latZone;
        miLngZone = lngZone;
    }

    public double getEasting() {
        return mdEasting;
    }

    public double getNorthing() {
        return mdNorthing;
    }

    public char getLatZone() {
        return mcLatZone;
    }

    public int getLngZone() {
        return miLngZone;
    }

    /**
     * The latitude/longitude of this reference; the hemisphere comes from the band letter.
     */
    public LatLng toLatLng() {
        double[] ladLngLat = transformar(false, miLngZone, mcLatZone < 'N', mdEasting, mdNorthing);
        return new LatLng(ladLngLat[1], ladLngLat[0]);
    }

    /**
     * Converts between longitude/latitude (degrees) and UTM easting/northing (metres) of one zone.
     *
     * @param pbHaciaUTM true from (lng, lat) to (easting, northing), false the other way
     * @return the converted pair, in the same x/y order as the input
     */
    static double[] transformar(boolean pbHaciaUTM, int piZona, boolean pbSur, double pdX, double pdY) {
        CRSFactory loFactoria = new CRSFactory();
        CoordinateReferenceSystem loGeo = loFactoria.createFromParameters("WGS84", GEOGRAFICAS);
        CoordinateReferenceSystem loUTM = loFactoria.createFromParameters("UTM" + piZona + (pbSur ? "S" : "N"),
                "+proj=utm +zone=" + piZona + (pbSur ? " +south" : "") + " +datum=WGS84 +units=m +no_defs");
        ProjCoordinate loResult = new ProjCoordinate();
        new CoordinateTransformFactory()
                .createTransform(pbHaciaUTM ? loGeo : loUTM, pbHaciaUTM ? loUTM : loGeo)
                .transform(new ProjCoordinate(pdX, pdY), loResult);
        return new double[]{loResult.x, loResult.y};
    }
}
