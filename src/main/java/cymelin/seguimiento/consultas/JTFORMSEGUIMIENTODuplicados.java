/*
 * Builds a grouped query over SEGUIMIENTO joined to ESPECIES, ESPECIESFAMILIAS and APLICACIONES,
 * then keeps only the result rows whose count column passes a filter. A static block builds a
 * template field list and a template JSelect once. Each instance is built from that field list.
 * crearSelectSimple or crearSelectFechaDesde clones the template into moSelect, and one of them
 * must run before refrescar. refrescar fetches through the server, filters on the count column and
 * replaces moList with the filtered copy. addFilaPorClave applies single-row changes by
 * re-querying one row by its principal key.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTSEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEEAPLICACIONES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOATRIBUTOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMSEGUIMIENTODuplicados  extends JSTabla implements IConsulta
{

	private static final long serialVersionUID = 1L;
/**
 * Template field list shared by all instances; the static block fills it and each constructor
 * builds its moList from it.
 */
private static JListDatos moListDatosEstatico= new JListDatos(); 
  /**
   * Template query. Every moSelect is a clone of it, so conditions added to an instance's select
   * are not added to this template.
   */
  private static final JSelect moSelectEstatica = new JSelect("SEGUIMIENTO");

  /**
   * Result column positions; each equals the order in which the static block adds its field, so
   * adding, removing or reordering an addCampo call means renumbering these constants and
   * mclNumeroCamposFijos.
   */
  public static final int lPosiFECHA;
  public static final int lPosiCODIGOESPECIE;
  public static final int lPosiFAMILIA;
  public static final int lPosiGENERO;
  public static final int lPosiESPECIE;
  public static final int lPosiSUBESPECIE;
  public static final int lPosiVARIEDAD;
  public static final int lPosiNOMBRECOMUN;
  public static final int lPosiGRUPO;
  public static final int lPosiXUTM;
  public static final int lPosiYUTM;
  public static final int lPosiCODIGOTIPO;
  public static final int lPosiCUENTA;
  private static final int mclNumeroCamposFijos;
  private JTEESEGUIMIENTOATRIBUTOS moAtributos;
  private JSelect moSelect;
  private JSelect moSelectAtrib;
  public int mlNumeroCampos;
	static{
    // The three joins chain SEGUIMIENTO to ESPECIES by species code, ESPECIES to ESPECIESFAMILIAS
    // by family, and ESPECIESFAMILIAS to APLICACIONES by application code.
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0, "SEGUIMIENTO", "ESPECIES",
                                         new String[] {JTEESEGUIMIENTO.getCODIGOESPECIENombre()},
                                          new String[] {JTEEESPECIES.getCODIGOESPECIENombre()}));
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0, "ESPECIES", "ESPECIESFAMILIAS",
                                         new String[] {JTEEESPECIES.getFAMILIANombre()},
                                          new String[] {JTEEESPECIESFAMILIAS.getFAMILIANombre()}));

    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0, "ESPECIESFAMILIAS", "APLICACIONES",
                                         new String[] {JTEEESPECIESFAMILIAS.getAPLICACIONNombre()},
                                          new String[] {JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));


    moSelectEstatica.getWhere().addCondicion(0,0,1,"");
    moSelectEstatica.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos,
                                            JTSEGUIMIENTO.masNombres);

    JTEESEGUIMIENTO mo = new JTEESEGUIMIENTO(null);
    moListDatosEstatico.msTabla = "Duplicados " + JDatosGeneralesPocket.getTextosForms().getTexto(
        "SEGUIMIENTO");
    // Columns 0 to 11 all go through addCampoYGrupo, which passes the grouping flag as true; only
    // the count column at lPosiCUENTA is added without it.
    addCampoYGrupo("SEGUIMIENTO", mo.moList.getFields(7));
   lPosiFECHA=0;

   addCampoYGrupo("SEGUIMIENTO", mo.moList.getFields(9));
   lPosiCODIGOESPECIE=1;

   JTEEESPECIES moEspecie = new JTEEESPECIES(null);
   addCampoYGrupo("ESPECIES", moEspecie.moList.getFields(JTEEESPECIES.lPosiFAMILIA));
   lPosiFAMILIA=2;
   addCampoYGrupo("ESPECIES", moEspecie.moList.getFields(JTEEESPECIES.lPosiGENERO));
   lPosiGENERO=3;
   addCampoYGrupo("ESPECIES", moEspecie.moList.getFields(JTEEESPECIES.lPosiESPECIE));
   lPosiESPECIE=4;
   addCampoYGrupo("ESPECIES", moEspecie.moList.getFields(JTEEESPECIES.lPosiSUBESPECIE));
   lPosiSUBESPECIE=5;
   addCampoYGrupo("ESPECIES", moEspecie.moList.getFields(JTEEESPECIES.lPosiVARIEDAD));
   lPosiVARIEDAD=6;

  addCampoYGrupo("ESPECIES", moEspecie.moList.getFields(JTEEESPECIES.lPosiNOMBRECOMUN));
   lPosiNOMBRECOMUN=7;

   addCampoYGrupo("ESPECIES", moEspecie.moList.getFields(JTEEESPECIES.lPosiGRUPO));
   lPosiGRUPO=8;

   addCampoYGrupo("SEGUIMIENTO", mo.moList.getFields(18));
   lPosiXUTM=9;

   addCampoYGrupo("SEGUIMIENTO", mo.moList.getFields(19));
   lPosiYUTM=10;

   addCampoYGrupo("SEGUIMIENTO", mo.moList.getFields(3));
   lPosiCODIGOTIPO=11;

   // campo de cuenta: función de agregado sobre el código de seguimiento
   addCampo("SEGUIMIENTO", mo.moList.getFields(0),false,0,false);
   lPosiCUENTA=12;
   // The caption is set on the template field, so it is in place before any instance is built from
   // the template.
   getFieldsEstaticos().get(lPosiCUENTA).setCaption("Duplicados");

   mclNumeroCamposFijos = 13;

  }

  private static JFieldDef addCampo(String lsTabla,JFieldDef camp)
  {
      // Keeps the field's own principal flag and adds it as a plain, ungrouped column with
      // position -1.
      return addCampo(lsTabla, camp, camp.getPrincipalSN());
  }

  private static JFieldDef addCampo(String lsTabla, JFieldDef camp, boolean lbPrincipal)
  {
   return addCampo(lsTabla,camp,lbPrincipal,-1,false);
  }

