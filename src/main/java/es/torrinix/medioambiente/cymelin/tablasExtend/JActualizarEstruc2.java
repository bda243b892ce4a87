/*
 * Brings reference tables into the local database after the inherited post-processing: on first
 * run from tab-separated files bundled as class-path resources, otherwise from a remote server
 * reached with anonymous access. Each table goes through the same steps. One instance is bound to
 * the local server and one to the source, every row of the source is loaded, and both go to the
 * inherited actualizarDatosTabla, source first and local target second. The two paths cover the
 * same six tables in a different order, and each table is finished before the next one starts.
 */
package es.torrinix.medioambiente.cymelin.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JServerServidorDatosFichero;
import ListDatos.JServerServidorDatosInternet;

import cymelin.seguimiento.tablasExtend.JActualizarEstruc;
import cymelin.seguimiento.tablasExtend.JTEEATRIBUTOSDEFS;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESGENEROS;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESSINONIMOS;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;

import java.io.InputStream;

public class JActualizarEstruc2  extends JActualizarEstruc { 

	@Override
	public void postProceso(IServerServidorDatos datos) throws Exception{
		// The inherited post-processing runs to completion before any table data is loaded; an
		// exception from it skips both loads below.
		super.postProceso(datos);
		// The first-run check picks one source per call: the bundled files when it is true, the
		// remote server otherwise, never both.
		if (JDatosGeneralesP.getDatosGenerales().isPrimeraVez(null))
			actualizarPorFicheros();
		else actualizarDatosInternet();
		
		
	}
	
