/*
 * Key-value store of application settings kept as ATRIBUTO/VALOR rows, loaded once on first use
 * and then searched in memory. setValor inserts or overwrites a row. The typed getters read
 * through recuperarValor, which turns a missing or empty value into a fixed default. Boolean
 * settings are true only when the stored text is exactly "1".
 */
package es.torrinix.medioambiente.cymelin.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;

import cymelin.seguimiento.tablas.JTDATOSGENERALES2;

import utiles.JDateEdu;

public class JTEEDATOSGENERALES2 extends JTDATOSGENERALES2 {
	/**
	 * serial
	 */
	private static final long serialVersionUID = 1L;

	public   static final String mcsLOGIN="LOGIN";
	public   static final String mcsPASSWORD="PASSWORD";
	public   static final String mcsSERVIDOR="SERVIDOR"; 
	public   static final String mcsServicioSOLOWIFI="SOLOWIFI";
	public   static final String mcsServicioBorrarImgSincro="BorrarImgSincro";
	public   static final String mcsServicioIntervalo="Servicio.Intervalo";
	public   static final String mcsServicioHoraDesde="Servicio.HoraDesde";
	public   static final String mcsServicioHoraHasta="Servicio.HoraHasta";
	public   static final String mcsServicioConfirmacionEnvio="Servicio.ConfirmacionEnvio";
	public   static final String mcsServidorNotificacionEnmienda="Servidor.NotificacionEnmienda";
	public   static final String mcsServidorMensajesValidacion="Servidor.MensajesValidacion";
	public static final String mcsServicioSincronizar="Servicio.Sincronizar";


	public JTEEDATOSGENERALES2(IServerServidorDatos servidor) {
		super(servidor);
	}
	/**
	 * With no server, the list is marked loaded and left as it is. Otherwise all rows are fetched
	 * through the cache once, and later calls return at once because mbCargado is set.
	 */
	synchronized protected void cargar() throws Exception{

		if (moList.moServidor==null)
			moList.mbCargado=true;
		if (!moList.mbCargado)
			recuperarTodosNormalCache();
	}
	
	public String setValor(String csClave,String csValor) throws Exception{
		cargar();
		// A key not yet present gets a new row, so each key stays on a single row and repeated
		// calls overwrite its value.
		if (!moList.buscar(0, 0, csClave)){
			moList.addNew();
		}
		getATRIBUTO().setValue(csClave);
		getVALOR().setValue(csValor);
		// Success returns an empty string; a failed update throws with the update's message
		// instead of returning it.
		IResultado res=moList.update(true);
		if (res.getBien()){
			return "";
		}else{
			throw new Exception(res.getMensaje());
		}
		
	}
	public String setPropiedad(String csClave,String csValor) throws Exception{
		return setValor(csClave,csValor); 
	}
	public String getPropiedad(String csClave) throws Exception{
		return recuperarValor(csClave);
	}
	public String getPropiedad(String csClave,String csDefecto) throws Exception{
		return recuperarValor(csClave,csDefecto);
	}
	public String recuperarValor(String csClave) throws Exception{
		cargar();
		if (moList.buscar(0, 0, csClave)){
			return 	getVALOR().getString();	
		}else{
			// A missing key reads as an empty string, never null.
			return "";
		}
		
	}
	protected String recuperarValor(String csClave,String csDefecto) throws Exception{
		String cs=recuperarValor(csClave);
		// An empty stored value counts as absent, so setting a key to "" brings its default back.
		if (cs==null || cs.equals(""))
			return csDefecto;
		else
			return cs;
	}

	public String getLOGIN() throws Exception{
		// Falls back to "anonimo" when no login is stored, unlike getLOGINoVacio, which returns
		// "".
		return recuperarValor(mcsLOGIN,"anonimo");
	}
	public String getLOGINoVacio() throws Exception{
		return recuperarValor(mcsLOGIN);
	}
	public String getPASSWORD() throws Exception{
		return recuperarValor(mcsPASSWORD);
	}
	public String getSERVIDOR() throws Exception{
		return recuperarValor(mcsSERVIDOR,"http://servidor.example/servidorSeguimiento/");
	}
	public boolean isServicioSoloWifi() throws Exception{
		// The default is "1", so with nothing stored this returns true; storing "0" or any other
		// text makes it false.
		return recuperarValor(mcsServicioSOLOWIFI,"1").equals("1");
	}
	public boolean isServicioBorrarImgSincro() throws Exception{
		return recuperarValor(mcsServicioBorrarImgSincro,"0").equals("1");
	}	

	public int getServicioTipoIntervalo(){
		int iValor=1;
		try{
			// A non-numeric stored value makes Integer.valueOf throw, and the catch keeps the
			// default 1, so "abc" yields 1 and "3" yields 3.
			iValor=Integer.valueOf(recuperarValor(mcsServicioIntervalo,String.valueOf(1)));
		}catch(Exception e){
			
		}
		return iValor;
	}	
	
	public JDateEdu getServicioHoraDesde() throws Exception{
		// Without stored values, the hours span the day from 00:01 to 23:59; stored text is parsed
		// by JDateEdu exactly as given.
		String cs=recuperarValor(mcsServicioHoraDesde,"00:01");
		
		return new JDateEdu(cs);
	}
	public JDateEdu getServicioHoraHasta() throws Exception{
		String cs=recuperarValor(mcsServicioHoraHasta,"23:59");
		return new JDateEdu(cs);
	}	
	
	public boolean isServicioConfirmacionEnvio() throws Exception{
		return recuperarValor(mcsServicioConfirmacionEnvio,"0").equals("1");
	}	
	
	public boolean isServidorNotificacionEnmienda() throws Exception{
		return recuperarValor(mcsServidorNotificacionEnmienda,"1").equals("1");
	}		
	
	public boolean isServidorMensajesValidacion() throws Exception{
		return recuperarValor(mcsServidorMensajesValidacion,"1").equals("1");
	}

	public boolean isServicioSincronizar() throws Exception{
		return recuperarValor(mcsServicioSincronizar,"1").equals("1");
	}	
	
}
