package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Wraps the four-field table ESPECIESFAMILIAS. The arrays masNombres, malTipos and malTamanos are
 * parallel and indexed by the lPosi constants, and must change together. Only FAMILIA (position 0)
 * is in the key, so each family name appears once.
 */
public class JTESPECIESFAMILIAS extends JSTabla {

  /**
   * Constante que contiene el nombre de la tabla
   */
  public static final String msCTabla = "ESPECIESFAMILIAS";

  /**
   * Número de campos de la tabla
   */
  public static final int mclNumeroCampos = 4;

  /**
   * Posición del campo FAMILIA en la base de datos
   */
  public static final int lPosiFAMILIA = 0;

  /**
   * Posición del campo APLICACION en la base de datos
   */
  public static final int lPosiAPLICACION = 1;

  /**
   * Posición del campo CLASE en la base de datos
   */
  public static final int lPosiCLASE = 2;

  /**
   * Posición del campo ORDEN en la base de datos
   */
  public static final int lPosiORDEN = 3;


  /**
   * Array con los nombres de los campos de esta tabla.
   */
  public static final String[] masNombres = {"FAMILIA", "APLICACION", "CLASE", "ORDEN"};

  /**
   * Array con los tipos de los campos de esta tabla (ver {@link ListDatos.estructuraBD.JFieldDef si
   * no sabe la razon}).
   */
  public static final int[] malTipos = {0,
      1,
      0, 0};

  /**
   * Array con los tamaños de los campos de esta tabla.
   */
  public static final int[] malTamanos = {50, 50, 255, 255};

  /**
   * Array con los códigos de los campos que pertenecen a la clave principal (ver {@link
   * ListDatos.estructuraBD.JFieldDef si no sabe la razon}).
   */
  public static final int[] malCamposPrincipales = {0};

  /**
   * numero de version de clase para evitar problemas
   */
  private static final long serialVersionUID = 1L;

  /**
   * Create una tabla con conexion al servidor remoto.
   *
   * @param ServidorRemoto La interfaz remota que conecta con el servidor
   */
  public JTESPECIESFAMILIAS(IServerServidorDatos ServidorRemoto) {
    // The getters read the field list by the positions of masNombres, so the array order set here
    // fixes what each getter returns.
    moList = new JListDatos(ServidorRemoto,
        msCTabla,
        masNombres,
        malTipos,
        malCamposPrincipales,
        malTamanos);
    // The field list takes the same table name as the list.
    this.moList.getFields().setTabla(msCTabla);
    moList.addListener(this);
  }

  /**
   * Same field layout, built with null as the server.
   */
  public JTESPECIESFAMILIAS() {
    this(null);
  }

  /**
   * The literal index must match lPosiFAMILIA and the order of masNombres.
   */
  public JFieldDef getFAMILIA() {
    return this.moList.getFields().get(0);
  }

  static public String getFAMILIANombre() {
    return masNombres[0];
  }

  public JFieldDef getAPLICACION() {
    return this.moList.getFields().get(1);
  }

  static public String getAPLICACIONNombre() {
    return masNombres[1];
  }

  public JFieldDef getCLASE() {
    return this.moList.getFields().get(2);
  }

  static public String getCLASENombre() {
    return masNombres[2];
  }

  public JFieldDef getORDEN() {
    return this.moList.getFields().get(3);
  }

  static public String getORDENNombre() {
    return masNombres[3];
  }

  /**
   * crea un JSelect con todos los campos.
   *
   * @return JSelect con todos los campos
   */
  static public JSelect getSelectStatico() {
    // Static, so it needs neither an instance nor a server.
    JSelect Sel = new JSelect(msCTabla);

    // Columns are added in masNombres order with the table name, so select column i matches field
    // i.
    for (int i = 0; i < masNombres.length; i++) {
      Sel.addCampo(msCTabla, masNombres[i]);
    }
    return (Sel);
  }
}
