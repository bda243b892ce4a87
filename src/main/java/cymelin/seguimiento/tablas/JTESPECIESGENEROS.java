package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Wraps the four-field table ESPECIESGENEROS. All four fields share type code 0 and size 50. The
 * key is FAMILIA plus GENERO (positions 0 and 1), so the same genus name may appear under
 * different families. The lPosi constants and the three parallel arrays must change together.
 */
public class JTESPECIESGENEROS extends JSTabla {

  /**
   * Constante que contiene el nombre de la tabla
   */
  public static final String msCTabla = "ESPECIESGENEROS";

  /**
   * Número de campos de la tabla
   */
  public static final int mclNumeroCampos = 4;

  /**
   * Posición del campo FAMILIA en la base de datos
   */
  public static final int lPosiFAMILIA = 0;

  /**
   * Posición del campo GENERO en la base de datos
   */
  public static final int lPosiGENERO = 1;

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
  public static final String[] masNombres = {"FAMILIA", "GENERO", "CLASE", "ORDEN"};

  /**
   * Array con los tipos de los campos de esta tabla (ver {@link ListDatos.estructuraBD.JFieldDef si
   * no sabe la razon}).
   */
  public static final int[] malTipos = {0,
      0,
      0, 0};

  /**
   * Array con los tamaños de los campos de esta tabla.
   */
  public static final int[] malTamanos = {50, 50, 50, 50};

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
  public JTESPECIESGENEROS(IServerServidorDatos ServidorRemoto) {
    // The getters index the field list by masNombres positions, so the array order here fixes what
    // each getter returns.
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
  public JTESPECIESGENEROS() {
    this(null);
  }

  /**
   * The literal index must stay equal to lPosiFAMILIA and its place in masNombres.
   */
  public JFieldDef getFAMILIA() {
    return this.moList.getFields().get(0);
  }

  static public String getFAMILIANombre() {
    return masNombres[0];
  }

  public JFieldDef getGENERO() {
    return this.moList.getFields().get(1);
  }

  static public String getGENERONombre() {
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

    // Columns follow masNombres order, each qualified by the table name.
    for (int i = 0; i < masNombres.length; i++) {
      Sel.addCampo(msCTabla, masNombres[i]);
    }
    return (Sel);
  }

}
