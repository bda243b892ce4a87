/*
 * Application-wide state for the Android client: the local SQLite database, remote server
 * connections, and error and question dialogs. The constructor registers the instance with
 * JDatosGeneralesPocket. inicializarTodo, called directly or on a thread by inicializarTodoThread,
 * builds the application parameters, runs inicializar on the global instance and starts the upload
 * service. inicializar wires the SQLite server and structure builder, and runs the structure and
 * data update when the database was created or upgraded or its tables cannot be read.
 * getDatosGenerales and the remote server getters need that server in place.
 */
package es.torrinix.medioambiente.cymelin;

import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerServidorDatosInternet;
import ListDatos.JServerServidorDatosInternetLogin;
import ListDatos.estructuraBD.JTableDefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;

import cymelin.seguimiento.pocket.IVisualizarDoc;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEEPROVINCIAS;

import es.torrinix.medioambiente.cymelin.servicio.JServicioSubida;
import es.torrinix.medioambiente.cymelin.tablasExtend.JActualizarEstruc2;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEEDATOSGENERALES2;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEESEGUIMIENTOAndroid;

import java.io.File;

import lanveRio.bd.JConstructorEstructuraBDTablasSQLLITE;
import lanveRio.bd.JServerServidorDatosSQLLite;

import lanviNix.aplicacion.JDatosGeneralesAplicacion;
import lanviNix.aplicacion.JParametrosAplicacion;
import lanviNix.aplicacion.JParametrosAplicacionModelo;
import lanviNix.formsGenericos.JMostrarPantalla;
import lanviNix.msgbox.JMsgBox;