private static JFieldDef addCampo(String lsTabla, JFieldDef camp, boolean lbPrincipal, int lPos,
                                  boolean lbGrupo)
  {
      return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, lsTabla, camp, lbPrincipal,
                          lPos, lbGrupo);
  }


  private static JFieldDef addCampoFuncion(String lsTabla, JFieldDef camp, int Funcion)
  {
    // The function code travels in the lPos argument; the count column is added the same way with
    // 0.
    return addCampo(lsTabla,camp,false,Funcion,false);
  }

  private static JFieldDef addCampoYGrupo(String lsTabla, JFieldDef camp)
  {
   return addCampo(lsTabla,camp, false,-1,true);
  }

  /**
   * Devuelve el field asociado a la posición indicada.
   * @param pos int
   * @return JFieldDef
   */
  public static JFieldDef getFieldEstatico(int pos)
  {
    return moListDatosEstatico.getFields(pos);
  }


  public static JFieldDefs getFieldsEstaticos()
  {
    return moListDatosEstatico.getFields();
  }

  public  static String getNombreTabla()
  {
    return moListDatosEstatico.msTabla;
  }



  public JTFORMSEGUIMIENTODuplicados(IServerServidorDatos servidor)
  {

   try{

   // If building from the template throws, the error is only logged and construction continues.
   moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
   }
   catch(Exception ex)
   {
     JDepuracion.anadirTexto(getClass().getName(),ex);

   }



     mlNumeroCampos = mclNumeroCamposFijos;
    moList.moServidor=servidor;

    moList.addListener( this );
  }


  //métodos de la interfaz IConsulta

  public JFieldDef getField(int lPosi)
  {
   return this.moList.getFields(lPosi);
  }


  public JSelect getSelect()
  {
   // Null until crearSelectSimple or crearSelectFechaDesde has run on this instance.
   return moSelect;

  }


  public boolean getPasarCache()
  {
    // Results are never taken from the server cache for this query.
    return false;
  }

  /**
   * Reloads one row by key: copies each principal key value from pfila, builds a filter element
   * over those columns, runs it through a fresh instance and copies that instance's first row into
   * the current row of moList. Because the fresh instance's refrescar also applies the count
   * filter, a key whose row fails that filter raises the exception below.
   */
  private void cargar(IFilaDatos pfila)  throws Exception
  {
    String[] lsContenido=new String[JTEESEGUIMIENTO.malCamposPrincipales.length];
    for (int i = 0; i < JTEESEGUIMIENTO.malCamposPrincipales.length; i++)
      lsContenido[i]=pfila.msCampo(JTEESEGUIMIENTO.malCamposPrincipales[i]);

    JListDatosFiltroElem lofiltro= new JListDatosFiltroElem(0,JTEESEGUIMIENTO.malCamposPrincipales,lsContenido);
    lofiltro.inicializar("SEGUIMIENTO", JTEESEGUIMIENTO.malTipos,JTEESEGUIMIENTO.masNombres);

    JTFORMSEGUIMIENTODuplicados mo=new JTFORMSEGUIMIENTODuplicados(moList.moServidor);
    mo.crearSelectSimple();
    mo.moSelect.getWhere().addCondicion(0,lofiltro);
    mo.refrescar(false, false);


    if(mo.moList.moveFirst())
    {
      moList.getFields().cargar(mo.moList.moFila());
    }
  else throw new Exception(JTFORMSEGUIMIENTODuplicados.class.getName()+
                             "->cargar = No existe el registro de la tabla "+"SEGUIMIENTO");

  }

  /**
   * Añade una fila a la lista de datos a partir de la clave obtenida del servidor.
   * @param pfila fila con la clave
   * @throws java.lang.Exception
   */
  public void addFilaPorClave(IFilaDatos pfila) throws java.lang.Exception{

    // Type 2 appends a new row and fills it, type 1 refills the current row in place, type 3
    // deletes the current row without reloading, and any other value throws.
    switch (pfila.getTipoModif())
    {
      case 2:
    {

        this.moList.addNew();
     this.cargar(pfila);
           this.moList.update(false);

        break;
        }
        case 1:{
       this.cargar(pfila);
           this.moList.update(false);

   break;
  }
        case 3:{
        moList.borrar(false);
        break;
      }
        default: throw new Exception("Tipo modificaci\u00f3n incorrecto");
    }//fin switch
  }//fin addFilaPorClave


  public void refrescar(boolean lbCampoFecha, boolean lbPasarCache) throws Exception
  {
    // getPasarCache is always false here, while lbPasarCache is forwarded as given; lbCampoFecha
    // is not read.
    moList.recuperarDatos(this.moSelect,getPasarCache() , 0, lbPasarCache);

      // The count condition is put on the list's own filter and applied to the fetched rows;
      // moSelect is not changed.
      moList.getFiltro().addCondicionAND(1, lPosiCUENTA, "1");

    moList.filtrar();

    // moList is replaced by a new object built from the filtered list, so references to the list
    // taken before refrescar still point at the old one.
    moList = JUtilTabla.clonarFilasListDatos(moList, false);

  }


public JListDatos getList() {
    return moList;
  }



public void crearSelectFechaDesde(String valor)
{
  crearSelectSimple();

  // Adds a condition on SEGUIMIENTO column 7, the same column read into lPosiFECHA, with valor as
  // operand; inicializar then gives the condition its column types and names.
  moSelect.getWhere().addCondicion(0,2, 7, valor);
  moSelect.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos,JTSEGUIMIENTO.masNombres);

}
public void crearSelectSimple()
   {
       try
       {
           // A clone failure is only printed and leaves moSelect unchanged, which is null on a
           // fresh instance.
           moSelect = (JSelect) moSelectEstatica.clone();
       }catch(CloneNotSupportedException e)
       { e.printStackTrace();
       }
   }

}
