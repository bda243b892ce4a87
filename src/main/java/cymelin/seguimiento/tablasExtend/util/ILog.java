/*
 * Receives text messages, such as the species lookup's ambiguous-name reports.
 */
package cymelin.seguimiento.tablasExtend.util;

public interface ILog {
	
	public void addMensaje(String psMensaje);

}
