package uk.me.jstott.jcoord;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The UTM conversions the records' coordinates rest on (WGS84). Expected values were computed
 * with proj4j and agree with an independent transverse Mercator series to under a millimetre.
 */
public class UTMRefTest {

    private static final double METRO = 1.0;
    private static final double GRADOS = 1e-7;

    @Test
    public void murciaEnZona30BandaS() {
        UTMRef loUTM = new LatLng(38.0, -1.13).toUTMRef();
        assertEquals(664188.13, loUTM.getEasting(), METRO);
        assertEquals(4207464.93, loUTM.getNorthing(), METRO);
        assertEquals('S', loUTM.getLatZone());
        assertEquals(30, loUTM.getLngZone());

        // 'S' is the 32N-40N band, not "south": the point comes back in the northern hemisphere.
        LatLng loVuelta = new UTMRef(664188.13, 4207464.93, 'S', 30).toLatLng();
        assertEquals(38.0, loVuelta.getLat(), GRADOS);
        assertEquals(-1.13, loVuelta.getLng(), GRADOS);
    }

    @Test
    public void hemisferioSur() {
        UTMRef loUTM = new LatLng(-33.9, 18.42).toUTMRef();
        assertEquals(261433.06, loUTM.getEasting(), METRO);
        assertEquals(6245934.72, loUTM.getNorthing(), METRO);
        assertEquals('H', loUTM.getLatZone());
        assertEquals(34, loUTM.getLngZone());

        LatLng loVuelta = new UTMRef(261433.06, 6245934.72, 'H', 34).toLatLng();
        assertEquals(-33.9, loVuelta.getLat(), GRADOS);
        assertEquals(18.42, loVuelta.getLng(), GRADOS);
    }

    @Test
    public void bandasAmbosLadosDelEcuador() {
        UTMRef loSur = new LatLng(-0.5, -78.5).toUTMRef();
        UTMRef loNorte = new LatLng(0.5, -78.5).toUTMRef();
        assertEquals('M', loSur.getLatZone());
        assertEquals('N', loNorte.getLatZone());
        assertEquals(9944681.96, loSur.getNorthing(), METRO);
        assertEquals(55318.04, loNorte.getNorthing(), METRO);
        assertEquals(-0.5, loSur.toLatLng().getLat(), GRADOS);
        assertEquals(0.5, loNorte.toLatLng().getLat(), GRADOS);
    }
}
