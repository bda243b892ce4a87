/*
 * Shows tracking records as markers on a Google map and lets the user open or create records from
 * it. onCreate reads an optional tracking code from the launching intent and requests the map
 * asynchronously. Once the map is ready, inicializarMapa wires the info window, its click and the
 * long click, sets the camera and calls rellenarPuntosMapa, which queries the records, converts
 * their UTM coordinates to latitude and longitude and adds one marker per row. Each marker's
 * snippet carries the record code before a '-', and both info window handlers read the code back
 * from there. The options menu switches the map type or reloads all points, and does nothing until
 * the map exists.
 */
package es.torrinix.medioambiente.cymelin.forms;

import ListDatos.ECampoError;
import ListDatos.JFilaDatosDefecto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.R;
import es.torrinix.medioambiente.cymelin.consultas.JTFORMSEGUIMIENTOPDA;
import es.torrinix.medioambiente.cymelin.tablasControladoras.JT2SEGUIMIENTO;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEESEGUIMIENTOAndroid;

import uk.me.jstott.jcoord.UTMRef;

import utiles.IListaElementos;
import utiles.JCadenas;
import utiles.JDepuracion;
import utiles.JListaElementos;

import lanveRio.util.JGUIAndroid;

import lanviNix.msgbox.JMsgBox;

public class MapaActivity extends AppCompatActivity {

    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Intent extra key under which a caller passes a tracking code; when one is present only that
     * record is loaded and the camera centres on it.
     */
    public static final String mcsCodSegui = "codsegui";

