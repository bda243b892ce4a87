/*
 * Renames a user found by login, but only when the supplied password matches the stored one. It
 * compares the password without regard to case. A null login, an unknown user or a wrong password
 * each returns a failed result and changes nothing.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;

import cymelin.seguimiento.tablas.JTUSUARIOS;

public class JActEditNombre
extends JServerEjecutarAbstract
{
  private static final long serialVersionUID = 110001L;
  private String msLogin;
  private String msPass;
  private String msNombre;
  
  public JActEditNombre(String asLogin, String asPass, String asNombre, int aiUSULOGEADOMODIF)
  {
    this.msLogin = asLogin;
    this.msPass = asPass;
    this.msNombre = asNombre;
  }
  
  public IResultado ejecutar(IServerServidorDatos aoServidor)
    throws Exception
  {
    IResultado loRes = new JResultado("", true);
    if (this.msLogin == null) {
      return new JResultado("", false);
    }
    // A null password is treated as empty, so it matches only a stored password that equals the
    // empty string.
    if (this.msPass == null) {
      this.msPass = "";
    }
    JTUSUARIOS loUsuario = new JTUSUARIOS(aoServidor);
    // The search is on column 5 with the login as its value.
    loUsuario.recuperarFiltrados(new JListDatosFiltroElem(0, new int[] { 5 }, new String[] { this.msLogin }), false, false);
    if (loUsuario.moList.moveFirst())
    {
      if (this.msPass.equalsIgnoreCase(loUsuario.getCLAVE().getString()))
      {
        loUsuario.getNOMBRE().setValue(this.msNombre);
        // On success, the result of the update is what the caller receives.
        loRes = loUsuario.update(true);
      }
      else
      {
        loRes = new JResultado("Password incorrecto", false);
      }
    }
    else {
      loRes = new JResultado("usuario no existe", false);
    }
    return loRes;
  }
}
