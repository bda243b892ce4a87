package lanviNix.aplicacion.actualizarEstruc;

import ListDatos.IServerServidorDatos;
import ListDatos.estructuraBD.JTableDefs;

/** What a structure update builds, and what it does afterwards. */
public interface IActualizarEstruc {
	/** The definitions of the tables to create or adjust. */
	public JTableDefs getTablasOrigen();

	/** Runs after the structure update on that server (e.g. imports data). */
	public void postProceso(IServerServidorDatos poServer) throws Exception;
}
