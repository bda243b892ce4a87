package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Wraps the three-field table ESPECIESSINONIMOS. The key is CODIGOESPECIE plus CODIGOSINONIMO, so
 * only the pair must be unique. A species can hold several synonym codes, and one synonym code can
 * repeat under other species. The parallel arrays and the lPosi constants change together.
 */
public class JTESPECIESSINONIMOS extends JSTabla {

  /**
   * Constante que contiene el nombre de la tabla
   */
  public static final String msCTabla = "ESPECIESSINONIMOS";

  /**
   * Número de campos de la tabla
   */
  public static final int mclNumeroCampos = 3;

  /**
   * Posición del campo CODIGOESPECIE en la base de datos
   */
  public static final int lPosiCODIGOESPECIE = 0;

  /**
   * Posición del campo CODIGOSINONIMO en la base de datos
   */
  public static final int lPosiCODIGOSINONIMO = 1;

  /**
   * Posición del campo NOMBRE en la base de datos
   */
  public static final int lPosiNOMBRE = 2;


  /**
   * Array con los nombres de los campos de esta tabla.
   */
  public static final String[] masNombres = {"CODIGOESPECIE", "CODIGOSINONIMO", "NOMBRE"};

  /**
   * Array con los tipos de los campos de esta tabla (ver {@link ListDatos.estructuraBD.JFieldDef si
   * no sabe la razon}).
   */
  public static final int[] malTipos = {1,
      1,
      0};

  /**
   * Array con los tamaños de los campos de esta tabla.
   */
  public static final int[] malTamanos = {10, 10, 255};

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
  public JTESPECIESSINONIMOS(IServerServidorDatos ServidorRemoto) {
    // The getters read the field list by masNombres positions, so the array order set here fixes
    // their results.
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
  public JTESPECIESSINONIMOS() {
    this(null);
  }

  /**
   * The literal index must match lPosiCODIGOESPECIE and the order of masNombres.
   */
  public JFieldDef getCODIGOESPECIE() {
    return this.moList.getFields().get(0);
  }

  static public String getCODIGOESPECIENombre() {
    return masNombres[0];
  }

  public JFieldDef getCODIGOSINONIMO() {
    return this.moList.getFields().get(1);
  }

  static public String getCODIGOSINONIMONombre() {
    return masNombres[1];
  }

  public JFieldDef getNOMBRE() {
    return this.moList.getFields().get(2);
  }

  static public String getNOMBRENombre() {
    return masNombres[2];
  }

  /**
   * crea un JSelect con todos los campos.
   *
   * @return JSelect con todos los campos
   */
  static public JSelect getSelectStatico() {
    // Static, so it needs neither an instance nor a server.
    JSelect Sel = new JSelect(msCTabla);

    // Columns follow masNombres order, so select column i is field i.
    for (int i = 0; i < masNombres.length; i++) {
      Sel.addCampo(msCTabla, masNombres[i]);
    }
    return (Sel);
  }
}