	public void actualizarDatosInternet() throws Exception{
		// One anonymous remote server instance is shared by all six source tables below.
		JServerServidorDatosInternet serverInternetAnonimo=JDatosGeneralesP.getDatosGenerales().getServerInternetAnonimo();
		{
			// Local target, bound to the application's main server; nothing is read into it in
			// this method.
			JTEEESPECIESFAMILIAS jteeespeciesfamilias=new JTEEESPECIESFAMILIAS(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEESPECIESFAMILIAS jteeespeciesfamiliasInternet=new JTEEESPECIESFAMILIAS(serverInternetAnonimo);
			// The full source contents are read before the tables are passed on, so the remote
			// server must be reachable; a failure here throws and stops the remaining tables.
			jteeespeciesfamiliasInternet.recuperarTodosNormalSinCache();
			this.actualizarDatosTabla(jteeespeciesfamiliasInternet, jteeespeciesfamilias);
			
			
		}
		{

			JTEEESPECIESGENEROS jteeespeciesgeneros=new JTEEESPECIESGENEROS(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEESPECIESGENEROS jteeespeciesgenerosInternet=new JTEEESPECIESGENEROS(serverInternetAnonimo);
			jteeespeciesgenerosInternet.recuperarTodosNormalSinCache();

			this.actualizarDatosTabla(jteeespeciesgenerosInternet, jteeespeciesgeneros);
		}
		{

			JTEEESPECIES jteeespecies=new JTEEESPECIES(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEESPECIES jteeespeciesInternet=new JTEEESPECIES(serverInternetAnonimo);
			jteeespeciesInternet.recuperarTodosNormalSinCache();

			this.actualizarDatosTabla(jteeespeciesInternet, jteeespecies);
		}
		{

			
			JTEEESPECIESSINONIMOS jteeespeciessinonimos=new JTEEESPECIESSINONIMOS(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEESPECIESSINONIMOS jteeespeciessinonimosInternet=new JTEEESPECIESSINONIMOS(serverInternetAnonimo);
			jteeespeciessinonimosInternet.recuperarTodosNormalSinCache();

			this.actualizarDatosTabla(jteeespeciessinonimosInternet, jteeespeciessinonimos);
			
		}
		{

			JTEEATRIBUTOSDEFS jteeatributosdefs=new JTEEATRIBUTOSDEFS(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEATRIBUTOSDEFS jteeatributosdefsInternet=new JTEEATRIBUTOSDEFS(serverInternetAnonimo);
			jteeatributosdefsInternet.recuperarTodosNormalSinCache();

			this.actualizarDatosTabla(jteeatributosdefsInternet, jteeatributosdefs);
			
		}
		{

			JTEEAUXILIARES jteeauxiliares=new JTEEAUXILIARES(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEAUXILIARES jteeauxiliaresInternet=new JTEEAUXILIARES(serverInternetAnonimo);
			jteeauxiliaresInternet.recuperarTodosNormalSinCache();

			this.actualizarDatosTabla(jteeauxiliaresInternet, jteeauxiliares);
			
		}
		
	}	
	
	public void actualizarPorFicheros() throws Exception{
		// A single file-backed server with a tab separator parses every bundled table in turn.
		JServerServidorDatosFichero fichero=new JServerServidorDatosFichero("",'\t',true);
		{
			JTEEATRIBUTOSDEFS jteeatributosdefs=new JTEEATRIBUTOSDEFS(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEATRIBUTOSDEFS jteeatributosdefsFichero=new JTEEATRIBUTOSDEFS(fichero);
			// Fills the file-backed table from its bundled resource before it is handed over as
			// the source.
			this.recuperarFichero(fichero, jteeatributosdefsFichero);

			this.actualizarDatosTabla(jteeatributosdefsFichero, jteeatributosdefs);
			
		}
		{

			JTEEAUXILIARES jteeauxiliares=new JTEEAUXILIARES(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEAUXILIARES jteeauxiliaresFichero=new JTEEAUXILIARES(fichero);
			this.recuperarFichero(fichero, jteeauxiliaresFichero);

			this.actualizarDatosTabla(jteeauxiliaresFichero, jteeauxiliares);
			
		}
		
		{
			JTEEESPECIESFAMILIAS jteeespeciesfamilias=new JTEEESPECIESFAMILIAS(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEESPECIESFAMILIAS jteeespeciesfamiliasFichero=new JTEEESPECIESFAMILIAS(fichero);
			this.recuperarFichero(fichero, jteeespeciesfamiliasFichero);
			
			this.actualizarDatosTabla(jteeespeciesfamiliasFichero, jteeespeciesfamilias);
			
		}
		{

			JTEEESPECIESGENEROS jteeespeciesgeneros=new JTEEESPECIESGENEROS(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEESPECIESGENEROS jteeespeciesgenerosFichero=new JTEEESPECIESGENEROS(fichero);
			this.recuperarFichero(fichero, jteeespeciesgenerosFichero);

			this.actualizarDatosTabla(jteeespeciesgenerosFichero, jteeespeciesgeneros);
		}
		{

			JTEEESPECIES jteeespecies=new JTEEESPECIES(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEESPECIES jteeespeciesFichero=new JTEEESPECIES(fichero);
			this.recuperarFichero(fichero, jteeespeciesFichero);

			this.actualizarDatosTabla(jteeespeciesFichero, jteeespecies);
		}
		{

			
			JTEEESPECIESSINONIMOS jteeespeciessinonimos=new JTEEESPECIESSINONIMOS(JDatosGeneralesP.getDatosGenerales().getServer());
			JTEEESPECIESSINONIMOS jteeespeciessinonimosFichero=new JTEEESPECIESSINONIMOS(fichero);
			this.recuperarFichero(fichero, jteeespeciessinonimosFichero);

			this.actualizarDatosTabla(jteeespeciessinonimosFichero, jteeespeciessinonimos);
			
		}
		
	}
	private void recuperarFichero(JServerServidorDatosFichero fichero,JSTabla tabla) throws Exception{
		// The resource name is the table's own name inside the importar resource folder, with no
		// extension added.
		InputStream isFichero=getClass().getResourceAsStream("/es/torrinix/medioambiente/cymelin/importar/" +tabla.getList().msTabla);
		// Parses the stream into the table's list with an empty conjunctive filter, passing the
		// table name again as the file name.
		fichero.recuperarDatosFichero(tabla.getList(),isFichero, new JListDatosFiltroConj(), tabla.getList().msTabla);
	}

}
