/*
 * Saves a batch of photo documents. Each element becomes an insert, an edit or a delete on a
 * JTEEESPECIESDOCUMENTO table. Its image bytes, if any, are then written to a file under the base
 * directory returned by getDir. A new record's generated code is copied back into the photo before
 * the file path is built from it, and each relative path passes through getRelativoDentro first.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarParametros;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utiles.JDepuracion;
import utiles.JListaElementos;

public class JListaElementosFoto extends JListaElementos implements IListaElementosFoto {
  private static final long serialVersionUID = 110005L;
	/**
	 * Only stored and returned by getComprimido and setComprimido; ejecutar never reads it.
	 */
	public boolean mbComprimido;
	/**
	 * Base directory that ejecutar joins to relative paths by plain string concatenation, so any
	 * separator between the two must come from this value or from the relative path.
	 */
	private String msDir;
	private JServerEjecutarParametros moParametros;
	
	public JListaElementosFoto() {
		super();
		mbComprimido = false;
		moParametros = new JServerEjecutarParametros();
	}
	/* (non-Javadoc)
	 * @see cymelin.seguimiento.tablasExtend.IListaElementosFoto#getComprimido()
	 */
	public boolean getComprimido() {
		return mbComprimido;
	}
	
	/* (non-Javadoc)
	 * @see cymelin.seguimiento.tablasExtend.IListaElementosFoto#setComprimido(boolean)
	 */
	public void setComprimido(boolean rbComprimido) {
		mbComprimido = rbComprimido;
	}
	/**
	 * Starts with an ok result and adds each database result to it. On the first exception the
	 * loop stops, the error is logged, and one failed result carrying e.toString() replaces
	 * everything gathered so far. Work already done for earlier elements is not undone.
	 */
	public IResultado ejecutar(IServerServidorDatos servidor) throws Exception {
		JFOTODOCUMENTO foto;
		JResultado result;
		JTEEESPECIESDOCUMENTO lista;
		
		int il;
		result = new JResultado("Bien", true);

		try {			
			for (il=0;il<this.size();il++) {
				foto = (JFOTODOCUMENTO)this.get(il);
				lista = new JTEEESPECIESDOCUMENTO(servidor);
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
						// The code assigned on insert is copied back into the photo, because the
						// file path built below uses getCodFoto to name the new record.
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
					fich = new File(getDir() + getRelativoDentro(lista.getDirectorioFotoRelativo(foto.getCodigoTablaRelacionada())));
					if (!fich.exists()) {
						fich.mkdirs();
					}
					fich = new File(getDir() + getRelativoDentro(lista.getCaminoFotoRelativo(foto.getCodigoTablaRelacionada(), foto.getCodFoto())));
					// An existing file is deleted and then created again, so the new bytes fully
					// replace the old contents.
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
			JDepuracion.anadirTexto(getClass().getName(), e);
			result = new JResultado(e.toString(), false);
		}
		return result;
	}
	/* (non-Javadoc)
	 * @see cymelin.seguimiento.tablasExtend.IListaElementosFoto#getDir()
	 */
	public String getDir() {
		return msDir;
	}
	/* (non-Javadoc)
	 * @see cymelin.seguimiento.tablasExtend.IListaElementosFoto#setDir(java.lang.String)
	 */
	public void setDir(String rsDir) {
		msDir = rsDir;
	}
	public JServerEjecutarParametros getParametros() {
		return moParametros;
	}
	/**
	 * Splits on / or \ and throws IOException when any trimmed segment consists only of two or
	 * more dots. For example, "fotos/../x.jpg" fails while "fotos/a..b.jpg" passes. Null is
	 * returned unchanged.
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
	public String getXML() {
		return null;
	}
	
}