    /**
     * Null until onMapReady runs, so the code that uses it is either called from inicializarMapa
     * or guarded by the null check in the menu handler.
     */
    private GoogleMap mapa;
    /**
     * Index of the current map type in the cycle 0 normal, 1 hybrid, 2 satellite, 3 terrain, used
     * by the toggle menu item.
     */
    private int vista = 1;
    /**
     * Optional tracking code taken from the intent; the reload item clears it so later loads show
     * all records.
     */
    private String msCodSegui;
    /**
     * Last long-pressed position, read by the new-record handler.
     */
    private LatLng moUltLatLong;
    /**
     * Markers from the latest load; it is cleared together with the map so it never keeps markers
     * from an earlier load.
     */
    private IListaElementos<Marker> moListaMarcas = new JListaElementos<Marker>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jformmapa);
        SupportMapFragment mapFragment =
                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        // recuperamos el código de seguimiento si existe
        try {
            // Extras are absent when the activity starts without a code; any failure here is
            // ignored and msCodSegui stays null.
            if(this.getIntent().getExtras()!=null){
                msCodSegui=this.getIntent().getExtras().getString(mcsCodSegui);
            }
        } catch (Throwable e) {
        }
        // inicializamos la vista
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // inicializarMapa is called only here, after the field is assigned, because it
                // dereferences mapa.
                mapa = googleMap;
                inicializarMapa();
            }
        });
	}

    private void inicializarMapa(){
        mapa.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame, so the Maps API then asks
                // getInfoContents for the inner view.
                return null;
            }

            // Defines the contents of the InfoWindow
            @Override
            public View getInfoContents(Marker marker) {

                // The snippet is built in rellenarPuntosMapa as code, '-', date, so field 0 split
                // at '-' is the record code.
                String codigo=JFilaDatosDefecto.gfsExtraerCampo(marker.getSnippet(),0,'-');

                // Getting view from the layout file jformmapainfo
                View v = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.jformmapainfo, null);

                // Populate the marker details
                TextView tvTitle = ((TextView)v.findViewById(R.id.title));
                TextView tvSnippet = ((TextView)v.findViewById(R.id.snippet));
                ImageView viImagen = ((ImageView)v.findViewById(R.id.icon));

                tvTitle.setText(marker.getTitle());
                tvSnippet.setText(marker.getSnippet());

                try{
                    // obtenemos la galería asociada al registro
                    JTEESEGUIMIENTODOCUMENTOS t =
							JTEESEGUIMIENTOAndroid.getTabla(codigo,JDatosGeneralesP.getDatosGenerales().getServer()).getSEGUIMIENTODOCUMENTOS();
                    // Only the first document of the record is used as the thumbnail, and only
                    // when it has a stored path; otherwise the icon is left as inflated.
                    if (t.moveFirst()){
                        // extraemos la imagen
                        if (!t.getRUTA().isVacio()){
                            // The file is decoded at a requested 100 by 100 size rather than read
                            // at full resolution.
                            viImagen.setImageBitmap(JGUIAndroid.decodeSampledBitmapFromFile(t.getRUTA().getString(),100,100));
                            viImagen.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
					}
				}catch (Exception e) {
                    // A failure while loading the image is logged and shown, and the view is still
                    // returned with its title and snippet set.
                    JDepuracion.anadirTexto(getClass().getName(),e);
                    JDatosGeneralesP.getDatosGenerales().mensajeFlotante(MapaActivity.this.getBaseContext(),e.getMessage());
				}

                // Return info window contents
                return v;
            }
        });
        // asignación del evento al hacer clic sobre la ventana de información (abre el formulario of fline para editar)
        mapa.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            public void onInfoWindowClick(Marker marker) {
                try{
                    String codigo=JFilaDatosDefecto.gfsExtraerCampo(marker.getSnippet(),0,'-');
                    // Opens the edit form for the record whose code leads the marker snippet.
                    JT2SEGUIMIENTO.editar(JDatosGeneralesP.getDatosGenerales().getServer(),codigo,null);
                }catch (Exception e) {
                    JDepuracion.anadirTexto(getClass().getName(),e);
                    JDatosGeneralesP.getDatosGenerales().mensajeFlotante(MapaActivity.this.getBaseContext(),e.getMessage());
                }
            }
        });
        // asignación del evento de entrada de un nuevo punto insertando en un punto del mapa
        mapa.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                moUltLatLong=latLng;
                try {
                    JTEESEGUIMIENTOAndroid t = new JTEESEGUIMIENTOAndroid(JDatosGeneralesP.getDatosGenerales().getServer());
                    // The new row is added and given its default values first, so the coordinates
                    // set below are applied on top of those defaults.
                    t.moList.addNew();t.valoresDefecto();
                    // ajustamos los datos de coordenadas
                    uk.me.jstott.jcoord.LatLng u = new uk.me.jstott.jcoord.LatLng(moUltLatLong.latitude,moUltLatLong.longitude);
                    // Converts the tapped point to UTM; easting and northing are stored truncated
                    // to whole metres, e.g. an easting of 650123.7 is saved as 650123.
                    UTMRef  uu=u.toUTMRef();
                    try {
                        // colocamos el valor de la coordenada
                        t.getXUTM().setValue(String.valueOf((int)uu.getEasting()));
                        t.getYUTM().setValue(String.valueOf((int)uu.getNorthing()));
                        // The latitude band letter and longitude zone number are stored as well,
                        // so rellenarPuntosMapa can convert the point back in the right zone.
                        t.getUTMLAT().setValue(uu.getLatZone());
                        t.getUTMLONG().setValue(uu.getLngZone());
                        // abrimos el formulario
                        JT2SEGUIMIENTO.mostrarForm(t.moList.moServidor,t,null);
                    }catch (ECampoError e) {
                        // A field validation error is only logged: the form is not opened and no
                        // message is shown.
                        JDepuracion.anadirTexto(getClass().getName(),e);
                    }
                }catch (Throwable e){
                    // Any other failure, including creating the record, is logged and shown as a
                    // floating message.
                    JDepuracion.anadirTexto(getClass().getName(),e);
                    JDatosGeneralesP.getDatosGenerales().mensajeFlotante(MapaActivity.this.getBaseContext(),e.getMessage());
                }
            }
        });
        // inicializamos la posición de la cámara
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom
                (new LatLng(38.0, -1.2)
                        , 6);
        // Starting view at latitude 38.0, longitude -1.2 and zoom 6; when a tracking code is
        // loaded, the fill below moves the camera again.
        mapa.moveCamera(cu);
        // rellenamos los puntos
        try {
            // Load errors are logged and shown, but the map and its handlers are already set up
            // and stay usable.
            rellenarPuntosMapa();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeFlotante(this.getBaseContext(),e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs the query, either the simple select or the one by msCodSegui, and adds one marker per
     * returned row, each titled with genus, species and subspecies. Exceptions from the query or
     * field reads propagate to the caller.
     */
    private void rellenarPuntosMapa()throws Exception{
        // Clearing both first lets the reload menu item call this again without leaving duplicate
        // markers.
        mapa.clear();moListaMarcas.clear();
        JTFORMSEGUIMIENTOPDA t = new
                JTFORMSEGUIMIENTOPDA(JDatosGeneralesP.getDatosGenerales().getServer());
        // creamos la consulta para el select
        // si tiene código de remedición creamos el select porquel mismo
        // y centramos la cámara sobre él
        if (JCadenas.isVacio(msCodSegui)){
            t.crearSelectSimple();
        }else{
            t.crearSelectPorClave(msCodSegui);
        }
        // ejecutamos la consulta
        t.refrescar(false,false);
        if (t.moveFirst()){
            do{
                uk.me.jstott.jcoord.LatLng u;
                // Rows with no band or zone are read as UTM zone 30 band 'S'; otherwise the first
                // character of the band and the zone number are used.
                if (t.getUTMLAT().isVacio() || t.getUTMLONG().isVacio()){
                    // suponemos que es en 30S
                    u= new UTMRef(t.getXUTM().getDouble(),t.getYUTM().getDouble(),'S',30).toLatLng();
                }else{
                    // es en la zona que nos indique
                    u= new UTMRef(t.getXUTM().getDouble(),t.getYUTM().getDouble(),t.getUTMLAT().getString().charAt(0),t.getUTMLONG().getInteger()).toLatLng();
                }
                // cambiamos la posición de la cámara si tenemos código
                if (!JCadenas.isVacio(msCodSegui)){
                    // With a tracking code the camera moves to each row at zoom 8, so the last row
                    // read sets the final view.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom
                            (new LatLng(u.getLat(), u.getLng())
                                    , 8);
                    mapa.moveCamera(cu);
                }
                // creamos la marca
                MarkerOptions mo=new MarkerOptions()
                        .position(new LatLng(u.getLat(),u.getLng()));
                // le ponemos el título y el contenido
                mo.title(t.getField(JTFORMSEGUIMIENTOPDA.lPosiGENERO).getString()+" "+
                        t.getField(JTFORMSEGUIMIENTOPDA.lPosiESPECIE).getString()+" "+
                        t.getField(JTFORMSEGUIMIENTOPDA.lPosiSUBESPECIE).getString());
                // The code must stay first and be followed by '-', since both info window handlers
                // extract it from field 0 of this snippet.
                mo.snippet(t.getField(JTFORMSEGUIMIENTOPDA.lPosiCODIGOSEGUIMIENTO).getString()+
                        "-"+t.getField(JTFORMSEGUIMIENTOPDA.lPosiFECHA).toString());
                // añadimos el punto al mapa
                Marker marca=mapa.addMarker(mo);
                // añadimos el punto a la lista de puntos
                moListaMarcas.add(marca);
            }while (t.moveNext());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.jpanel_mapa, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Until the map is ready there is nothing to change or reload.
        if (mapa == null){
            return false;
        }
        if(item.getItemId() == R.id.alternar){
            // Cycles the index, e.g. from 3 (terrain) it wraps to 0 (normal); the direct items
            // below set the same index so the toggle continues from the type the user chose.
            vista=(vista+1)%4;
            switch (vista){
                case 0:mapa.setMapType(GoogleMap.MAP_TYPE_NORMAL);break;
                case 1:mapa.setMapType(GoogleMap.MAP_TYPE_HYBRID);break;
                case 2:mapa.setMapType(GoogleMap.MAP_TYPE_SATELLITE);break;
                case 3:mapa.setMapType(GoogleMap.MAP_TYPE_TERRAIN);break;
            }
            return true;
        }
        if(item.getItemId() == R.id.normal){
            mapa.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            vista=0;
            return true;
        }
        if(item.getItemId() == R.id.mixto){
            mapa.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            vista=1;
            return true;
        }
        if(item.getItemId() == R.id.satelite){
            mapa.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            vista=2;
            return true;
        }
        if(item.getItemId() == R.id.terreno){
            mapa.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            vista=3;
            return true;
        }
        if(item.getItemId() == R.id.recargar){
            // Clearing the code makes the reload use the simple select for all records and stops
            // the camera from recentring.
            msCodSegui="";
            try {
                rellenarPuntosMapa();
            } catch (Exception e) {
                JDepuracion.anadirTexto(getClass().getName(),e);
                JMsgBox.mensajeFlotante(this.getBaseContext(),e.getMessage());
            }
            return true;
        }
        return false;
    }

}
