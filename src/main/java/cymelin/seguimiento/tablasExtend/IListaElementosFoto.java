/*
 * An IServerEjecutar that also carries a directory string, written by setDir and read back by
 * getDir.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IServerEjecutar;

public interface IListaElementosFoto
  extends IServerEjecutar
{
  public abstract void setDir(String paramString);
    
  public abstract String getDir();
}
