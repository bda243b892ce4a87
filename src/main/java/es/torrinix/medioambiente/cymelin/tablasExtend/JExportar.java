/*
 * Exports the rows of a tracking query to a spreadsheet and shares it, optionally with each
 * record's attached files, through any app the user picks. procesar writes the sheet and gathers
 * the file paths. It then calls email, which wraps them in a send intent and opens the system
 * chooser. The Android context is read from the process parameters' tag, so that tag must hold a
 * Context.
 */
package es.torrinix.medioambiente.cymelin.tablasExtend;

import ListDatos.JListDatosFiltroConj;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.consultas.JTFORMSEGUIMIENTOPDA;

import impresionXML.impresion.excel.JExcelListado;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utiles.JDateEdu;

import lanviNix.controlProcesos.JProcesoAccionAbstracX;

public class JExportar extends JProcesoAccionAbstracX {
	private boolean mbImagenes;
	private JTFORMSEGUIMIENTOPDA moConsulta;


	public JExportar(Context contect, boolean bImagenes,
			JTFORMSEGUIMIENTOPDA consulta) {
		super(contect);
		mbImagenes = bImagenes;
		moConsulta = consulta;
	}
	
	

	@Override
	public void mostrarMensaje(String corriente) {
		
	}
	@Override
	public String getTitulo() {
		return "Compartiendo";
	}
	@Override
	public int getNumeroRegistros() {
		return 0;
	}

	@Override
	public void procesar() throws Throwable {
		// The export folder under the base path is created when absent, and earlier exports stay
		// in it.
		File fExportar=new File(JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().getRutaBase(),"exportacion");
		fExportar.mkdirs();

		// The 14-digit timestamp runs down to the second, so exports made in different seconds
		// never overwrite each other.
		File f=new File(fExportar,"seguimiento" + new JDateEdu().msFormatear("yyyyMMddHHmmss") + ".xls");


		JExcelListado excel=new JExcelListado(((Context)this.getParametros().getTag()),true);
		excel.setList(moConsulta.getList());
		excel.setFile(f.getAbsolutePath());
		excel.procesar();
		excel.mostrarMensaje("");

		ArrayList<String> ficherosEnviar=new ArrayList<String>();
		ficherosEnviar.add(f.getAbsolutePath());

		// With images on, every query row reloads its tracking record by CODIGOSEGUIMIENTO and
		// adds the stored path of each of its documents after the spreadsheet.
		if (mbImagenes){
			if (moConsulta.moveFirst())
				do{
					JTEESEGUIMIENTOAndroid seguimiento=new JTEESEGUIMIENTOAndroid(moConsulta.moList.moServidor);
					JListDatosFiltroConj fil=new JListDatosFiltroConj();
					fil.addCondicion(0, 0, new int[]{0},new String[]{moConsulta.getField(JTFORMSEGUIMIENTOPDA.lPosiCODIGOSEGUIMIENTO).getString()});
					seguimiento.recuperarFiltrados(fil, false, false);
					JTEESEGUIMIENTODOCUMENTOS documentos=seguimiento.getSEGUIMIENTODOCUMENTOS();
					if (documentos.moveFirst())
						do{
							ficherosEnviar.add(documentos.getRUTA().getString());
						}while(documentos.moveNext());
				}while(moConsulta.moveNext());
		}
		JExportar.email(((Context)this.getParametros().getTag()), "Cymelin Murcia", ficherosEnviar);
	}
	public static void email(Context context, String emailBody, List<String> aEnviar) {
		// A multiple-send intent carries the body text and one file URI per path, in the order
		// given, so the spreadsheet comes first.
		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
		ArrayList<Uri> uris = new ArrayList<Uri>();



		for (String enviar:aEnviar){
			uris.add(Uri.fromFile(new File(enviar)));
		}

		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		// Empty VM policy so file:// URIs can be handed to the chosen app
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


		context.startActivity(Intent.createChooser(emailIntent, "Compartiendo..."));
	}	
	
	
}
