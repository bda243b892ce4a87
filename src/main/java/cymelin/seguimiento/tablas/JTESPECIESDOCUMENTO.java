package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Wraps the six-field table ESPECIESDOCUMENTO. The arrays masNombres, malTipos and malTamanos run
 * in parallel and are indexed by the lPosi constants. Adding or moving a field means changing all
 * three arrays and the constants together. The key is CODIGOESPECIE plus CODIGODOCUMENTO,
 * positions 0 and 1 in malCamposPrincipales.
 */
public class JTESPECIESDOCUMENTO extends JSTabla {

  /**
   * Constante que contiene el nombre de la tabla
   */
  public static final String msCTabla = "ESPECIESDOCUMENTO";

  /**
   * Número de campos de la tabla
   */
  public static final int mclNumeroCampos = 6;

  /**
   * Posición del campo CODIGOESPECIE en la base de datos
   */
  public static final int lPosiCODIGOESPECIE = 0;

  /**
   * Posición del campo CODIGODOCUMENTO en la base de datos
   */
  public static final int lPosiCODIGODOCUMENTO = 1;

  /**
   * Posición del campo FECHA en la base de datos
   */
  public static final int lPosiFECHA = 2;

  /**
   * Posición del campo DESCRIPCION en la base de datos
   */
  public static final int lPosiDESCRIPCION = 3;

  /**
   * Posición del campo RUTA en la base de datos
   */
  public static final int lPosiRUTA = 4;

  /**
   * Posición del campo CODIGOTIPODOCUMENTO en la base de datos
   */
  public static final int lPosiCODIGOTIPODOCUMENTO = 5;


  /**
   * Array con los nombres de los campos de esta tabla.
   */
  public static final String[] masNombres = {"CODIGOESPECIE",
      "CODIGODOCUMENTO",
      "FECHA",
      "DESCRIPCION",
      "RUTA",
      "CODIGOTIPODOCUMENTO"};

  /**
   * Array con los tipos de los campos de esta tabla (ver {@link ListDatos.estructuraBD.JFieldDef si
   * no sabe la razon}).
   */
  public static final int[] malTipos = {1,
      1,
      2,
      0,
      0,
      1};

  /**
   * Array con los tamaños de los campos de esta tabla.
   */
  public static final int[] malTamanos = {10, 10, 23, 255, 255, 10};

  /**
   * Array con los códigos de los campos que pertenecen a la clave principal (ver {@link
   * ListDatos.estructuraBD.JFieldDef si no sabe la razon}).
   */
  public static final int[] malCamposPrincipales = {0, 1};

  /**
   * numero de version de clase para evitar problemas
   */
  private static final long serialVersionUID = 1L;

  /**
   * Create una tabla con conexion al servidor remoto.
   *
   * @param ServidorRemoto La interfaz remota que conecta con el servidor
   */
  public JTESPECIESDOCUMENTO(IServerServidorDatos ServidorRemoto) {
    // The getters read moList.getFields() by the same positions as masNombres, so the order of the
    // arrays passed here decides which field each getter returns.
    moList = new JListDatos(ServidorRemoto,
        msCTabla,
        masNombres,
        malTipos,
        malCamposPrincipales,
        malTamanos);
    // The field list is given the same table name as the list itself.
    this.moList.getFields().setTabla(msCTabla);
    moList.addListener(this);
  }

  /**
   * Same field layout, built with null as the server.
   */
  public JTESPECIESDOCUMENTO() {
    this(null);
  }

  /**
   * Each getter uses a literal index that must stay equal to its lPosi constant and its place in
   * masNombres.
   */
  public JFieldDef getCODIGOESPECIE() {
    return this.moList.getFields().get(0);
  }

  static public String getCODIGOESPECIENombre() {
    return masNombres[0];
  }

  public JFieldDef getCODIGODOCUMENTO() {
    return this.moList.getFields().get(1);
  }

  static public String getCODIGODOCUMENTONombre() {
    return masNombres[1];
  }

  public JFieldDef getFECHA() {
    return this.moList.getFields().get(2);
  }

  static public String getFECHANombre() {
    return masNombres[2];
  }

  public JFieldDef getDESCRIPCION() {
    return this.moList.getFields().get(3);
  }

  static public String getDESCRIPCIONNombre() {
    return masNombres[3];
  }

  public JFieldDef getRUTA() {
    return this.moList.getFields().get(4);
  }

  static public String getRUTANombre() {
    return masNombres[4];
  }

  public JFieldDef getCODIGOTIPODOCUMENTO() {
    return this.moList.getFields().get(5);
  }

  static public String getCODIGOTIPODOCUMENTONombre() {
    return masNombres[5];
  }

  /**
   * crea un JSelect con todos los campos.
   *
   * @return JSelect con todos los campos
   */
  static public JSelect getSelectStatico() {
    // Static, so it needs neither an instance nor a server.
    JSelect Sel = new JSelect(msCTabla);

    // Fields are added in masNombres order, each qualified by the table name, so column i of the
    // select is field i of the table.
    for (int i = 0; i < masNombres.length; i++) {
      Sel.addCampo(msCTabla, masNombres[i]);
    }
    return (Sel);
  }
}
