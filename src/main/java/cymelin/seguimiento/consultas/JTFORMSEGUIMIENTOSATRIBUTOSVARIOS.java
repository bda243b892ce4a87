/*
 * Lists rows of SEGUIMIENTOSATRIBUTOSVARIOS with their four columns, optionally restricted by a
 * value on the tracking code or the attribute definition column. The static block fills a template
 * field list and a template JSelect together. Each instance is built from the list.
 * crearSelectSimple, crearSelect, crearSelectATRIBUTOSDEFS or crearSelectSEGUIMIENTO clones the
 * template into moSelect, which refrescar and getPasarCache both need. addFilaPorClave applies a
 * single-row change by re-querying that row by its principal key through a fresh instance.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablas.JTSEGUIMIENTOSATRIBUTOSVARIOS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOSATRIBUTOSVARIOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMSEGUIMIENTOSATRIBUTOSVARIOS  extends JSTabla implements IConsulta
{

	private static final long serialVersionUID = 1L;
private static JListDatos moListDatosEstatico= new JListDatos(); 
  private static JSelect moSelectEstatica = new JSelect("SEGUIMIENTOSATRIBUTOSVARIOS");
  /**
   * Each position equals the order of the matching addCampo call in the static block; reordering
   * those calls means renumbering these constants.
   */
  public static final int lPosiCODIGOSEGUIMIENTO;
  public static final int lPosiCODIGOATRIBUTODEF;
  public static final int lPosiCODIGOLINEA;
  public static final int lPosiVALOR;


  /**
   * Must match the number of addCampo calls, four.
   */
  public static final int mclNumeroCampos;

  private JSelect moSelect;

	static{
    JTEESEGUIMIENTOSATRIBUTOSVARIOS mo = new JTEESEGUIMIENTOSATRIBUTOSVARIOS(null);
    moListDatosEstatico.msTabla = "SEGUIMIENTOSATRIBUTOSVARIOS";
    addCampo("SEGUIMIENTOSATRIBUTOSVARIOS", mo.moList.getFields(0));
   lPosiCODIGOSEGUIMIENTO=0;

   addCampo("SEGUIMIENTOSATRIBUTOSVARIOS", mo.moList.getFields(1));
   lPosiCODIGOATRIBUTODEF=1;

   addCampo("SEGUIMIENTOSATRIBUTOSVARIOS", mo.moList.getFields(2));
   lPosiCODIGOLINEA=2;

   addCampo("SEGUIMIENTOSATRIBUTOSVARIOS", mo.moList.getFields(3));
   lPosiVALOR=3;

   mclNumeroCampos = 4;
  }

  private static void addCampo(String lsTabla,JFieldDef camp)
  {
    addCampo(lsTabla,camp,camp.getPrincipalSN());
  }

  private static void addCampo(String lsTabla, JFieldDef camp, boolean lbPrincipal)
  {
   addCampo(lsTabla,camp,lbPrincipal,-1,false);
  }