public class JDatosGenerales extends JDatosGeneralesAplicacion implements
		IVisualizarDoc {


	private JServicioSubida moServicio;

	/**
	 * Created once by crear.
	 */
	private BDSQLLiteHelper moBD;
	
	private boolean mbConectado = false;

	private JTEEDATOSGENERALES2 moDatosGenerales;

	/**
	 * Set while inicializarTodo runs; volatile so inicializarTodoThread sees it without the lock.
	 */
	private volatile boolean mbInicializarTodo = false;
	
	private Thread moIniTodo;

	/**
	 * Registers this instance as context and document viewer for the JDatosGeneralesPocket code
	 * before any initialization.
	 */
	public JDatosGenerales() {
		JDatosGeneralesPocket.setContexto(this);

		JDatosGeneralesPocket.setVisualizar(this);

		JDatosGeneralesPocket.setAplicacionOrigen(-622);
		

	}

	// Crea el helper de la base de datos si aun no existe
	public synchronized BDSQLLiteHelper crear(Context poContext) {
		if (moBD == null) {
			// SQLiteOpenHelper calls onCreate or onUpgrade only when the database is first opened,
			// so the flags stay false until then; raising the version above 2 makes an existing
			// database report an upgrade.
			moBD = new BDSQLLiteHelper(poContext, // Contexto
					"BD", // Nombre de la BD
					null, // CursorFactory
					2); // Versión
		}

		return moBD;
	}
	
	/**
	 * True when the helper saw a fresh database, when reading provinces fails, or when the family
	 * or species probe fails or returns no row.
	 */
	public boolean isPrimeraVez(Context poContext) {
		BDSQLLiteHelper oBD = crear(poContext);
		boolean bActualizar = oBD.mbCrear;
		
		if(bActualizar) {
			return true;
		}
		
		try {
			JServerServidorDatosSQLLite oServidor = new JServerServidorDatosSQLLite(
					moBD);
			JTEEPROVINCIAS oProv = new JTEEPROVINCIAS(oServidor);			
			oProv.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
					0, "-1"), false);
				
			JTEEESPECIESFAMILIAS oFamilia = new JTEEESPECIESFAMILIAS(oServidor);
			oFamilia.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
					0, "Acanthaceae"), false);
			if(!oFamilia.moveFirst())
				throw new Exception("Sin familias");
			
			JTEEESPECIES oEspecie = new JTEEESPECIES(oServidor);
			oEspecie
					.recuperarFiltradosNormal(new JListDatosFiltroElem(
							-2, JTEEESPECIES.lPosiCODIGOESPECIE, "3"),
							false);
			if(!oEspecie.moveFirst())
				throw new Exception("Sin especies");
		} catch (Throwable e) {
			return true;
		}
		
		return false;

	}

	
	@Override
	public void inicializar(JParametrosAplicacionModelo poParamBase) {
		super.inicializar(poParamBase);

		setMostrarPantalla(new JMostrarPantalla((Context) getParametrosApl()
				.getContext()));

		try {

			// Disables HTTP keep-alive for the whole process through the standard system property.
			System.setProperty("http.keepAlive", "false");

			JParametrosAplicacion oParam = (JParametrosAplicacion) poParamBase;

			crear(oParam.getContext());

			moServer = new JServerServidorDatosSQLLite(moBD);

			JTableDefs oTableDef = new JActualizarEstruc2().getTablasOrigen();

			int lLEN = oTableDef.size();

			String alTablas[] = new String[lLEN];

			for (int lCon = 0; lCon < lLEN; lCon++) {
				alTablas[lCon] = oTableDef.get(lCon).getNombre();
			}

			JConstructorEstructuraBDTablasSQLLITE oCons = new JConstructorEstructuraBDTablasSQLLITE(
					moBD, alTablas);

			((JServerServidorDatosSQLLite) moServer)
					.setConstrucEstruc(oCons);

			// The flags are reset after the update so a later inicializar does not repeat it.
			if (moBD.mbActualizar || moBD.mbCrear) {
				JDatosGeneralesP.getDatosGenerales()
						.lanzaActualizarEstructuraYDatosEsperar();

				moBD.mbActualizar = false;
				moBD.mbCrear = false;

			} else {
				// Both tables are queried only to see whether reading them throws; the results are
				// unused.
				try {
					JTEEESPECIES oEspecie = new JTEEESPECIES(moServer);
					oEspecie
							.recuperarFiltradosNormal(new JListDatosFiltroElem(
									0, JTEEESPECIES.lPosiCODIGOESPECIE, "-1"),
									false);

					JTEESEGUIMIENTOAndroid oSeguimiento = new JTEESEGUIMIENTOAndroid(
							moServer);
					oSeguimiento.recuperarFiltradosNormal(
							new JListDatosFiltroElem(0, 0, "-1"), false);

				} catch (Throwable err) {
					// Si la estructura no es valida se actualiza
					JDatosGeneralesP.getDatosGenerales()
							.lanzaActualizarEstructuraYDatosEsperar();

					moBD.mbActualizar = false;
					moBD.mbCrear = false;
				}
			}

		} catch (Throwable ex) {
			mensajeErrorYLog(((JParametrosAplicacion) poParamBase).getContext(),
					ex);
		}
	}

	/**
	 * Shows a Yes/No dialog; a null Runnable leaves that button only closing the dialog.
	 */
	public static void mostrarOpcion(Context context, String psMensaje,
			final Runnable poSI, final Runnable poNO) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setIcon(R.drawable.queue);
		builder.setTitle("Pregunta?");
		builder.setMessage(psMensaje);

		builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (poSI != null) {
					poSI.run();
				}
			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (poNO != null) {
					poNO.run();
				}
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public void mostrarOpcion(String psMensaje, final Runnable poSI,
			final Runnable poNO) {

		mostrarOpcion(getParametrosApl().getContext(), psMensaje, poSI, poNO);
	}

	/**
	 * With no context it uses the overload that takes the application context.
	 */
	public void mensajeErrorYLog(Context poContext, Throwable ex) {
		if (poContext == null) {
			mensajeErrorYLog(ex);
		} else {
			JMsgBox.mensajeErrorYLog(
					(poContext == null ? ((Context) getParametrosApl()
							.getContext()) : poContext), ex);
		}
	}

	/**
	 * A null context shows only the exception message, without logging.
	 */
	public void mensajeError(Context poContext, Throwable ex) {
		if (poContext == null) {
			mostrarError(ex.getMessage());
		} else {
			JMsgBox.mensajeErrorYLog(
					(poContext == null ? ((Context) getParametrosApl()
							.getContext()) : poContext), ex);
		}
	}

	public void mostrarError(String psMsg) {
		JMsgBox.mensajeError(((Context) getParametrosApl().getContext()), psMsg);
	}

	public void mensajeErrorYLog(Throwable ex) {
		JMsgBox.mensajeErrorYLog(((Context) getParametrosApl().getContext()),
				ex);
	}
	
	public boolean getConectado() {
		
		
		return mbConectado;
	}



	/**
	 * Created lazily on moServer and cached, so inicializar must run first.
	 */
	public JTEEDATOSGENERALES2 getDatosGenerales() throws Exception {
		if (moDatosGenerales == null) {
			moDatosGenerales = new JTEEDATOSGENERALES2(moServer);

		}

		return moDatosGenerales;
	}

	/**
	 * Each call builds a new remote server from the stored server address and authenticates before
	 * returning it; a rejected login throws. Named access uses the stored login and password, and
	 * anonymous access uses fixed anonymous credentials.
	 */
	private JServerServidorDatosInternet getServerInternetInterno(boolean pbAnonimo) throws Exception {
		JServerServidorDatosInternet oServer = new JServerServidorDatosInternet(
				3, getDatosGenerales().getSERVIDOR(),
				"selectDatos.ctrl", "guardarDatos.ctrl");

		JServerServidorDatosInternetLogin oLogin1 = new JServerServidorDatosInternetLogin(
				pbAnonimo ? "anonimo" : getDatosGenerales().getLOGIN(),
						pbAnonimo ? "" : getDatosGenerales().getPASSWORD());
		
		oServer.setLogin(oLogin1);

		if (oLogin1.autentificar() == false) {
			throw new Exception("Login INCORRECTO");
		} else {
			return oServer;
		}

	}

	public JServerServidorDatosInternet getServerInternet() throws Exception {

		return getServerInternetInterno(false);
	}

	public JServerServidorDatosInternet getServerInternetAnonimo() throws Exception {
		
		return getServerInternetInterno(true);
	}

	/**
	 * Image folder under the application base path, created when missing.
	 */
	public String getRutaImg() {

		File oFileImg = new File(JDatosGeneralesP.getDatosGenerales()
				.getParametrosApl().getRutaBase(), "img");
		oFileImg.mkdirs();

		return oFileImg.getAbsolutePath();
	}

	@Override
	public void visualizar(int plTipo, String psNombre, String psPos)
			throws Exception {
		

	}

	public void setServicio(JServicioSubida poServicio) {
		moServicio = poServicio;
	}

	public JServicioSubida getServicio() {
		return moServicio;
	}

	/**
	 * Uses external storage when it is mounted, otherwise the device data directory; the cymelin
	 * folder inside it is created if absent.
	 */
	public File getRutaBase() {

		File externalPath = "mounted".equals(Environment
				.getExternalStorageState()) ? Environment
				.getExternalStorageDirectory() : Environment
				.getDataDirectory();
		
		File ret = new File(externalPath, "cymelin");
		ret.mkdirs();
		return ret;
	}



	/**
	 * Overlapping calls return at once; the flag is reset in finally, so the guard blocks only
	 * concurrent runs, not later ones.
	 */
	public void inicializarTodo(final Activity poAct) {
		synchronized (this) {
			if(mbInicializarTodo) {
				return;
			}
			
			mbInicializarTodo = true;
		}
		
		try {

			// Allowing everything on the calling thread keeps StrictMode from rejecting disk or
			// network work done during initialization.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			JParametrosAplicacion oParam = new JParametrosAplicacion(poAct,
					"cymelin", null, new String[] {}, null,
					new JActualizarEstruc2());

			oParam.setRutaBase(getRutaBase().getAbsolutePath());
			oParam.setContext(poAct);

			JDatosGeneralesP.getDatosGenerales().inicializar(oParam);

			Intent oIntTemp = new Intent(poAct, JServicioSubida.class);

			poAct.startService(oIntTemp);
			
		} finally{
			mbInicializarTodo = false;
		}
	}
	
	/**
	 * Returns without starting a thread when a run is already flagged; inicializarTodo checks the
	 * flag again under the lock.
	 */
	public void inicializarTodoThread(final Activity poAct) {
		if(mbInicializarTodo) {
			return;
		}
		
		moIniTodo = new Thread(new Runnable() {
			public void run() {
				JDatosGeneralesP.getDatosGenerales().inicializarTodo(poAct);
			}
		});
		
		moIniTodo.start();
	}

}
