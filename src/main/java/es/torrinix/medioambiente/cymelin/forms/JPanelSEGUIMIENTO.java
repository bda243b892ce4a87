package es.torrinix.medioambiente.cymelin.forms;

import ListDatos.ECampoError;
import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cymelin.seguimiento.tablasExtend.JTEEATRIBUTOSDEFS;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARESGRUPOS;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.R;
import es.torrinix.medioambiente.cymelin.consultas.JTFORMESPECIESPDA;
import es.torrinix.medioambiente.cymelin.tablasControladoras.JT2ESPECIES;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEESEGUIMIENTOAndroid;

import uk.me.jstott.jcoord.LatLng;
import uk.me.jstott.jcoord.UTMRef;

import utiles.JCadenas;
import utiles.JDepuracion;

import lanveRio.util.JGUIAndroid;

import lanviNix.formsGenericos.CallBack;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.edicion.JPanelGENERALBASE;

public class JPanelSEGUIMIENTO  extends JPanelGENERALBASE{
	private static final int REQUEST_WRITE_STORAGE_REQUEST_CODE = 1;
	private JTEESEGUIMIENTOAndroid moSEGUIMIENTO;
 
	private Spinner CMBTAMANYOESTIMACION;
    private EditText txtFECHA;
    private EditText txtXUTM;
    private EditText txtYUTM;
    private EditText txtOBSERVACIONES;
	private EditText txtTAMANYOPOBLACION;

