package cymelin.seguimiento.consultas.util;

import ListDatos.EBookmarkIncorrecto;
import ListDatos.ECampoError;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosBookMark;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.consultas.JTFORMSEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOATRIBUTOS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOSATRIBUTOSVARIOS;

import utiles.IListaElementos;

/**
 * Fills derived columns of a seguimiento row. Every list it searches must be sorted by column 0,
 * because all lookups use buscarBinomial on that column.
 */
public class JConsultaUtil {
	private IListaElementos moListaAtribDef;
	private JTEESEGUIMIENTOATRIBUTOS moAtributos;

	private JTEESEGUIMIENTOSATRIBUTOSVARIOS moAtributosVarios;
	private JTEEAUXILIARES moAuxiliares;
	private IServerServidorDatos moServidorDatos;
	private JListDatos moListAutores;
	private int mlNumeroCamposfijos;

	public JConsultaUtil(IServerServidorDatos server) {
		super();
		moServidorDatos= server;
	}

	/**
	 * Loaded once on first use and sorted by code, which the binary search in rellenarCampo needs.
	 */
	private JTEEAUXILIARES getAuxiliar() throws Exception {
		if (moAuxiliares== null) {
			moAuxiliares= new JTEEAUXILIARES(moServidorDatos);
			moAuxiliares.recuperarTodosNormal(JTEEAUXILIARES.getPasarCache());
			moAuxiliares.moList.ordenar(0);
		}

		return moAuxiliares;
	}

	/**
	 * Recibe la cadena que contiene los códigos separados por comas
	 * Recorre los códigos y para cada uno de ellos recupera la descripción de la tabla de auxiliares
	 * Las encadena en oField separadas por comas
	 * @param sCodigos
	 * @param oField
	 * @param bAutomatico
	 */
	public void rellenarCampo(String sCodigos, JFieldDef oField, boolean bAutomatico) throws Exception {
		// Type and size are reset even on the early return, but the value is only cleared when
		// there are codes to look up.
		oField.setTipo(0);
		oField.setTamano(0);

		if (moServidorDatos== null || sCodigos== null || sCodigos.equals("")) 
			return;
		
		oField.setValue("");
		
		// The trailing comma closes the last code. Empty entries are skipped and unknown codes are
		// dropped. For example, "A,B" with descriptions x and y gives "x,y,".
		String asValores[]= JFilaDatosDefecto.moArrayDatos(sCodigos + ",", ',');
		
		for (int i= 0; i < asValores.length; i++) {
			if (!asValores[i].equals(""))
				if (getAuxiliar().moList.buscarBinomial(new int[] {0}, new String[] {asValores[i]}))
					oField.setValue(oField.getString() + getAuxiliar().getDESCRIPCION().getString() + ",");
		}
	}
	
	public void rellenarCampo(JFieldDef oField, boolean bAutomatico) throws Exception {
		rellenarCampo(oField.getString(), oField, bAutomatico);
	}
	
	public void rellenarCampos(JFieldDefs oFields, IListaElementos alPosiciones, boolean bAutomatico) throws Exception {
		rellenarAtribDefVarios(oFields);		
		rellenarAtribDef(oFields);
	
		for (int i= 0; i < alPosiciones.size(); i++)
			rellenarCampo(oFields.get(((Integer) alPosiciones.get(i)).intValue()), bAutomatico);
	}
	
