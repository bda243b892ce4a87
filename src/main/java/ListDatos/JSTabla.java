package ListDatos;

import java.io.Serializable;

import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

/** Base of every table and query class: its list (moList) and the ways to load and save it. */
public abstract class JSTabla implements Serializable {
	private static final long serialVersionUID = 1L;

	public JListDatos moList;
	/** The key for which the related data were loaded. */
	protected String msCodigoRelacionado;

	public JSTabla() {
	}

	public JListDatos getList() {
		return moList;
	}

	public JFieldDefs getFields() {
		return moList.getFields();
	}

	public JFieldDef getField(int plCampo) {
		return moList.getFields(plCampo);
	}

	/** A new select of the table with all its fields. */
	public JSelect getSelect() {
		return moList.getSelect();
	}

	public boolean moveFirst() {
		return moList.moveFirst();
	}

	public boolean moveNext() {
		return moList.moveNext();
	}

	public boolean movePrevious() {
		return moList.movePrevious();
	}

	public void addNew() throws ECampoError {
		moList.addNew();
	}

	public IResultado update(boolean pbEnServidor) throws ECampoError {
		return moList.update(pbEnServidor);
	}

	public void setServidor(IServerServidorDatos poServidor) {
		moList.moServidor = poServidor;
	}

	/** Loads every row of getSelect(); pbPasarCache lets the server keep the whole result. */
	public void recuperarTodosNormal(boolean pbPasarCache) throws Exception {
		moList.recuperarDatos(getSelect(), pbPasarCache, 0, false);
	}

	public void recuperarTodosNormalCache() throws Exception {
		recuperarTodosNormal(true);
	}

	public void recuperarTodosNormalSinCache() throws Exception {
		recuperarTodosNormal(false);
	}

	/** Loads every row of getSelect() again; pbSinCache asks the server not to use its cache. */
	public void refrescar(boolean pbForzar, boolean pbSinCache) throws Exception {
		moList.recuperarDatos(getSelect(), false, 0, pbSinCache);
	}

	/** Loads the rows of getSelect() that pass the filter, whose positions are this table's fields. */
	public void recuperarFiltradosNormal(IListDatosFiltro poFiltro, boolean pbPasarCache) throws Exception {
		JSelect loSelect = getSelect();
		poFiltro.inicializar(moList.msTabla, moList.getFields().malTipos(), moList.getFields().msNombres());
		loSelect.getWhere().addCondicion(0, poFiltro);
		moList.recuperarDatos(loSelect, pbPasarCache, 0, false);
	}

	public void recuperarFiltrados(IListDatosFiltro poFiltro, boolean pbPasarCache, boolean pbSinCache)
			throws Exception {
		recuperarFiltradosNormal(poFiltro, pbPasarCache && !pbSinCache);
	}

	/** Fills the defaults of a new row; none here. */
	public void valoresDefecto() throws Exception {
	}

	/** Checks the current row before it is saved; nothing here. */
	public void validarCampos() throws Exception {
	}

	/** Saves the current row on the server. */
	public IResultado guardar() throws Exception {
		return moList.update(true);
	}

	/** The current row's key: each principal value followed by JFilaDatosDefecto.mcsSeparacion1. */
	public String getClave() {
		StringBuilder lsClave = new StringBuilder();
		for (String lsValor : moList.getFields().masCamposPrincipales()) {
			lsClave.append(lsValor).append(JFilaDatosDefecto.mcsSeparacion1);
		}
		return lsClave.toString();
	}

	/** Puts a key made by getClave() into the principal fields. */
	public void setClave(String psClave) {
		String[] lasValores = JFilaDatosDefecto.moArrayDatos(psClave, JFilaDatosDefecto.mcsSeparacion1);
		int[] lalCampos = moList.getFields().malCamposPrincipales();
		for (int i = 0; i < lalCampos.length; i++) {
			moList.getFields(lalCampos[i]).setValorSinComprobar(i < lasValores.length ? lasValores[i] : "");
		}
	}

	/** Whether the current row's key is the one the related data were loaded for. */
	public boolean isMismaClave() {
		return getClave().equals(msCodigoRelacionado);
	}
}
