package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Wraps the nine-field table HISTORICO. The arrays masNombres, malTipos and malTamanos are
 * parallel and indexed by the lPosi constants (0 to 8), so all of them must change together. The
 * key is only TIPO plus CODIGO, positions 0 and 1. FECHA, CODIGOUSUARIO and the other fields are
 * not part of it, so each TIPO and CODIGO pair identifies one row. DOCUMENTO, DOCUMENTOANTIG and
 * OBSERVACIONES share the same large size value.
 */
public class JTHISTORICO extends JSTabla {

  /**
   * Constante que contiene el nombre de la tabla
   */
  public static final String msCTabla = "HISTORICO";

  /**
   * Número de campos de la tabla
   */
  public static final int mclNumeroCampos = 9;

  /**
   * Posición del campo TIPO en la base de datos
   */
  public static final int lPosiTIPO = 0;

  /**
   * Posición del campo CODIGO en la base de datos
   */
  public static final int lPosiCODIGO = 1;

  /**
   * Posición del campo FECHA en la base de datos
   */
  public static final int lPosiFECHA = 2;

  /**
   * Posición del campo DOCUMENTO en la base de datos
   */
  public static final int lPosiDOCUMENTO = 3;

  /**
   * Posición del campo TIPOMODIFICACION en la base de datos
   */
  public static final int lPosiTIPOMODIFICACION = 4;

  /**
   * Posición del campo CODIGOUSUARIO en la base de datos
   */
  public static final int lPosiCODIGOUSUARIO = 5;

  /**
   * Posición del campo IDENTIFICADOR en la base de datos
   */
  public static final int lPosiIDENTIFICADOR = 6;

  /**
   * Posición del campo DOCUMENTOANTIG en la base de datos
   */
  public static final int lPosiDOCUMENTOANTIG = 7;

  /**
   * Posición del campo OBSERVACIONES en la base de datos
   */
  public static final int lPosiOBSERVACIONES = 8;


  /**
   * Array con los nombres de los campos de esta tabla.
   */
  public static final String[] masNombres = {"TIPO", "CODIGO", "FECHA", "DOCUMENTO",
      "TIPOMODIFICACION", "CODIGOUSUARIO", "IDENTIFICADOR", "DOCUMENTOANTIG", "OBSERVACIONES"};

  /**
   * Array con los tipos de los campos de esta tabla (ver {@link ListDatos.estructuraBD.JFieldDef si
   * no sabe la razon}).
   */
  public static final int[] malTipos = {0,
      1,
      2,
      0,
      0,
      1,
      0,
      0,
      0};

  /**
   * Array con los tamaños de los campos de esta tabla.
   */
  public static final int[] malTamanos = {50, 10, 23, 1073741823, 50, 10, 50, 1073741823,
      1073741823};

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
  public JTHISTORICO(IServerServidorDatos ServidorRemoto) {
    // The getters read the field list by masNombres positions, so the order of the arrays passed
    // here decides which field each getter returns.
    moList = new JListDatos(ServidorRemoto,
        msCTabla,
        masNombres,
        malTipos,
        malCamposPrincipales,
        malTamanos);
    // The table registers itself as a listener of its own list once the list exists.
    moList.addListener(this);
  }

  /**
   * Same field layout, built with null as the server.
   */
  public JTHISTORICO() {
    this(null);
  }

  /**
   * Each getter uses a literal index, from 0 for TIPO to 8 for OBSERVACIONES. It must stay equal
   * to the matching lPosi constant and masNombres entry.
   */
  public JFieldDef getTIPO() {
    return this.moList.getFields().get(0);
  }

  static public String getTIPONombre() {
    return masNombres[0];
  }

  public JFieldDef getCODIGO() {
    return this.moList.getFields().get(1);
  }

  static public String getCODIGONombre() {
    return masNombres[1];
  }

  public JFieldDef getFECHA() {
    return this.moList.getFields().get(2);
  }

  static public String getFECHANombre() {
    return masNombres[2];
  }

  public JFieldDef getDOCUMENTO() {
    return this.moList.getFields().get(3);
  }

  static public String getDOCUMENTONombre() {
    return masNombres[3];
  }

  public JFieldDef getTIPOMODIFICACION() {
    return this.moList.getFields().get(4);
  }

  static public String getTIPOMODIFICACIONNombre() {
    return masNombres[4];
  }

  public JFieldDef getCODIGOUSUARIO() {
    return this.moList.getFields().get(5);
  }

  static public String getCODIGOUSUARIONombre() {
    return masNombres[5];
  }

  public JFieldDef getIDENTIFICADOR() {
    return this.moList.getFields().get(6);
  }

  static public String getIDENTIFICADORNombre() {
    return masNombres[6];
  }

  public JFieldDef getDOCUMENTOANTIG() {
    return this.moList.getFields().get(7);
  }

  static public String getDOCUMENTOANTIGNombre() {
    return masNombres[7];
  }

  public JFieldDef getOBSERVACIONES() {
    return this.moList.getFields().get(8);
  }

  static public String getOBSERVACIONESNombre() {
    return masNombres[8];
  }

  /**
   * crea un JSelect con todos los campos.
   *
   * @return JSelect con todos los campos
   */
  static public JSelect getSelectStatico() {
    // Static, so it needs neither an instance nor a server.
    JSelect Sel = new JSelect(msCTabla);

    // All nine columns are added in masNombres order, each qualified by the table name, so select
    // column i matches field i.
    for (int i = 0; i < masNombres.length; i++) {
      Sel.addCampo(msCTabla, masNombres[i]);
    }
    return (Sel);
  }
}
