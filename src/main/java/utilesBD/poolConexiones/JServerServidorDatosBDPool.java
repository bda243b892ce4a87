package utilesBD.poolConexiones;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ListDatos.IResultado;
import ListDatos.IServerEjecutar;
import ListDatos.JActualizar;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JResultado;
import ListDatos.JSelect;
import ListDatos.JServerServidorDatos;
import ListDatos.estructuraBD.JFieldDef;

/**
 * A data server on one JDBC connection, used by one thread at a time. Each ejecutarServer is one
 * transaction; the actions it runs join it.
 */
public class JServerServidorDatosBDPool extends JServerServidorDatos {
	private final Connection moConexion;
	private int mlNivel;

	public JServerServidorDatosBDPool(Connection poConexion) {
		super(2);
		moConexion = poConexion;
	}

	/**
	 * Runs the action in a transaction, committed when its result is good and rolled back
	 * otherwise; inside another action, it joins that one's transaction.
	 */
	public synchronized IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception {
		if (mlNivel > 0) {
			return poAccion.ejecutar(this);
		}
		boolean lbAutoCommit = moConexion.getAutoCommit();
		moConexion.setAutoCommit(false);
		boolean lbBien = false;
		mlNivel++;
		try {
			IResultado loResultado = poAccion.ejecutar(this);
			lbBien = loResultado.getBien();
			return loResultado;
		} finally {
			mlNivel--;
			try {
				if (lbBien) {
					moConexion.commit();
				} else {
					moConexion.rollback();
				}
			} finally {
				moConexion.setAutoCommit(lbAutoCommit);
			}
		}
	}

	/** Adds the select's rows to the list, each value as text (NULL as ""). */
	public synchronized void recuperarDatos(JListDatos poLista, JSelect poSelect, boolean pbPasarCache)
			throws Exception {
		ArrayList<Object> loParametros = new ArrayList<Object>();
		PreparedStatement loSentencia = preparar(poSelect.getSQL(loParametros), loParametros);
		try {
			ResultSet loFilas = loSentencia.executeQuery();
			int lNumero = loFilas.getMetaData().getColumnCount();
			while (loFilas.next()) {
				String[] lasValores = new String[lNumero];
				for (int i = 0; i < lNumero; i++) {
					String lsValor = loFilas.getString(i + 1);
					lasValores[i] = lsValor == null ? "" : lsValor;
				}
				poLista.add(new JFilaDatosDefecto(lasValores));
			}
		} finally {
			loSentencia.close();
		}
	}

	/**
	 * Numbers the fields that need it, then writes the change; the result holds the stored row.
	 * An update or delete that matches no row is fine; an SQL error gives a failed result.
	 */
	public synchronized IResultado modificar(JActualizar poActualizar) throws Exception {
		try {
			for (JFieldDef loCampo : poActualizar.getCamposANumerar()) {
				PreparedStatement loSentencia = moConexion.prepareStatement(poActualizar.getSQLSiguienteNumero(loCampo));
				try {
					ResultSet loFila = loSentencia.executeQuery();
					loFila.next();
					loCampo.setValue(loFila.getString(1));
				} finally {
					loSentencia.close();
				}
			}
			ArrayList<Object> loParametros = new ArrayList<Object>();
			PreparedStatement loSentencia = preparar(poActualizar.getSQL(loParametros), loParametros);
			try {
				loSentencia.executeUpdate();
			} finally {
				loSentencia.close();
			}
		} catch (SQLException e) {
			return new JResultado(e.getMessage(), false);
		}
		return poActualizar.getResultadoGuardado();
	}

	private PreparedStatement preparar(String psSQL, List<Object> poParametros) throws SQLException {
		PreparedStatement loSentencia = moConexion.prepareStatement(psSQL);
		for (int i = 0; i < poParametros.size(); i++) {
			loSentencia.setObject(i + 1, poParametros.get(i));
		}
		return loSentencia;
	}

	public Object getEnCache(String psSelect) {
		return null;
	}

	public void clearCache() {
	}
}
