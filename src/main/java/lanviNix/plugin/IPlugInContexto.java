package lanviNix.plugin;

import ListDatos.IServerServidorDatos;

import lanviNix.controlProcesos.JProcesoThreadGroup;

/** The application's shared context: its server, its background runner and its parameters. */
public interface IPlugInContexto {
	public IServerServidorDatos getServer();

	public JProcesoThreadGroup getThreadGroup();

	public IPlugInParametros getPARAMETROS();
}