    private Button btnBuscar;
    private LinearLayout listaEspecies;
    private boolean mbGPS=false;
    private LocationListener moListenerLocation=new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng loCOORDENADAS=new LatLng(location.getLatitude(),location.getLongitude());
                UTMRef loUTM = loCOORDENADAS.toUTMRef();
                txtXUTM.setText(String.valueOf((int)loUTM.getEasting()));
                txtYUTM.setText(String.valueOf((int)loUTM.getNorthing()));
                moSEGUIMIENTO.getUTMLAT().setValue(loUTM.getLatZone());
                moSEGUIMIENTO.getUTMLONG().setValue(loUTM.getLngZone());
            }catch (ECampoError ex){
                JDepuracion.anadirTexto(getClass().getName(),ex);
                JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),ex.getMessage());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    public JPanelSEGUIMIENTO(Context context) {
		super(context);
	    LayoutInflater loInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    loInflater.inflate(R.layout.seguimiento,this);

	    try {
		    initComponents();
	    }catch (Throwable ex){
		    JDatosGeneralesP.getDatosGenerales().mensajeError(context,ex);
	    }
	}

	@Override
	public JSTabla getTabla() {
		return moSEGUIMIENTO;
	}

	public void setDatos(JTEESEGUIMIENTOAndroid poDatos,IPanelControlador poPadre){
		moSEGUIMIENTO=poDatos;
		moPadre=poPadre;
	}
	public ViewGroup getContenedor() {
		return this;
	}

	public Object getMenu() {
		return null;
	}

	public String getTitulo() {
		return "General";
	}

	public void nuevo() throws Exception {
        JDatosGeneralesP.getDatosGenerales().getMostrarPantalla().mensajeFlotante(
                getContext(), "Registro guardado");
        getTabla().moList.clear();
        getTabla().addNew();
        getTabla().valoresDefecto();
        if (moPadre!=null) {
            moPadre.valoresDefecto(getTabla());
        }
	    establecerDatos();
        moSEGUIMIENTO.getCODIGOESPECIE().setValue("");
        moSEGUIMIENTO.getCODIGOSEGUIMIENTO().setValue("");
    }

    @Override
	public void rellenarPantalla() throws Exception {
		JTEEAUXILIARES loTipo=JTEEAUXILIARES.getTablaGrupo(JTEEAUXILIARESGRUPOS.mclTAMANOESTIMACION,moSEGUIMIENTO.moList.moServidor);
		loTipo.moList.ordenar(0);
		JGUIAndroid.cmbAsignar(CMBTAMANYOESTIMACION,loTipo.moList,
				new int[]{3},new int[]{0}, android.R.layout.simple_spinner_dropdown_item,true);

    }

	private void initComponents() {
		listaEspecies=(LinearLayout)findViewById(R.id.listaEspecies);

		CMBTAMANYOESTIMACION=(Spinner)findViewById(R.id.CMBTAMANYOESTIMACION);
		txtFECHA=(EditText)findViewById(R.id.txtFECHA);
		txtXUTM=(EditText)findViewById(R.id.txtXUTM);
		txtYUTM=(EditText)findViewById(R.id.txtYUTM);
		txtOBSERVACIONES=(EditText)findViewById(R.id.txtOBSERVACIONES);
		txtTAMANYOPOBLACION=(EditText)findViewById(R.id.txtTAMANYOPOBLACION);

		btnBuscar=(Button)findViewById(R.id.btnBuscar);

		btnBuscar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JT2ESPECIES loBusqueda=new JT2ESPECIES(
							moSEGUIMIENTO.moList.moServidor, JDatosGeneralesP.getDatosGenerales().getMostrarPantalla());
					loBusqueda.mostrarBusqueda(new CallBack<IPanelControlador>() {
						@Override
						public void callBack(IPanelControlador poHandler) {
							try {
								if (poHandler.getIndex() >= 0) {
									JTFORMESPECIESPDA loFila = (JTFORMESPECIESPDA) poHandler.getConsulta();
									loFila.getList().setIndex(poHandler.getIndex());
									JTEEESPECIES loTab = JTEEESPECIES.getTabla(
											loFila.getField(JTFORMESPECIESPDA.lPosiCODIGOESPECIE).getString(),
											moSEGUIMIENTO.moList.moServidor);
									addEspecie(loTab);
								}
							}catch (Throwable ex){
								JDatosGeneralesP.getDatosGenerales().mensajeError(getContext(), ex);
							}
						}
					});
				}catch (Throwable ex){
					JDatosGeneralesP.getDatosGenerales().mensajeError(getContext(), ex);
				}
			}
		});
    }
    private void addEspecie(JTEEESPECIES poEspecie){
		final LinearLayout loLinea=new LinearLayout(getContext());
		loLinea.setTag(poEspecie.getCODIGOESPECIE().getString()+JFilaDatosDefecto.mcsSeparacion1);
    	ImageButton loBton=new ImageButton(getContext());
		loBton.setImageResource(android.R.drawable.ic_delete);
    	loBton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listaEspecies.removeView(loLinea);
				JFilaDatosDefecto.moArrayDatos((String) loLinea.getTag(),'\u0006');
			}
		});
    	loLinea.addView(loBton, -2, -2);

    	TextView loTexto=new TextView(getContext());
    	loTexto.setText(poEspecie.getNombreCompleto());
    	loTexto.setTypeface(null,Typeface.BOLD);
    	loLinea.addView(loTexto, -1, -1);

    	listaEspecies.addView(loLinea, -1, -2);
    }
	@Override
	public void mostrarDatos() throws Exception {
		listaEspecies.removeAllViews();
		if (!moSEGUIMIENTO.getCODIGOESPECIE().isVacio()) {
			addEspecie(JTEEESPECIES.getTabla(moSEGUIMIENTO.getCODIGOESPECIE().getString(),
					moSEGUIMIENTO.moList.moServidor));
		}
		txtFECHA.setText(moSEGUIMIENTO.getFECHA().toString());
        txtXUTM.setText(moSEGUIMIENTO.getXUTM().toString());
        txtYUTM.setText(moSEGUIMIENTO.getYUTM().toString());
		txtTAMANYOPOBLACION.setText(moSEGUIMIENTO.getTAMANYOPOBLACION().toString());
		JGUIAndroid.cmbSeleccionar(CMBTAMANYOESTIMACION,moSEGUIMIENTO.getAtributos().getList()
				.getFields().get(String.valueOf(JTEEATRIBUTOSDEFS.mclTAMANOESTIMACION)).getString()+JFilaDatosDefecto.mcsSeparacion1);
        txtOBSERVACIONES.setText(moSEGUIMIENTO.getOBSERVACIONES().toString());

        if (moSEGUIMIENTO.getList().getModoTabla() == 2 && !mbGPS && (
                moSEGUIMIENTO.getXUTM().isVacio()||moSEGUIMIENTO.getYUTM().isVacio())) {
            mbGPS=true;
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getContext(),Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Location permissions already granted
                addLocalizacion();
            } else {
                // Request the location permissions; the answer arrives in onRequestPermissionsResult
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_WRITE_STORAGE_REQUEST_CODE);
            }
        }
	}
    private boolean mbAddLocationListener=false;
    private void addLocalizacion(){



        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getContext(),Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager loLocMan = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (!loLocMan.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getContext().startActivity(intent);
            }
            mbAddLocationListener = true;
            loLocMan.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0,moListenerLocation);
        }
    }
    public void fin() {
        if (mbAddLocationListener &&
                (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(moListenerLocation);
        }
        super.fin();
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location permission granted, start listening for GPS updates
                    addLocalizacion();
                }
                break;
            }
        }
    }
    @Override
    public void habilitarSegunEdicion() throws Exception {
    }
	@Override
	public void establecerDatos() throws Exception {
        moSEGUIMIENTO.getOBSERVACIONES().setValue(txtOBSERVACIONES.getText().toString());
        moSEGUIMIENTO.getFECHA().setValue(txtFECHA.getText().toString());
        moSEGUIMIENTO.getTAMANYOPOBLACION().setValue(txtTAMANYOPOBLACION.getText().toString());
        moSEGUIMIENTO.getXUTM().setValue(txtXUTM.getText().toString());
        moSEGUIMIENTO.getYUTM().setValue(txtYUTM.getText().toString());
        moSEGUIMIENTO.getAtributos().getList()
                .getFields().get(String.valueOf(JTEEATRIBUTOSDEFS.mclTAMANOESTIMACION)).setValue(
                        JGUIAndroid.cmbGetFilaActual(CMBTAMANYOESTIMACION).msCampo(0));

		if (listaEspecies.getChildCount() > 0) {
			String[] laDatosEspecie=JFilaDatosDefecto.moArrayDatos((String)
					((ViewGroup) listaEspecies.getChildAt(0)).getTag(),'\u0006');
			moSEGUIMIENTO.getCODIGOESPECIE().setValue(laDatosEspecie[0]);
		}
        moSEGUIMIENTO.validarCampos();
	}
	@Override
	public boolean validarDatos() throws Exception {
		return super.validarDatos();
	}

	@Override
	public void aceptar() throws Exception {
		int lModoTabla=moSEGUIMIENTO.moList.getModoTabla();
		IResultado loRes=moSEGUIMIENTO.guardar();
		if (!loRes.getBien())
			throw new Exception(loRes.getMensaje());
		for (int i=1;i<listaEspecies.getChildCount();i++) {
			String[] laDatosEspecie=JFilaDatosDefecto.moArrayDatos((String)
					((ViewGroup) listaEspecies.getChildAt(i)).getTag(),'\u0006');
			if (laDatosEspecie.length>0 && !JCadenas.isVacio(laDatosEspecie[0])) {
				JTEESEGUIMIENTOAndroid loNue = new JTEESEGUIMIENTOAndroid(moSEGUIMIENTO.moList.moServidor);
				loNue.addNew();
				moSEGUIMIENTO.pasarDatos(loNue);
				loNue.setMaestro(null);
				loNue.getCODIGOSEGUIMIENTO().setValue("");
				loNue.getCODIGOSEGUIMIENTOEXT().setValue("");
				loNue.getCODIGOESPECIE().setValue(laDatosEspecie[0]);
				//Incluir documentos
				JListDatos loListDocOrigen = moSEGUIMIENTO.getSEGUIMIENTODOCUMENTOS().moList;
				JListDatos loListDocDestino = loNue.getSEGUIMIENTODOCUMENTOS().moList;
				if (loListDocOrigen.moveFirst()) {
					do {
						loListDocDestino.addNew();
						loListDocDestino.getFields().cargar(loListDocOrigen.moFila());
						loListDocDestino.update(false);
					} while (loListDocOrigen.moveNext());
				}
				loRes = loNue.guardar();
				if (!loRes.getBien())
					throw new Exception(loRes.getMensaje());
			}
		}
		actualizarPadre(lModoTabla);
	}
}
