/*
 * Callback that displays a document given a type code, path and extension.
 */
package cymelin.seguimiento.pocket;

public interface IVisualizarDoc
{
    public void visualizar(int tipo,String sDireccion,String Extension) throws Exception;

}