	/**
	 * Busca en JTEESEGUIMIENTOSATRIBUTOSVARIOS los registros del seguimiento y encadena sus valores
	 * @param oFields
	 * @throws ECampoError
	 * @throws EBookmarkIncorrecto
	 */
	public void rellenarAtribDefVarios(JFieldDefs oFields) throws ECampoError, EBookmarkIncorrecto {
		if (moListaAtribDef== null || moListaAtribDef.size()<= 0 || moAtributosVarios==null)
			return;
		
		// The binary search may land anywhere inside this seguimiento's run of rows. Each
		// attribute therefore checks the landing row, scans forward, returns to the bookmark and
		// scans backward.
		if (!moAtributosVarios.moList.buscarBinomial(new int[] {0}, new String[] {oFields.get(JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO).getString()}))
			return;
		
		JListDatosBookMark marca= moAtributosVarios.getList().getBookmark();
		
		for (int i= 0; i < moListaAtribDef.size(); i++) {
			String sCodigoDef= moListaAtribDef.get(i).toString();
			
			// Attribute i of moListaAtribDef goes to column mlNumeroCamposfijos + i.
			oFields.get(mlNumeroCamposfijos + i).setValue("");
			oFields.get(mlNumeroCamposfijos + i).setTipo(0);
			oFields.get(mlNumeroCamposfijos + i).setTamano(0);
				 
			StringBuffer oNuevoValor= new StringBuffer();

			// Marca el inicio

			if (moAtributosVarios.getCODIGOATRIBUTODEF().getString().equals(sCodigoDef)) {
				 oNuevoValor.append(moAtributosVarios.getVALOR().getString());
				 oNuevoValor.append(",");
			}
			
			// Recorre hacia delante
			
			while (moAtributosVarios.moveNext() && oFields.get(JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO ).getString().equals(moAtributosVarios.getCODIGOSEGUIMIENTO().getString())) {
				if (moAtributosVarios.getCODIGOATRIBUTODEF().getString().equals(sCodigoDef)) {
					 oNuevoValor.append(moAtributosVarios.getVALOR().getString());
					 oNuevoValor.append(",");					 
				}
			}

			// Vuelve al registro encontrado

			moAtributosVarios.getList().setBookmark(marca);
			
			// Recorre hacia atrás

			while (moAtributosVarios.movePrevious() && oFields.get(JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO ).getString().equals(moAtributosVarios.getCODIGOSEGUIMIENTO().getString())) {
				if (moAtributosVarios.getCODIGOATRIBUTODEF().getString().equals(sCodigoDef)) {
					 oNuevoValor.append(moAtributosVarios.getVALOR().getString());
					 oNuevoValor.append(",");					 
				}
			}
			
			// Values are joined in scan order (landing row, then forward, then backward), each
			// followed by a comma.
			oFields.get(mlNumeroCamposfijos + i).setValue(oNuevoValor.toString());
			
			// Vuelve al registro encontrado

			moAtributosVarios.getList().setBookmark(marca);
		}
	}
	
	/**
	 * Busca en JTEESEGUIMIENTOATRIBUTOS los registros del seguimiento y recoge el valor de cada atributo
	 * @param oFields
	 * @throws ECampoError
	 * @throws EBookmarkIncorrecto
	 */
	public void rellenarAtribDef(JFieldDefs oFields) throws ECampoError, EBookmarkIncorrecto {
		if (moListaAtribDef== null || moListaAtribDef.size()<= 0 || moAtributos== null)
			return;
		
		if (!moAtributos.moList.buscarBinomial(new int[] {0}, new String[] {oFields.get(JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO).getString()}))
			return;
		
		// JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO -> es la clave del que pide el usuario

		JListDatosBookMark marca= moAtributos.getList().getBookmark();
		
		for (int i= 0; i < moListaAtribDef.size(); i++) {
			String sCodigoDef= moListaAtribDef.get(i).toString();
			boolean bBuscarAtras= false;
			boolean bBuscarAlante= false;
		 
			// JTEESEGUIMIENTOATRIBUTOS
			//	0 -->JTEESEGUIMIENTOATRIBUTOS.getCODIGOSEGUIMIENTO()
			// 	1 --> JTEESEGUIMIENTOATRIBUTOS.getCODIGOATRIBUTODEF()
			// 	2 --> JTEESEGUIMIENTOATRIBUTOS.getVALOR()

			// Marca el inicio

			if (moAtributos.getCODIGOATRIBUTODEF().getString().equals(sCodigoDef)) {
				bBuscarAlante= false;
				bBuscarAtras= false;

				oFields.get(mlNumeroCamposfijos + i).setValue(moAtributos.getVALOR().getString());				
			} else {
				bBuscarAlante= true;
				bBuscarAtras= true;
			}

			// Recorre hacia ADELANTE

			while (bBuscarAlante && moAtributos.moveNext() && oFields.get(JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO ).getString().equals(moAtributos.getCODIGOSEGUIMIENTO().getString())) {
				if (moAtributos.getCODIGOATRIBUTODEF().getString().equals(sCodigoDef)) {
					 bBuscarAlante= false;
					 bBuscarAtras= false;

					 oFields.get(mlNumeroCamposfijos + i).setValue(moAtributos.getVALOR().getString());				
				}
			}

			// Vuelve al registro encontrado

			 moAtributos.getList().setBookmark(marca);

			// Recorre hacia ATRAS

			 while (bBuscarAtras && moAtributos.movePrevious() && oFields.get(JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO ).getString().equals(moAtributos.getCODIGOSEGUIMIENTO().getString())) {
				 if (moAtributos.getCODIGOATRIBUTODEF().getString().equals(sCodigoDef)) {
					 bBuscarAtras= false;
					 
					 oFields.get(mlNumeroCamposfijos + i).setValue(moAtributos.getVALOR().getString());				
				}
			 }
			
			// Vuelve al registro encontrado

			 moAtributos.getList().setBookmark(marca);
		}
	}

