/*
 * Runs the same save loop as JListaElementosFoto for photos tied to zones and sectors. Each
 * JFOTODOCUMENTOZS is deleted, inserted or edited through a JTEEZONASSECTORESDOCUMENTOS table, and
 * its image bytes are written under getDir(). The image folder and file name come from the zone
 * and sector codes in the table row that rellenarEntrada filled, plus the photo code.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utiles.JDepuracion;

public class JListaElementosFotoZS extends JListaElementosFoto {
  private static final long serialVersionUID = 110006L;
	public IResultado ejecutar(IServerServidorDatos servidor) throws Exception {
		JFOTODOCUMENTOZS foto;
		JResultado result;
		JTEEZONASSECTORESDOCUMENTOS lista;
		
		int il;
		result = new JResultado("Bien", true);

		try {			
			for (il=0;il<this.size();il++) {
				// A list element of any other class raises ClassCastException, which the catch
				// below turns into a failed result.
				foto = (JFOTODOCUMENTOZS)this.get(il);
				lista = new JTEEZONASSECTORESDOCUMENTOS(servidor);
				if (foto.mlTipoModif == 3) {
		    	// si es borrar
					lista.moList.addNew();
					foto.rellenarEntrada(lista);
					lista.moList.update(false);
					result.addResultado(lista.moList.borrar(true));
				}else{
					if (foto.getCodFoto().compareTo("") == 0) {
						// si es nuevo, hay que insertar y obtener el código de documento
						lista.moList.addNew();
						foto.rellenarEntrada(lista);
						result.addResultado(lista.moList.update(true));
						// The generated code must be copied back first, because the image path
						// below is built from it.
						foto.setCodFoto(lista.getCODIGODOCUMENTO().getString());
					}else{
						// si es editar
						lista.moList.addNew();
						foto.rellenarEntrada(lista);
						lista.moList.update(false);
						//hay que chafar algunos datos para que guarde
						lista.moList.moFila().setTipoModif(0);
						lista.getCODIGODOCUMENTO().setValue(foto.getCodFoto());
						result.addResultado(lista.moList.update(true, true));
					}
				}
				if (foto.moImage != null) {
					//guardar en un directorio asignado al proyecto
					//hay que crear directorio
					//crear fichero si no existe, borrarlo si existe
					//guardar fichero imagen en el sitio
					File fich;
					FileOutputStream file;
					// Zone and sector are read from lista's current row, which in every branch was
					// just filled from the photo by rellenarEntrada after addNew.
					fich = new File(getDir() + getRelativoDentro(lista.getDirectorioFotoRelativo(lista.getCODIGOZONA().getString(), lista.getCODIGOSECTOR().getString())));
					if (!fich.exists()) {
						fich.mkdirs();
					}
					fich = new File(getDir() + getRelativoDentro(lista.getCaminoFotoRelativo(lista.getCODIGOZONA().getString(), lista.getCODIGOSECTOR().getString(), foto.getCodFoto())));
					if (fich.exists()) {
						fich.delete();
					}
					fich.createNewFile();
					file = new FileOutputStream(fich);
					try {
						file.write(foto.moImage);
					} finally {
						file.close();
					}
				}
			}
		}catch (Exception e){
			// Any failure replaces the results gathered so far with one failed result, and
			// elements after the failing one are not processed.
			JDepuracion.anadirTexto(getClass().getName(), e);
			result = new JResultado(e.toString(), false);
		}
		return result;
	}
	/**
	 * Repeats the base class check, whose private method is not visible here. A segment such as
	 * ".." or " ... " makes it throw IOException.
	 */
	private static String getRelativoDentro(String rsRelativo) throws IOException {
		if (rsRelativo != null) {
			String[] asPartes = rsRelativo.split("[/\\\\]");
			for (int i = 0; i < asPartes.length; i++) {
				if (asPartes[i].trim().matches("\\.{2,}")) {
					throw new IOException("Ruta de foto no v\u00e1lida: " + rsRelativo);
				}
			}
		}
		return rsRelativo;
	}
}