private static void addCampo(String lsTabla, JFieldDef camp, boolean lbPrincipal, int lPos,
                                  boolean lbGrupo)
  {
  // Overwrites the principal flag on the passed field object itself; the one-argument overload
  // passes the field's current flag back, so it stays as it was.
  camp.setPrincipalSN(lbPrincipal);
  moListDatosEstatico.getFields().addField(camp);
  // The field and its select column are appended together, so field position n and select column n
  // name the same column; lPos is forwarded unchanged, -1 from the plain overloads.
  moSelectEstatica.addCampo(lPos, lsTabla,camp.getNombre());

  // Grouping columns are also added to the select's group list.
  if(lbGrupo==true)moSelectEstatica.addCampoGroup(lsTabla,camp.getNombre());

  }


  private static void addCampoFuncion(String lsTabla, JFieldDef camp, int Funcion)
  {
    addCampo(lsTabla,camp,false,Funcion,false);
  }

  private static void addCampoYGrupo(String lsTabla, JFieldDef camp)
  {
   addCampo(lsTabla,camp, false,-1,true);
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



  public JTFORMSEGUIMIENTOSATRIBUTOSVARIOS(IServerServidorDatos servidor)
  {

   try{

   moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
   }
   catch(Exception ex)
   {
     JDepuracion.anadirTexto(getClass().getName(),ex);

   }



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
   return moSelect;

  }


  public boolean getPasarCache()
   {
     // True when the server already holds an entry keyed by this select's text; moSelect must be
     // set first, as toString is called on it.
     return this.moList.moServidor.getEnCache(moSelect.toString()) != null;
   }

  /**
   * Same reload as the duplicates query: filters on the principal key values of pfila through a
   * fresh instance and copies its first row into the current row, throwing if none comes back.
   * Here refrescar adds no extra filter.
   */
  private void cargar(IFilaDatos pfila)  throws Exception
  {
    String[] lsContenido=new String[JTEESEGUIMIENTOSATRIBUTOSVARIOS.malCamposPrincipales.length];
    for (int i = 0; i < JTEESEGUIMIENTOSATRIBUTOSVARIOS.malCamposPrincipales.length; i++)
      lsContenido[i]=pfila.msCampo(JTEESEGUIMIENTOSATRIBUTOSVARIOS.malCamposPrincipales[i]);

    JListDatosFiltroElem lofiltro= new JListDatosFiltroElem(0,JTEESEGUIMIENTOSATRIBUTOSVARIOS.malCamposPrincipales,lsContenido);
    lofiltro.inicializar("SEGUIMIENTOSATRIBUTOSVARIOS", JTEESEGUIMIENTOSATRIBUTOSVARIOS.malTipos,JTEESEGUIMIENTOSATRIBUTOSVARIOS.masNombres);

    JTFORMSEGUIMIENTOSATRIBUTOSVARIOS mo=new JTFORMSEGUIMIENTOSATRIBUTOSVARIOS(moList.moServidor);
    mo.crearSelectSimple();
    mo.moSelect.getWhere().addCondicion(0,lofiltro);
    mo.refrescar(false, false);


    if(mo.moList.moveFirst())
    {
      moList.getFields().cargar(mo.moList.moFila());
    }
  else throw new Exception(JTFORMSEGUIMIENTOSATRIBUTOSVARIOS.class.getName()+
                             "->cargar = No existe el registro de la tabla "+"SEGUIMIENTOSATRIBUTOSVARIOS");

  }

  /**
   * Añade una fila a la lista de datos a partir de la clave obtenida del servidor.
   * @param pfila fila con la clave
   * @throws java.lang.Exception
   */
  public void addFilaPorClave(IFilaDatos pfila) throws java.lang.Exception{

    // Type 2 appends and fills a new row, type 1 refills the current row, type 3 deletes the
    // current row, and any other value throws.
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
    // Rows are kept exactly as fetched; whether the cache is used depends on getPasarCache at call
    // time.
    moList.recuperarDatos(this.moSelect,getPasarCache()  , 0,lbPasarCache);

  }


public JListDatos getList() {
    return moList;
  }


public void crearSelectSimple()
   {
       try
       {
           // A clone failure is only printed and leaves moSelect as it was, null on a fresh
           // instance.
           moSelect = (JSelect) moSelectEstatica.clone();
       }catch(CloneNotSupportedException e)
       { e.printStackTrace();
       }
   }


/**
 * Crear un Select.
 * @param consulta El tipo de consulta.
 * @param datos El objeto que contiene los datos para crear la consulta.
 */
    public void crearSelect(String consulta, IFilaDatos datos)
   {
       // Starts from the unfiltered clone, so a null or unrecognised consulta leaves a select over
       // all rows. Matching ignores case. datos must be non-null whenever consulta matches, since
       // its field 0 supplies the value.
       this.crearSelectSimple();
       if(consulta!=null)
       {
           if(consulta.equalsIgnoreCase("ATRIBUTOSDEFS"))
           {
               this.crearSelectATRIBUTOSDEFS(datos.msCampo(0));
           }
           if(consulta.equalsIgnoreCase("SEGUIMIENTO"))
           {
               this.crearSelectSEGUIMIENTO(datos.msCampo(0));
           }

       }
   }

    public void crearSelectATRIBUTOSDEFS(String valor)
    {

        // Rebuilds moSelect from the template, dropping any earlier condition, then adds one
        // condition on column 1, CODIGOATRIBUTODEF, against valor.
        this.crearSelectSimple();
        JListDatosFiltroConj cond=new JListDatosFiltroConj();

        cond.addCondicion(0, 0, 1, valor);
        cond.inicializar("SEGUIMIENTOSATRIBUTOSVARIOS", JTSEGUIMIENTOSATRIBUTOSVARIOS.malTipos,JTSEGUIMIENTOSATRIBUTOSVARIOS.masNombres);
        moSelect.getWhere().addCondicion(0,cond);
    }

    public void crearSelectSEGUIMIENTO(String valor)
    {

        this.crearSelectSimple();
        // Same rebuild as crearSelectATRIBUTOSDEFS, but the condition is on column 0,
        // CODIGOSEGUIMIENTO.
        JListDatosFiltroConj cond=new JListDatosFiltroConj();

        cond.addCondicion(0, 0, 0, valor);
        cond.inicializar("SEGUIMIENTOSATRIBUTOSVARIOS", JTSEGUIMIENTOSATRIBUTOSVARIOS.malTipos,JTSEGUIMIENTOSATRIBUTOSVARIOS.masNombres);
        moSelect.getWhere().addCondicion(0,cond);
    }


}