	public void setAutores(JListDatos oListAutores) {
		moListAutores= oListAutores;
	}
	
	/**
	 * Encadena en iCampo los autores cuya clave coincide con el valor de iCampoBusqueda
	 * @param oFields
	 */
	public void rellenarAutores(JFieldDefs oFields, int iCampo, int iCampoBusqueda) throws ECampoError {
		oFields.get(iCampo).setTipo(0);
		oFields.get(iCampo).setTamano(0);
		oFields.get(iCampo).setValue("");
		
		if (moListAutores== null || !moListAutores.buscarBinomial(new int[] {0}, new String[] {oFields.get(iCampoBusqueda).getString()}))
			return;
		
		StringBuffer sAutores= new StringBuffer();

		boolean  bMove= true;
		boolean  bCoinciden= true;
		
		// Se va al primero
		
		do {
			// Rewinds to the first row of the matching run. If the found row is 4 and the run is
			// rows 3–5, it stops at 2, which does not match, and steps forward to 3. At the list's
			// first row movePrevious fails, and the cursor stays there.
			bMove= moListAutores.movePrevious();
			bCoinciden= moListAutores.getFields(0).getString().equals(oFields.get(iCampoBusqueda).getString());
		} while (bMove && bCoinciden);
					
		if (!bCoinciden && bMove)			// ha recorrido hacia atrás y se pasa por uno
			moListAutores.moveNext();		// para llegar al primero
		
		// Recorre hacia ADELANTE y recoge los autores

		do {
			// Authors are joined with "; ", for example "A; B".
			if (sAutores.length()> 0)
				 sAutores.append("; ");
			 
			 sAutores= sAutores.append(moListAutores.getFields(1).getString());
		} while (moListAutores.moveNext() && moListAutores.getFields(0).getString().equals(oFields.get(iCampoBusqueda).getString()));

		oFields.get(iCampo).setValue(sAutores.toString());
	}
	/**
	 * lNumeroCamposfijos is the index in oFields of the first attribute column.
	 */
	public void setAtributos(JTEESEGUIMIENTOATRIBUTOS oAtributos, JTEESEGUIMIENTOSATRIBUTOSVARIOS oAtributosVarios, IListaElementos oListaAtribDef, int lNumeroCamposfijos) {
		moAtributos= oAtributos;
		moAtributosVarios= oAtributosVarios;
		moListaAtribDef= oListaAtribDef;
		mlNumeroCamposfijos= lNumeroCamposfijos;
	}
}
