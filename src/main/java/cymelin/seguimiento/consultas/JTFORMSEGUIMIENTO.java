/*
 * Builds and runs the query behind the follow-up record list. A static template select reads
 * SEGUIMIENTO and joins it with species, families, applications, users, zones, sectors and several
 * aliased AUXILIARES lookups. A matching template list holds 61 fixed columns, and the lPosi
 * constants give their positions. Each instance copies that list; a crearSelect method then clones
 * the template select and adds WHERE conditions, and addAtribDef can append user-defined attribute
 * columns after the fixed ones. refrescar runs the main query, fetches attribute values and author
 * names for the same records, and passes them to a JTFORMSEGUIMIENTOCarga loader, either in the
 * calling thread or on the application's thread group. A crearSelect method must run before
 * addAtribDef, addFiltro, getPasarCache or refrescar, because it creates moSelect and the lists
 * they read.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IListDatosFiltro;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.consultas.util.JConsultaUtil;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTAUORESCITAS;
import cymelin.seguimiento.tablas.JTESPECIES;
import cymelin.seguimiento.tablas.JTLEAPOYOS;
import cymelin.seguimiento.tablas.JTLETENDIDOSINFORMES;
import cymelin.seguimiento.tablas.JTSEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEEAPLICACIONES;
import cymelin.seguimiento.tablasExtend.JTEEATRIBUTOSDEFS;
import cymelin.seguimiento.tablasExtend.JTEEAUORESCITAS;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOATRIBUTOS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOAUORESCITAS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOSATRIBUTOSVARIOS;
import cymelin.seguimiento.tablasExtend.JTEEUSUARIOS;
import cymelin.seguimiento.tablasExtend.JTEEZONAS;
import cymelin.seguimiento.tablasExtend.JTEEZONASSECTORES;
import cymelin.seguimiento.tablasExtend.JUTMCuadrante;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
  Realiza la creación de la consulta
*/
public class JTFORMSEGUIMIENTO extends JSTabla implements IConsulta{
    private static final long serialVersionUID = 1L;
    /**
     * Lista de datos estática
     */
    private static JListDatos moListDatosEstatico=new JListDatos();
    /**
     * Campos fijos. No se incluyen los campos correspondientes a los atributos definidos específicos del
     * objeto.
     */
    private static final JSelect moSelectEstatica=new JSelect("SEGUIMIENTO");
    /**
     * Posición del campo 'codigoseguimiento'
     */
    public static final int lPosiCODIGOSEGUIMIENTO;
    /**
     * Posición del campo 'codigoseguimiento_dep'
     */
    public static final int lPosiCODIGOSEGUIMIENTODEP;
   /**
     * Posición del campo 'nvisita'
     */
    public static final int lPosiNVISITA;
    /**
     * Posición del campo 'tipo'
     */
    public static final int lPosiTIPO;
    /** 
     * Posición del campo del usuario
     */
    public static final int lPosiUSUARIO;
    /**
     * Posición del campo 'autorcita'
     */
    public static final int lPosiAUTORCITA;
    /**
     * Posición del campo 'otrousuario'
     */
    public static final int lPosiOTROUSUARIO;
    /**
     * Posición del campo 'otrousuariocontacto'
     */
    public static final int lPosiOTROUSUARIOCONTACTO;
    /**
     * Posición del campo 'fecha'
     */
    public static final int lPosiFECHA;
    /**
     * Posición del campo 'fechaultact'
     */
    public static final int lPosiFECHAULTACT;
    /**
     * Posición del campo 'codigoespecie'
     */
    public static final int lPosiCODIGOESPECIE;
    /**
     * Posición del campo 'familia'
     */
    public static final int lPosiFAMILIA;
    /**
     * Posición del campo 'genero'
     */
    public static final int lPosiGENERO;
    /**
     * Posición del campo 'clase'
     */
    public static final int lPosiCLASE;
    /**
     * Posición del campo 'orden'
     */
    public static final int lPosiORDEN;
    /**
     * Posición del campo 'especie'
     */
    public static final int lPosiESPECIE;
    /**
     * Posición del campo 'subespecie'
     */
    public static final int lPosiSUBESPECIE;
    /**
     * Posición del campo 'variedad'
     */
    public static final int lPosiVARIEDAD;
    /**
     * Posición del campo 'nombrecomun'
     */
    public static final int lPosiNOMBRECOMUN;
    /**
     * Posición del campo 'grupo'
     */
    public static final int lPosiGRUPO;
    /**
     * Posición del campo 'exoticasn'
     */
    public static final int lPosiEXOTICASN;
    /**
     * Posición del campo de normativa regional
     */
    public static final int lPosiNORMREGIONAL;
    /**
     * Posición del campo de normativa nacional
     */
    public static final int lPosiNORMNACIONAL;
    /**
     * Posición del campo de normativa europea
     */
    public static final int lPosiNORMEUROPEA;
    /**
     * Posición del campo de normativa internacional
     */
    public static final int lPosiNINTERNACIONAL;
    /**
     * Posición del campo de listado rojo regional
     */
    public static final int lPosiLRREGIONAL;
    /**
     * Posición del campo de listado rojo nacional
     */
    public static final int lPosiLRNACIONAL;
    /**
     * Posición del campo de listado rojo europeo
     */
    public static final int lPosiLREUROPEA;
    /**
     * Posición del campo de listado rojo mundial
     */
    public static final int lPosiLRMUNDIAL;    
    /**
     * Posición del campo 'poblacion'
     */
    public static final int lPosiPOBLACION;
    /**
     * Posición del campo 'acceso'
     */
    public static final int lPosiACCESO;
    /**
     * Posición del campo 'provincia'
     */
    public static final int lPosiPROVINCIA;
    /**
     * Posición del campo 'municipio'
     */
    public static final int lPosiMUNICIPIO;
    /**
     * Posición del campo 'localidad'
     */
    public static final int lPosiLOCALIDAD;
    /**
     * Posición del campo 'paraje'
     */
    public static final int lPosiPARAJE;
    /**
     * Posición del campo 'lugarotros'
     */
    public static final int lPosiLUGAROTROS;
    /**
     * Posición del campo 'lugarotrostexto'
     */
    public static final int lPosiLUGAROTROSTEXTO;
    /**
     * Posición del campo de los waypoints
     */
    public static final  int lPosiWAIPOINTS;
    /**
     * Posición del campo 'xutm'
     */
    public static final int lPosiXUTM;
    /**
     * Posición del campo 'yutm'
     */
    public static final int lPosiYUTM;
    /**
     * Posición del campo 'utm10x10'
     */
    public static final int lPosiUTM10X10;
    /**
     * Posición del campo 'utm5x5'
     */
    public static final int lPosiUTM5X5;
    /**
     * Posición del campo 'utm1x1'
     */
    public static final int lPosiUTM1X1;
    /**
     * Posición del campo 'utm2x2'
     */
    public static final int lPosiUTM2X2;
    /**
     * Posición del campo 'sistemacoordenadas'
     */
    public static final int lPosiSISTCOOR;
    /**
     * Posición del campo 'codigopoblaciongis'
     */
    public static final int lPosiCODIGOPOBLACIONGIS;
    /** Posición de la descripción de la zona */
    public static final int lPosiZONADESCRIP;
    /** Posición de la descripción del sector*/
    public static final int lPosiSECTORDESCRIP;
    /** Posición de la zona en texto en TSEGUIMIENTO */
    public static final int lPosiZONATEXTO;
    /** Posición del sector en texto en TSEGUIMIENTO */
    public static final int lPosiSECTORTEXTO;
    /**
     * Posición del campo 'tamanyopoblacion'
     */
    public static final int lPosiTAMANYOPOBLACION;
    /**
     * Posición del campo 'causasnodeteccion'
     */
    public static final int lPosiCAUSASNODETECCION;
    /**
     * Posición del campo 'observaciones'
     */
    public static final int lPosiOBSERVACIONES;
    /**
     * Posición del campo 'altitud'
     */
    public static final int lPosiALTITUD;
    /**
     * Posición del campo 'codigozona'
     */
    public static final int lPosiCODIGOZONA;
    /**
     * Posición del campo 'codigosector'
     */
    public static final int lPosiCODIGOSECTOR;
    /**
     * Posición del campo 'codigotipo'
     */
    public static final int lPosiCODIGOTIPO;
    /**
     * Posición del campo 'codigoseguimientoacomp'
     */
    public static final int lPosiCODIGOSEGUIMIENTOACOMP;
    /**
     * Posición del campo 'id'
     */
    public static final int lPosiID;
    /**
     * Posición del campo 'autor'
     */
    public static final int lPosiAUTOR;
    
    /**
     * Position of the column built from SEGUIMIENTO definition field 68. It is the last fixed
     * column (60).
     */
    public static final int lPosiCODIGOSEGUIMIENTOEXT;
    /**
     * Número de campos del objeto que son fijos. Es decir, no se incluyen los campos de los atributos
     * definidos del objeto.
     */
    private final static int mclNumeroCamposFijos;
    /**
     * When true, refrescar deletes from the list every record whose attribute
     * JTEEATRIBUTOSDEFS.mclFLORADesaparecidoSN is set to true. It is set through
     * setEliminarArbolesMuertos, which also adds that attribute as a column.
     */
    private boolean mbEliminarArbolesMuertos;
    /**
     * Positions of the columns that rellenarFila passes to JConsultaUtil.rellenarCampos. It always
     * starts with lPosiLUGAROTROS. addAtribDef appends the position of each attribute that has an
     * auxiliary group. crearSelectSimple and borrarAtribDefs reset it to the single starting
     * entry.
     */
    private IListaElementos moCamposRelacAux;
    /**
     * Carga de datos en proceso.
     */
    private JTFORMSEGUIMIENTOCarga moCarga;
    /** Atributos definidos en el objeto. Cada elemento es el código de atributo definido */
    public IListaElementos moListaAtribDef;
    /** Objeto que realizará la sentencia select */
    private JSelect moSelect;
    /**
     * When true, refrescar runs the loader in the calling thread and returns only after it
     * finishes. When false, the loader is queued and refrescar returns at once. crearSelectTodos
     * and setEsperar change it.
     */
    private boolean mbEsperar=false;
    /**
     * When false, refrescar does nothing at all: no query, no cancellation of a running load.
     */
    private  boolean mbRefrescar=true;
    /**
     * Cálculo de proyecciones UTM. 
     */
    private JUTMCuadrante moCalculoCuadrante = new JUTMCuadrante();
    /**
     * Número de campos usados por el objeto. Número de campos fijos del objeto, además de los campos
     * correspondientes a los atributos definidos del objeto.
     */
    public int mlNumeroCampos;

    static{

    	  // All static joins use join type 0. The author and attribute joins added later use type
    	  // 1. This one links each record to its species by species code.
    	  moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas( 
    		0,"SEGUIMIENTO","ESPECIES",
            new String[]{JTEESEGUIMIENTO.getCODIGOESPECIENombre()},
    		new String[]{JTEEESPECIES.getCODIGOESPECIENombre()}));
    	   
        // AUXILIARES is joined under an alias made of its name plus the type-code column name.
        // This lets the same table be joined again for other code columns; addCampo must use the
        // same alias string to read from this join.
        moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	0,"SEGUIMIENTO","AUXILIARES",
            "AUXILIARES"+JTEESEGUIMIENTO.getCODIGOTIPONombre(),
            new String[]{JTEESEGUIMIENTO.getCODIGOTIPONombre()},
            new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
            // Species to families on the family column. The class and order columns (positions 13
            // and 14) come from this join.
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
                    0,"ESPECIES","ESPECIESFAMILIAS",
                    new String[]{JTEEESPECIES.getFAMILIANombre()},
            new String[]{JTEEESPECIESFAMILIAS.getFAMILIANombre()}));
        // Families to applications, on the family's application code.
        moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
                0,"ESPECIESFAMILIAS","APLICACIONES",
                new String[] { JTEEESPECIESFAMILIAS.getAPLICACIONNombre() },
                new String[] { JTEEAPLICACIONES.getCODIGOAPLICACIONNombre() }));
    	  // Links the record's user code to USUARIOS. This join supplies the Usuario column at
    	  // position 4.
    	  moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	0,"SEGUIMIENTO","USUARIOS",
            new String[]{JTEESEGUIMIENTO.getCODIGOUSUARIONombre()},
            new String[]{JTEEUSUARIOS.getCODIGOUSUARIONombre()}
           ));
            // Zones on zone code. This join supplies the zone description at position 46.
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
                    0,"SEGUIMIENTO","ZONAS",
                    new String[]{JTEESEGUIMIENTO.getCODIGOZONANombre()},
                    new String[]{JTEEZONAS.getCODIGOZONANombre()}));
            // Sectors are matched on zone and sector code together. A sector code alone does not
            // pick the row; this join supplies position 47.
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
                    0,"SEGUIMIENTO","ZONASSECTORES",
                    new String[]{JTEESEGUIMIENTO.getCODIGOZONANombre(),
                    JTEESEGUIMIENTO.getCODIGOSECTORNombre()},
                    new String[]{JTEEZONASSECTORES.getCODIGOZONANombre(),
                    JTEEZONASSECTORES.getCODIGOSECTORNombre()}));
            // Eight joins of AUXILIARES follow, one per regulatory or red-list code column of
            // ESPECIES. Each join is aliased with that column's name so the eight lookups stay
            // apart; they feed positions 21 to 28.
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	        0,"ESPECIES","AUXILIARES",
        	        "AUXILIARES"+JTEEESPECIES.getNORMREGIONALNombre(),                                                                   
        	        new String[]{JTEEESPECIES.getNORMREGIONALNombre()},
        	                new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	        0,"ESPECIES","AUXILIARES",
        	        "AUXILIARES"+JTEEESPECIES.getNORMNACIONALNombre(),                                                                   
        	        new String[]{JTEEESPECIES.getNORMNACIONALNombre()},
        	                new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	        0,"ESPECIES","AUXILIARES",
        	        "AUXILIARES"+JTEEESPECIES.getNORMEUROPEANombre(),                                                                   
        	        new String[]{JTEEESPECIES.getNORMEUROPEANombre()},
        	                new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	        0,"ESPECIES","AUXILIARES",
        	        "AUXILIARES"+JTEEESPECIES.getNINTERNACIONALNombre(),                                                                   
        	        new String[]{JTEEESPECIES.getNINTERNACIONALNombre()},
        	                new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
            // The four red-list columns repeat the same alias pattern as the four regulatory ones
            // above.
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	        0,"ESPECIES","AUXILIARES",
        	        "AUXILIARES"+JTEEESPECIES.getLRREGIONALNombre(),                                                                   
        	        new String[]{JTEEESPECIES.getLRREGIONALNombre()},
        	                new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	        0,"ESPECIES","AUXILIARES",
        	        "AUXILIARES"+JTEEESPECIES.getLRNACIONALNombre(),                                                                   
        	        new String[]{JTEEESPECIES.getLRNACIONALNombre()},
        	                new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	        0,"ESPECIES","AUXILIARES",
        	        "AUXILIARES"+JTEEESPECIES.getLREUROPEANombre(),                                                                   
        	        new String[]{JTEEESPECIES.getLREUROPEANombre()},
        	                new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(
        	        0,"ESPECIES","AUXILIARES",
        	        "AUXILIARES"+JTEEESPECIES.getLRMUNDIALNombre(),                                                                   
        	        new String[]{JTEEESPECIES.getLRMUNDIALNombre()},
        	                new String[]{JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
        	    // Holds the definition returned by the last addCampo call, so a caption can be set
        	    // on it.
        	    JFieldDef defCampo;          
                // These table objects get a null server. They are used only to read their field
                // definitions; no data is fetched.
                JTEESEGUIMIENTO tseguim=new JTEESEGUIMIENTO(null);
                JTEEESPECIESFAMILIAS tespecfam=new JTEEESPECIESFAMILIAS(null);
                JTEEZONAS tzonas =new JTEEZONAS(null);
                JTEEZONASSECTORES tzonassectores=new JTEEZONASSECTORES(null);
                JTEEAUXILIARES tAuxiliares=new JTEEAUXILIARES(null);
                
                // Gives the template list its table name, which getNombreTabla returns.
                moListDatosEstatico.msTabla="SEGUIMIENTO"; 
                
        		// addCampo appends to both the template select and the template list. Each lPosi
        		// constant set right after a call must equal its append order; this first call
        		// lands at 0. Inserting a column in the middle shifts every later constant and
        		// mclNumeroCamposFijos.
        		addCampo("SEGUIMIENTO",tseguim.moList.getFields(0));
        		lPosiCODIGOSEGUIMIENTO=0;
            	
        		addCampo("SEGUIMIENTO",tseguim.moList.getFields(1));
        		lPosiCODIGOSEGUIMIENTODEP=1;
            	
        		addCampo("SEGUIMIENTO",tseguim.moList.getFields(2));
        		lPosiNVISITA=2;
            	
            	// The type description is read from AUXILIARES field 3 through the type-code
            	// alias. The caption goes on the definition addCampo returned.
            	defCampo=addCampo("AUXILIARES"+JTEESEGUIMIENTO.getCODIGOTIPONombre(), tAuxiliares.moList.getFields(3));
      			defCampo.setCaption("Tipo");
      			lPosiTIPO=3;
            
      			JTEEUSUARIOS tusuarios=new JTEEUSUARIOS(null);
      			// The caption is set on the source USUARIOS definition before it is added.
      			tusuarios.getNOMBRE().setCaption("Usuario");
      			addCampo("USUARIOS",tusuarios.moList.getFields(1));
      			lPosiUSUARIO=4;
            
            
      			try{
      				// SEGUIMIENTO field 5 is used twice. The clone becomes the "Autores cita"
      				// column at position 5, and the original is added again at position 6 with its
      				// own caption. rellenarFila later fills position 5 with the author names.
      				defCampo=tseguim.moList.getFields(5).Clone();
      			}catch(CloneNotSupportedException e){
      				JDepuracion.anadirTexto(JTFORMSEGUIMIENTO.class.getName(), e);   
      			}
      			defCampo.setCaption("Autores cita");
      			addCampo("SEGUIMIENTO",defCampo);
      			lPosiAUTORCITA=5;

      			// The uncloned field 5 keeps its caption as the other-user column.
      			addCampo("SEGUIMIENTO",tseguim.moList.getFields(5));
      			lPosiOTROUSUARIO=6;
            	
      			addCampo("SEGUIMIENTO",tseguim.moList.getFields(6));
      			lPosiOTROUSUARIOCONTACTO=7;
            	
      			addCampo("SEGUIMIENTO",tseguim.moList.getFields(7));
      			lPosiFECHA=8;
            	
      			addCampo("SEGUIMIENTO",tseguim.moList.getFields(8));
      			lPosiFECHAULTACT=9;
            	
      			// Source field 9 is the species code. crearSelectESPECIES filters on source index
      			// 9, while in this list the column sits at position 10. WHERE conditions always
      			// use SEGUIMIENTO source indexes, never these list positions.
      			addCampo("SEGUIMIENTO",tseguim.moList.getFields(9));
      			lPosiCODIGOESPECIE=10;
            	
      			// ESPECIES fields are picked through JTEEESPECIES position constants instead of
      			// literal indexes.
      			JTEEESPECIES tespe=new JTEEESPECIES(null);
      			addCampo("ESPECIES",tespe.moList.getFields(JTEEESPECIES.lPosiFAMILIA));
      			lPosiFAMILIA=11;
            	
      			addCampo("ESPECIES",tespe.moList.getFields(JTEEESPECIES.lPosiGENERO));
      			lPosiGENERO=12;
            	
                // Family fields 2 and 3 become the class and order columns. They are reached
                // through the ESPECIES to ESPECIESFAMILIAS join.
                addCampo("ESPECIESFAMILIAS",
                tespecfam.moList.getFields(2));
                lPosiCLASE=13;
            	
                addCampo("ESPECIESFAMILIAS",
                tespecfam.moList.getFields(3));
                lPosiORDEN = 14;

                addCampo("ESPECIES", tespe.moList
                .getFields(JTEEESPECIES.lPosiESPECIE));
    			lPosiESPECIE=15;
            	
    			addCampo("ESPECIES",tespe.moList.getFields(JTEEESPECIES.lPosiSUBESPECIE));
    			lPosiSUBESPECIE=16;
            	
    			addCampo("ESPECIES",tespe.moList.getFields(JTEEESPECIES.lPosiVARIEDAD));
    			lPosiVARIEDAD=17;

                addCampo("ESPECIES", tespe.moList
                .getFields(JTEEESPECIES.lPosiNOMBRECOMUN));
    			lPosiNOMBRECOMUN=18;
            	
    			addCampo("ESPECIES",tespe.moList.getFields(JTEEESPECIES.lPosiGRUPO));
    			lPosiGRUPO=19;
            	
    			addCampo("ESPECIES",tespe.moList.getFields(JTEEESPECIES.lPosiEXOTICASN));
    			lPosiEXOTICASN=20;

                // All eight regulatory and red-list columns start from the same AUXILIARES field
                // 3, each through its own alias. The constructor then gives each of the eight its
                // own name.
                defCampo = addCampo("AUXILIARES"+JTEEESPECIES.getNORMREGIONALNombre(),
                tAuxiliares.moList.getFields(3));
    			defCampo.setCaption("Norm. Regional");
    			lPosiNORMREGIONAL = 21;

                defCampo = addCampo("AUXILIARES"+JTEEESPECIES.getNORMNACIONALNombre(),
                tAuxiliares.moList.getFields(3));
    			defCampo.setCaption("Norm. Nacional");
    			lPosiNORMNACIONAL = 22;

                defCampo = addCampo("AUXILIARES"+JTEEESPECIES.getNORMEUROPEANombre(),
                tAuxiliares.moList.getFields(3));
    			defCampo.setCaption("Norm. Europea");
    			lPosiNORMEUROPEA=23;

                defCampo = addCampo("AUXILIARES"+JTEEESPECIES.getNINTERNACIONALNombre(),
                tAuxiliares.moList.getFields(3));
    			defCampo.setCaption("Norm. Internacional");
    			lPosiNINTERNACIONAL=24;

                defCampo = addCampo("AUXILIARES"+JTEEESPECIES.getLRREGIONALNombre(),
                tAuxiliares.moList.getFields(3));
    			defCampo.setCaption("Lista roja Regional");
    			lPosiLRREGIONAL=25;
                
                defCampo = addCampo("AUXILIARES"+JTEEESPECIES.getLRNACIONALNombre(),
                tAuxiliares.moList.getFields(3));
    			defCampo.setCaption("Lista roja Nacional");
    			lPosiLRNACIONAL=26;

                defCampo = addCampo("AUXILIARES"+JTEEESPECIES.getLREUROPEANombre(),
                tAuxiliares.moList.getFields(3));
    			defCampo.setCaption("Lista roja Europea");
    			lPosiLREUROPEA=27;
                
                defCampo = addCampo("AUXILIARES"+JTEEESPECIES.getLRMUNDIALNombre(),
                tAuxiliares.moList.getFields(3));
    			defCampo.setCaption("Lista roja Mundial");
    			lPosiLRMUNDIAL=28;
  
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(10));
    			lPosiPOBLACION=29;
            	
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(11));
    			lPosiACCESO=30;
            	
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(12));
    			lPosiPROVINCIA=31;
            	
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(13));
    			lPosiMUNICIPIO=32;
            
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(14));
    			lPosiLOCALIDAD=33;
            		
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(15));
    			lPosiPARAJE=34;
            	
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(16));
    			lPosiLUGAROTROS=35;
            	
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(17));
    			lPosiLUGAROTROSTEXTO=36;

                // The waypoint column (source field 57) is placed between the other-place text and
                // the X coordinate. List order does not follow source order.
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(57));
                lPosiWAIPOINTS = 37;

                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(18));
    			lPosiXUTM=38;
            	
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(19));
    			lPosiYUTM=39;
            	
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(20));
    			lPosiUTM10X10=40;

                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(21));
    			lPosiUTM5X5=41;

                // Source fields 23 and 22 land at positions 42 and 43. That is the reverse of
                // their source order, so 1x1 precedes 2x2 in the list.
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(23));
    			lPosiUTM1X1=42;

                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(22));
    			lPosiUTM2X2=43;
                
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(24));
    			lPosiSISTCOOR=44;
            
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(25));
    			lPosiCODIGOPOBLACIONGIS=45;
                
                // Zone description comes from ZONAS field 1 and sector description from
                // ZONASSECTORES field 2. They are empty when the record's zone or sector has no
                // match in the join.
                addCampo("ZONAS", tzonas.moList
                .getFields(1));
    		            lPosiZONADESCRIP=46;
    		            
                addCampo("ZONASSECTORES", tzonassectores.moList
                    .getFields(2));
    		            lPosiSECTORDESCRIP=47;
            	
                // Zone and sector as free text stored in SEGUIMIENTO itself (fields 58 and 61),
                // next to the joined descriptions.
                addCampo("SEGUIMIENTO", tseguim.moList
                    .getFields(58));
    		            lPosiZONATEXTO=48;
    		            
                addCampo("SEGUIMIENTO", tseguim.moList
                    .getFields(61));
    		            lPosiSECTORTEXTO=49;
            	
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(26));
    			lPosiTAMANYOPOBLACION=50;
            	
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(27));
    			lPosiCAUSASNODETECCION=51;
            	
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(28));
    			lPosiOBSERVACIONES=52;
            	
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(29));
    			lPosiALTITUD=53;

                // Source fields 59 and 60 are the zone and sector codes. crearSelectZONASSECTORES
                // filters on these same source indexes.
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(59));
    			lPosiCODIGOZONA=54;
                
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(60));
    			lPosiCODIGOSECTOR=55;
            	
                // Source field 3 is the type code. crearSelect(int,int) and crearSelectAUXILIARES
                // filter on it.
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(3));
    			lPosiCODIGOTIPO=56;
    	
                // Source field 54 is the accompanying-record code. crearSelectSeguimientoAcomp and
                // crearSelectPoblacionSinAcomp filter on it.
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(54));
    			lPosiCODIGOSEGUIMIENTOACOMP=57;
    			
                addCampo("SEGUIMIENTO", tseguim.moList
                .getFields(64));
    			lPosiID=58;
            	
    			addCampo("SEGUIMIENTO",tseguim.moList.getFields(53));
    			lPosiAUTOR=59;
            	
                // Last fixed column, position 60. mclNumeroCamposFijos below must stay one more
                // than this.
                addCampo("SEGUIMIENTO", tseguim.moList.getFields(68));
    			lPosiCODIGOSEGUIMIENTOEXT=60;
                
                try{
                    //Cálculo de los campos dependientes a campos de la base de datos
                    JUTMCuadrante moCalculoCuadrante = new JUTMCuadrante();                 
                    // Same starting list of positions that crearSelectSimple builds for instances:
                    // only the other-place column.
                    JListaElementos elementos=new JListaElementos();
                    elementos.add(lPosiLUGAROTROS);
                    JConsultaUtil u=new JConsultaUtil(null);
                    // Runs the fill routine once over the template definitions, with a
                    // JConsultaUtil that has no server. Any exception is only printed, so class
                    // loading still completes.
                    rellenarFila(u,getFieldsEstaticos(),moCalculoCuadrante,elementos);
                }catch(Exception e){
                    e.printStackTrace();
                }                
                
                // 61 covers positions 0 to 60. It is also the index where refrescar tells
                // JConsultaUtil the attribute columns start.
                mclNumeroCamposFijos=61;           
            }       
    /**
     * Constructor de JTFORMSEGUIMIENTO.
     * Crea el objeto  y lo registra
     * @param cServidorDatos Servidor de pag. resultados que se utilizará
     */
    public JTFORMSEGUIMIENTO(IServerServidorDatos cServidorDatos){

        try{
            // Each instance works on its own list built from the static template, not on the
            // template itself. A failure here is only logged.
            moList=JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        }catch(Exception e){
            JDepuracion.anadirTexto(getClass().getName(), e);
        }           
        // No attribute columns yet; addAtribDef raises this count by one per attribute.
        mlNumeroCampos=mclNumeroCamposFijos;
        // The server is needed later by getPasarCache, cargar, addAtribDef and every retrieval in
        // refrescar.
        moList.moServidor=cServidorDatos;
        // Registers this table as a listener of its own list.
        moList.addListener(this);
        // The eight code columns came from the same AUXILIARES definition. Here each gets a
        // distinct name so they can be told apart.
        moList.getFields(lPosiNINTERNACIONAL).setNombre("NORMINTERNACIONAL");
        moList.getFields(lPosiNORMEUROPEA).setNombre("NORMEUROPEA");
        moList.getFields(lPosiNORMNACIONAL).setNombre("NORMNACIONAL");
        moList.getFields(lPosiNORMREGIONAL).setNombre("NORMREGIONAL");
        moList.getFields(lPosiLRMUNDIAL).setNombre("LRMUNDIAL");
        moList.getFields(lPosiLRNACIONAL).setNombre("LRNACIONAL");
        moList.getFields(lPosiLRREGIONAL).setNombre("LRREGIONAL");
        moList.getFields(lPosiLREUROPEA).setNombre("LREUROPEA");
        
    }
    
    /**
     * The principal flag comes from the source definition itself.
     */
    private static JFieldDef addCampo(String msTabla,JFieldDef mCampo){
    		return addCampo(msTabla, mCampo, mCampo.getPrincipalSN());
    }
    private static JFieldDef addCampo(String msTabla,JFieldDef mCampo,boolean mbPrincipal){
    	return addCampo( msTabla, mCampo, mbPrincipal,-1,false);
    }
    /**
     * Passes an aggregate function code and leaves the column out of the principal set.
     */
    private static JFieldDef addCampo(String msTabla,JFieldDef mCampo,int mlFuncionAgregado){
    	return addCampo( msTabla, mCampo, false,mlFuncionAgregado,false);
    }
    /**
     * Only this variant passes true as the last flag to JUtilTabla.addCampo.
     */
    private static JFieldDef addCampoY(String msTabla,JFieldDef mCampo){
    	return addCampo( msTabla, mCampo, false,-1,true);
    }
    /**
     * Every overload ends here. The template select and template list both receive the column, so
     * select columns and list positions stay in the same order; -1 and false are the plain-column
     * defaults.
     */
    private static JFieldDef addCampo(String msTabla,JFieldDef mCampo,boolean mbPrincipal,int mlFuncionAgregado,boolean mbEnGroup){
    	return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, 
    			msTabla,  mCampo,  mbPrincipal, mlFuncionAgregado, mbEnGroup);
    			
    }
    
    public JFieldDef getField(int i){
    	// Reads this instance's list. Attribute columns beyond position 60 exist only here, not in
    	// the template.
    	return moList.getFields(i);
    }
    public static JFieldDef getFieldEstatico(int i){
    	// Reads the shared static template, not this instance's list; it holds only the 61 fixed
    	// columns.
    	return moListDatosEstatico.getFields(i);
    }
    public static JFieldDefs getFieldsEstaticos(){
    	return moListDatosEstatico.getFields();
    }
    public static String getNombreTabla(){
       return moListDatosEstatico.msTabla;
    }
    /**
     * Comprueba si el select está en cache
     * @return true si sí lo está
     */
    public boolean getPasarCache(){
        // Uses the SQL text of moSelect as the cache key and is true when the server already holds
        // a result for it. It needs a crearSelect method to have run and a server to be set.
        return moList.moServidor.getEnCache((moSelect.toString()))!=null;
    }
    /**
     * Obtiene el objeto JSelect usado por el objeto
     * @return JSelect usado por el objeto
     */
    public JSelect getSelect(){
        return moSelect;
    }
    /**
     * Realiza la carga de las tablas del formulario
     * @throws Exception
     */
    private void cargar(IFilaDatos moFilaDatos) throws Exception{
        // Collects the incoming row's primary-key values by SEGUIMIENTO column index. The row must
        // therefore follow the SEGUIMIENTO column layout.
        String[] aCampos=new String[JTEESEGUIMIENTO.malCamposPrincipales.length];
         
        for(int i=0;i<JTEESEGUIMIENTO.malCamposPrincipales.length;i++){
        	
            aCampos[i]=moFilaDatos.msCampo(JTEESEGUIMIENTO.malCamposPrincipales[i]);
        }
        JListDatosFiltroElem elem=new JListDatosFiltroElem(0,  
        		JTEESEGUIMIENTO.malCamposPrincipales,aCampos);
        // Binds the key condition to SEGUIMIENTO column types and names so it can be written as
        // SQL.
        elem.inicializar("SEGUIMIENTO", 
        		JTEESEGUIMIENTO.malTipos,
        		JTEESEGUIMIENTO.masNombres);
        // A separate instance fetches the record. crearSelectTodos(true) makes its refrescar run
        // the loader in this thread, so the row is complete with computed columns when moveFirst
        // reads it.
        JTFORMSEGUIMIENTO tn=new JTFORMSEGUIMIENTO(moList.moServidor);
        tn.crearSelectTodos(true);
        tn.moSelect.getWhere().addCondicion(0, elem);
        tn.refrescar(false, false);
        // The fetched row is copied into this list's current fields. If the key matches nothing,
        // an exception is thrown and this list is left unchanged by the load.
        if (tn.moList.moveFirst())
            moList.getFields().cargar(tn.moList.moFila());
        else
            throw new Exception(JTFORMSEGUIMIENTO.class.getName()+"->cargar"+
                " = No existe el registro de la tabla SEGUIMIENTO");
       
    }
    /**
     * Permite actualizar o añadir una fila por clave primaria.
     * @param moFilaDatos Fila de datos que contiene los valores a actualizar o añadir
     * @throws Exception
     */
    public void addFilaPorClave(IFilaDatos moFilaDatos) throws Exception{
        // None of these branches searches for the record. Codes 1 and 3 act on this list's current
        // row, so the caller must position it first. For code 2, addNew is called before cargar so
        // the loaded values go into the new row; any other code throws.
        switch(moFilaDatos.getTipoModif()){
        case 2:
            moList.addNew();
            cargar(moFilaDatos);
            moList.update(false);
            break;
        case 1:
            cargar(moFilaDatos);
            moList.update(false);
            break;
        case 3:
            moList.borrar(false);
            break;
        default:
            throw new Exception("Tipo modificación incorrecto");
        }
        
    }
    /**
     * Rellenar los campos calculados de una fila de datos.
     * @param pConsultaUtil JConsultaUtil Rellenador de campos
     * @param pListaElementos IListaElementos Campos a rellenar. Es una lista de elemntos y
     * cada elemento es la posición del campo que hay que rellenar.
     * @throws Exception
     */
    static void rellenarFila(JConsultaUtil pConsultaUtil,JFieldDefs pFields,
        JUTMCuadrante pCalculoCuadrante,IListaElementos pListaElementos)throws Exception{
        // First fills the listed positions through JConsultaUtil, then the author column, which
        // rellenarAutores fills using the record-code column.
        pConsultaUtil.rellenarCampos(pFields,pListaElementos,false);
        pConsultaUtil.rellenarAutores(pFields, lPosiAUTORCITA,lPosiCODIGOSEGUIMIENTO);
        // If either the 5x5 or the 2x2 square is empty, both are recomputed and overwritten, even
        // a non-empty one. X/Y coordinates are used when both are present, otherwise the 1x1
        // square. With neither, both squares stay as they were.
        if((pFields.get(lPosiUTM5X5).isVacio())||pFields.get(lPosiUTM2X2).isVacio()){
            //Recalculo del cuadrante 5x5 y 2x2
             if (!pFields.get(lPosiXUTM).isVacio()&&!pFields.get(lPosiYUTM).isVacio()){
                 //Recalcular a partir de las coordenadas
                pCalculoCuadrante.setXUTM(pFields.get(lPosiXUTM).getString());
                pCalculoCuadrante.setYUTM(pFields.get(lPosiYUTM).getString());
                pFields.get(lPosiUTM5X5).setValue(pCalculoCuadrante.getCuadrante5());
                pFields.get(lPosiUTM2X2).setValue(pCalculoCuadrante.getCuadrante2());
            }else if(!pFields.get(lPosiUTM1X1).isVacio()){
                //recalcular a partir de 1x1
                pCalculoCuadrante.setCuadrante1(pFields.get(lPosiUTM1X1).getString());
                pFields.get(lPosiUTM5X5).setValue(pCalculoCuadrante.getCuadrante5());
                pFields.get(lPosiUTM2X2).setValue(pCalculoCuadrante.getCuadrante2());
            }            
        }
    }    
    void rellenarFila(JFieldDefs pFields,JConsultaUtil pConsultaUtil)throws Exception{
       // Instance form of the fill routine. It reuses this object's square calculator and the
       // positions collected in moCamposRelacAux.
       rellenarFila(pConsultaUtil,pFields,moCalculoCuadrante,moCamposRelacAux);
    }
 
    /**
     * Crea un JSelect con la sentencia SQL para seleccionar todos autores a partir de todos los registros 
     * contenidos en JListDatos.
     * @return JSelect para obtener todos lo autores y claves correspondientes a partir de todos los registros
     * contenidos en JListDatos
     */
    private JSelect crearSelectAutores() throws CloneNotSupportedException{
        // The clone keeps the WHERE conditions and joins of moSelect, so it returns authors for
        // exactly the records of the main query. Its columns are replaced by record code and
        // author name, ordered by code.
        JSelect s=(JSelect)moSelect.clone();
        s.getCampos().clear();
        s.setCamposTipo(1);
        s.addCampo("SEGUIMIENTO",JTSEGUIMIENTO.getCODIGOSEGUIMIENTONombre());
        s.addCampo("AUORESCITAS",JTAUORESCITAS.getNOMBRENombre());
        s.addCampoOrder("SEGUIMIENTO",JTSEGUIMIENTO.getCODIGOSEGUIMIENTONombre());
        // The link and author tables are joined only if their aliases are absent.
        // crearSelectAUORESCITAS already adds SEGUIMIENTOAUORESCITAS, and a second join under the
        // same alias would be added otherwise.
        if (s.getFrom().getNombreTablaDeAlias("SEGUIMIENTOAUORESCITAS")==null){
           	  s.getFrom().addTabla(new JSelectUnionTablas(1,"SEGUIMIENTO","SEGUIMIENTOAUORESCITAS",
        	            new String[]{JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()},
        	            new String[]{JTEESEGUIMIENTOAUORESCITAS.getCODIGOSEGUIMIENTONombre()}));      
        }
        if (s.getFrom().getNombreTablaDeAlias("AUORESCITAS")==null){
            
    	  s.getFrom().addTabla(new JSelectUnionTablas(1,"SEGUIMIENTOAUORESCITAS","AUORESCITAS",
        	        new String[]{JTEESEGUIMIENTOAUORESCITAS.getCODIGOAUTORCITANombre()},
        	        new String[]{JTEEAUORESCITAS.getCODIGOAUTORCITANombre()}));
        }
        return s;
    }

    /**
     * Elimina todos los atributos definidos
     */
    public void borrarAtribDefs(){
        // Attribute columns are always the last ones, so removing one trailing field per defined
        // attribute drops exactly them. Needs moListaAtribDef, which a crearSelect method creates.
        for(int i=0;i<moListaAtribDef.size();i++)
            moList.getFields().remove(moList.getFields().size()-1);
        moListaAtribDef.clear();
        // Back to the same single starting position that crearSelectSimple sets.
        moCamposRelacAux.clear();
        moCamposRelacAux.add(lPosiLUGAROTROS);
        mlNumeroCampos=mclNumeroCamposFijos;
    }
    /**
     * Añade un atributo definido al objeto
     * @param lCodigoAtributo Código del atributo definido
     * @throws Exception
     */
    public void addAtribDef(int lCodigoAtributo)throws Exception{
        // Must be called after a crearSelect method, which creates moListaAtribDef. Each attribute
        // becomes the next field. For example, with 61 fixed fields the first attribute lands at
        // position 61 and mlNumeroCampos becomes 62.
        // Reads the attribute definition through the server, so this needs moList.moServidor to be
        // set.
        JTEEATRIBUTOSDEFS tatr=JTEEATRIBUTOSDEFS.getTabla(String.valueOf(lCodigoAtributo),
            moList.moServidor);
        // Keeps the attribute list index in step with the field index. Attribute i of the list is
        // field mclNumeroCamposFijos+i, and refrescar passes that start to setAtributos.
        moListaAtribDef.add(String.valueOf(lCodigoAtributo));       
        mlNumeroCampos++;
        // Only attributes with an auxiliary group get their position registered. Those positions
        // are later filled by rellenarFila like the other-place column.
        if (!tatr.getCODIGOGRUPOAUX().isVacio())
            moCamposRelacAux.add(mlNumeroCampos-1);
        // The new column is named after the attribute definition's NOMBRE.
        moList.getFields().addField(new JFieldDef(tatr.getNOMBRE().getString()));

    }
    /**
     * Ejecuta las consultas y rellena los datos en el objeto, lanza el proceso
     * para cargar los atributos definidos por el usuario si hay alguno y los
     * autores.
     * @param pBreak Sin uso
     * @param pForzoRecuperacion Fuerza la recuperación de los datos
     * @throws Exception
     */
    public void refrescar(boolean pBreak,boolean pForzoRecuperacion) throws Exception{
        if (mbRefrescar){
            // Cancels the load started by a previous call under this object's lock, so an old
            // background loader does not keep filling the list.
            synchronized (this) {
                if (moCarga!=null)
                    moCarga.setCancelado(true);
		    }
        		
        		// Refills the list from moSelect. If getPasarCache is true, the request asks for
        		// the cached result; pForzoRecuperacion is passed through to recuperarDatos.
        		moList.recuperarDatos(moSelect,getPasarCache(),0,pForzoRecuperacion);
        		System.gc();
        		JConsultaUtil consAtribDefs=new JConsultaUtil(moList.moServidor);
        		// With no attribute columns, the loader gets null attribute sources and only the
        		// fixed-column start index.
        		consAtribDefs.setAtributos(null, null, null, mclNumeroCamposFijos); 
        		if (moListaAtribDef.size()>0){
        			//Cargar datos atributos definidos
        			JSelect sel=(JSelect)moSelect.clone();
        			sel.getFrom().addTabla(new JSelectUnionTablas(1,
        					"SEGUIMIENTO","SEGUIMIENTOATRIBUTOS",
        					new String[]{JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()},
        					new String[]{JTEESEGUIMIENTOATRIBUTOS.getCODIGOSEGUIMIENTONombre()}));
        			sel.getCampos().clear();
        			// Takes the first three columns of SEGUIMIENTOATRIBUTOS. The deletion loop
        			// below reads field 0 as the record code, field 1 as the attribute code and
        			// field 2 as the value.
        			for(int i=0;i<3;i++){
        				sel.addCampo("SEGUIMIENTOATRIBUTOS", JTEESEGUIMIENTOATRIBUTOS.masNombres[i]);        
            }
            sel.getCamposOrder().clear();
            // Ordered by record code and then attribute code, so all rows of one record are
            // contiguous.
            sel.addCampoOrder("SEGUIMIENTOATRIBUTOS",
                JTEESEGUIMIENTOATRIBUTOS.getCODIGOSEGUIMIENTONombre());
            sel.addCampoOrder("SEGUIMIENTOATRIBUTOS", 
                JTEESEGUIMIENTOATRIBUTOS.getCODIGOATRIBUTODEFNombre());
            JTEESEGUIMIENTOATRIBUTOS tseguimatr=new JTEESEGUIMIENTOATRIBUTOS(moList.moServidor);
            // Fetched without the cache, unlike the main query and the author list.
            tseguimatr.moList.recuperarDatosNoCacheNormal(sel);
					System.gc();
                
					// Same process for SEGUIMIENTOSATRIBUTOSVARIOS, with four columns and the same
					// ordering.
					sel=(JSelect)moSelect.clone();
					sel.getFrom().addTabla(new JSelectUnionTablas(1,
							"SEGUIMIENTO","SEGUIMIENTOSATRIBUTOSVARIOS",
							new String[]{JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()},
							new String[]{JTEESEGUIMIENTOSATRIBUTOSVARIOS.getCODIGOSEGUIMIENTONombre()}));
					sel.getCampos().clear();
					for(int i=0;i<4;i++){
						sel.addCampo("SEGUIMIENTOSATRIBUTOSVARIOS", JTEESEGUIMIENTOSATRIBUTOSVARIOS.masNombres[i]);        
					}
					sel.getCamposOrder().clear();
					sel.addCampoOrder("SEGUIMIENTOSATRIBUTOSVARIOS",
							JTEESEGUIMIENTOSATRIBUTOSVARIOS.getCODIGOSEGUIMIENTONombre());
					sel.addCampoOrder("SEGUIMIENTOSATRIBUTOSVARIOS", 
							JTEESEGUIMIENTOSATRIBUTOSVARIOS.getCODIGOATRIBUTODEFNombre());
					JTEESEGUIMIENTOSATRIBUTOSVARIOS tseguimatrVarios=new JTEESEGUIMIENTOSATRIBUTOSVARIOS(moList.moServidor);
					tseguimatrVarios.moList.recuperarDatosNoCacheNormal(sel);
					// Replaces the null sources set earlier with both attribute lists and the
					// defined-attribute codes.
					consAtribDefs.setAtributos(tseguimatr, tseguimatrVarios,moListaAtribDef, mclNumeroCamposFijos);  
					System.gc();
					  
                
                // This check sits inside the attribute block. Deletion needs at least one
                // attribute column defined, which setEliminarArbolesMuertos arranges by adding the
                // flag attribute.
                if (mbEliminarArbolesMuertos)
                	if (tseguimatr.moveFirst()){
                		do{
                			//Se eliminan los registros con el atributo 189 marcado
                			if (tseguimatr.getField(1).getInteger()==JTEEATRIBUTOSDEFS.mclFLORADesaparecidoSN
                					&& tseguimatr.getField(2).getBoolean()
                			){
                				// Looks the record up by code in the record-code column. When
                				// found, that row becomes current and is deleted from the list.
                				if (moList.buscar(0, JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO, tseguimatr.getField(0).getString()))
                					moList.borrar(false);
                			}
                			                			
                		}while(tseguimatr.moveNext());
                		// Rewinds the attribute list so the loader reads it from its first row.
                		tseguimatr.moveFirst();
                	}
					
            }
            // Two columns, record code and author name, in the same order as the columns of
            // crearSelectAutores. The code is numeric, as the select orders it, for the binary search.
            JListDatos lAutores=new JListDatos(moList.moServidor,"",
                new String[]{"Seg","Aut"},new int[]{1,0},new int[]{0,1});
            // Uses the same cache decision and forced-retrieval flag as the main query.
            lAutores.recuperarDatos(crearSelectAutores(),getPasarCache(),0,pForzoRecuperacion);
            System.gc();
            consAtribDefs.setAutores(lAutores);      
            
            // The new loader replaces the previous one and is what the next refrescar call
            // cancels.
            moCarga=new JTFORMSEGUIMIENTOCarga(this,consAtribDefs,mbEsperar);
            if (mbEsperar){
                try{
                    // Runs in this thread. Any Throwable, errors included, is rethrown wrapped in
                    // an Exception.
                    moCarga.procesar();
                }catch(Throwable t){
                    throw new Exception(t);
                }
            }
            else{
        	    // Queued and run by the application's thread group. refrescar returns before the
        	    // computed columns are filled.
        	    JDatosGeneralesPocket.getContexto().getThreadGroup().addProcesoYEjecutar(moCarga,false);
            }
        }
        
    }
    public JListDatos getList(){
        return moList;
    }
    /**
     * Crea el select translado moSelect, de modo que se usará filtrado según 
     * el código de tipo
     * @param pCodigoTipo1 Código de tipo
     * @param pCodigoTipo2 Código de tipo alternativo
     */
    public void crearSelect(int pCodigoTipo1,int pCodigoTipo2){        
        // Starts from a fresh clone of the template select. mbEsperar keeps whatever value it had.
        crearSelectSimple();//Crear select
        JListDatosFiltroConj filtroOr=new JListDatosFiltroConj();
        // Both conditions test SEGUIMIENTO source column 3, the type code, with the two given
        // codes.
        filtroOr.addCondicion(0, 0, 3,String.valueOf(pCodigoTipo1));
        filtroOr.addCondicion(1, 0, 3,String.valueOf(pCodigoTipo2));        
        // Binds the conditions to SEGUIMIENTO column types and names before adding them to the
        // WHERE clause.
        filtroOr.inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
        moSelect.getWhere().addCondicion(0,filtroOr);
    }
    public void crearSelectAUORESCITAS(String pCODIGOAUTORCITA){
    	crearSelectSimple();
    	// Adds the author link table with join type 1 so records can be filtered by author.
    	// crearSelectAutores then skips its own join for this alias.
    	moSelect.getFrom().addTabla(new JSelectUnionTablas(
                1,"SEGUIMIENTO","SEGUIMIENTOAUORESCITAS",
        	    new String[]{JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()},
        	    new String[]{JTEESEGUIMIENTOAUORESCITAS.getCODIGOSEGUIMIENTONombre()}));
    	JListDatosFiltroConj filtroOr=new JListDatosFiltroConj();
    	// Tests column 1 of the link table with the given author code. The result is ANDed with
    	// the existing WHERE clause.
    	filtroOr.addCondicion(0, 0, 1, 
    			pCODIGOAUTORCITA);
    	filtroOr.inicializar("SEGUIMIENTOAUORESCITAS",
    			JTEESEGUIMIENTOAUORESCITAS.malTipos, JTEESEGUIMIENTOAUORESCITAS.masNombres);
    	moSelect.getWhere().addCondicionAND(filtroOr);
    	
    	
    }
    public void crearSelectAUXILIARES(String pCodigoAux){
        crearSelectSimple();
        // The auxiliary code is matched only against source column 3, the type code.
        moSelect.getWhere().addCondicion(0, 0, 3, pCodigoAux);
        moSelect.getWhere().inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
            JTSEGUIMIENTO.masNombres);        

        
    }
    public void crearSelectESPECIES(String pINDICECAMPOCodigoEspecies){
        crearSelectSimple();
        // Source column 9 is the species code; in the list it sits at position 10.
        moSelect.getWhere().addCondicion(0, 0, 9, pINDICECAMPOCodigoEspecies);
        moSelect.getWhere().inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
            JTSEGUIMIENTO.masNombres);
    }    
    public void crearSelectUSUARIOS(String pNombreUsuario){
        crearSelectSimple();
        // Filters SEGUIMIENTO source column 4 with the given value.
        moSelect.getWhere().addCondicion(0, 0, 4, pNombreUsuario);
        moSelect.getWhere().inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
            JTSEGUIMIENTO.masNombres);
    }
    public void setRefrescar(boolean pRefrescar){
        mbRefrescar=pRefrescar;
    }
    public void crearSelectTodos(boolean pEsperar){
        mbEsperar=pEsperar;
        crearSelectSimple();
        // Clears any conditions copied from the template, giving a select over every record. This
        // variant also sets mbEsperar.
        moSelect.getWhere().Clear();
    }
    public void addFiltro(IListDatosFiltro pListDatosFiltro){
        // Adds to the current moSelect. A later crearSelect call discards the filter, because it
        // clones a fresh template.
        moSelect.getWhere().addCondicion(0,pListDatosFiltro);
    }
    public void crearSelectSeguimientoAcomp(String pCodigoSeguim){
        crearSelectTodos(true);
        // Records whose accompanying-record code (source 54) equals the given one. Loads
        // synchronously.
        moSelect.getWhere().addCondicion(0,0,54, pCodigoSeguim);
        moSelect.getWhere().inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
            JTSEGUIMIENTO.masNombres);
    }
    public void crearSelectSeguimientoDep(String pCodigoSeguim){
        crearSelectTodos(true);
        // Records whose source column 1 equals the given code. Loads synchronously.
        moSelect.getWhere().addCondicion(0,0,1, pCodigoSeguim);
        moSelect.getWhere().inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
            JTSEGUIMIENTO.masNombres);
    }
    public void crearSelectSimple(){
        try{
            // Each new select starts with no attribute columns and only the other-place position
            // to fill. addAtribDef calls must come after this.
            moListaAtribDef=new JListaElementos();
            moCamposRelacAux=new JListaElementos();
            moCamposRelacAux.add(lPosiLUGAROTROS);
            // Clones the template so conditions and joins added later never reach the static
            // select or other instances.
            moSelect=(JSelect)moSelectEstatica.clone();
        }catch(CloneNotSupportedException e){
            e.printStackTrace();
        }
    }
    
    public void crearSelectPorClave(String pCodigoSeguimiento){
        crearSelectTodos(true);
        // Source column 0, the record code; used by cargar through a fresh instance.
        moSelect.getWhere().addCondicion(0,0, 0, pCodigoSeguimiento);
        moSelect.getWhere().inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
        		JTSEGUIMIENTO.masNombres);
        
    }
    public void crearSelectPoblacion(String pCodigoPoblacion){
        crearSelectSimple();
        JListDatosFiltroConj filtro=new JListDatosFiltroConj();
        // Source column 10, the population code.
        filtro.addCondicion(0,0,10, pCodigoPoblacion);
        filtro.inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
        	    JTSEGUIMIENTO.masNombres);
        moSelect.getWhere().addCondicion(0,filtro);
    }
    public void crearSelectCodigoTendidoInforme(String pCODIGOINFORMETENDIDOS){
        crearSelectSimple();//Crear select
        // Joins attribute rows with join type 0. The two conditions then select records whose
        // attribute definition code 197 has the given value.
        moSelect.getFrom().addTabla(new JSelectUnionTablas(
                0,"SEGUIMIENTO","SEGUIMIENTOATRIBUTOS",
        	    new String[]{JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()},
        	    new String[]{JTEESEGUIMIENTOATRIBUTOS.getCODIGOSEGUIMIENTONombre()}));
        JListDatosFiltroConj filtro=new JListDatosFiltroConj();
        // Column 1 is the attribute definition code and column 2 the attribute value, as in the
        // deletion loop of refrescar.
        filtro.addCondicion(0,0,1, String.valueOf(197));
        filtro.addCondicion(0,0,2,pCODIGOINFORMETENDIDOS);        
        filtro.inicializar("SEGUIMIENTOATRIBUTOS",JTEESEGUIMIENTOATRIBUTOS.malTipos, 
        	    JTEESEGUIMIENTOATRIBUTOS.masNombres);
        moSelect.getWhere().addCondicion(0,filtro);
    
        
    }
    public void crearSelectCodigoApoyo(String pCODIGOAPOYO){
        crearSelectSimple();//Crear select
        moSelect.getFrom().addTabla(new JSelectUnionTablas(
                0,"SEGUIMIENTO","SEGUIMIENTOATRIBUTOS",
        	    new String[]{JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()},
        	    new String[]{JTEESEGUIMIENTOATRIBUTOS.getCODIGOSEGUIMIENTONombre()}));
        JListDatosFiltroConj filtro=new JListDatosFiltroConj();
        // Same as crearSelectCodigoTendidoInforme, but for attribute definition code 198.
        filtro.addCondicion(0,0,1, String.valueOf(198));
        filtro.addCondicion(0,0,2,pCODIGOAPOYO);        
        filtro.inicializar("SEGUIMIENTOATRIBUTOS",JTEESEGUIMIENTOATRIBUTOS.malTipos, 
        	    JTEESEGUIMIENTOATRIBUTOS.masNombres);
        moSelect.getWhere().addCondicion(0,filtro);
    
        
    }    
    public void crearSelectPoblacionSinAcomp(String pCodigoPoblacion){
        crearSelectPoblacion(pCodigoPoblacion);
        JListDatosFiltroConj filtro=new JListDatosFiltroConj();
        // Narrows the population select with a further condition on source column 54, the
        // accompanying-record code.
        filtro.addCondicion(0,0,54,"");
        filtro.inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
        	    JTSEGUIMIENTO.masNombres);
        moSelect.getWhere().addCondicion(0,filtro);
    }
    public void crearSelectZONASSECTORES(String pCODIGOZONA,String pCODIGOSECTOR){
        crearSelectSimple();
        JListDatosFiltroConj filtro=new JListDatosFiltroConj();
        // Zone (source 59) and sector (source 60) conditions in one group, bound to SEGUIMIENTO
        // column definitions.
        filtro.addCondicion(0,0,59, pCODIGOZONA);
        filtro.addCondicion(0,0,60,pCODIGOSECTOR);
        filtro.inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos, 
        	    JTSEGUIMIENTO.masNombres);
        moSelect.getWhere().addCondicion(0,filtro);
    }
    public void crearSelect(String pTabla,IFilaDatos pFila){
        // Each matching branch calls crearSelectSimple again. This first call matters only when
        // pTabla is null or matches no name, which leaves the template select with no extra
        // condition.
        crearSelectSimple();
        if (pTabla!=null){
            if (pTabla.equalsIgnoreCase("AUORESCITAS")){
            	// Author, auxiliary, user and zone-sector rows are read at fixed indexes 0 and 1.
            	// Species, apoyo and informe rows use their table's position constants. pFila must
            	// be non-null whenever pTabla matches.
            	crearSelectAUORESCITAS(pFila.msCampo(0));
            }
            if (pTabla.equalsIgnoreCase("AUXILIARES")){
                crearSelectAUXILIARES(pFila.msCampo(0));
            }
            if (pTabla.equalsIgnoreCase("ESPECIES")){
                crearSelectESPECIES(pFila.msCampo(JTESPECIES.lPosiCODIGOESPECIE));
            }
            if (pTabla.equalsIgnoreCase("USUARIOS")){
                crearSelectUSUARIOS(pFila.msCampo(0));
            }   
            if (pTabla.equalsIgnoreCase("ZONASSECTORES")){
                crearSelectZONASSECTORES(pFila.msCampo(0),
                    pFila.msCampo(1));
            }
            if (pTabla.equalsIgnoreCase("LEAPOYOS")){
            	crearSelectCodigoApoyo(pFila.msCampo(JTLEAPOYOS.lPosiCODIGOAPOYO));
            }
            if (pTabla.equalsIgnoreCase("LETENDIDOSINFORMES")){
            	crearSelectCodigoTendidoInforme(pFila.msCampo(JTLETENDIDOSINFORMES.lPosiCODIGOINFORMETENDIDOS));
            }  
           
        }
    }
    /**
     * Devuelve mbEsperar
     * @return mbEsperar
     */
    public boolean isEsperar() {
        return mbEsperar;
    }
    /**
     * Establece mbEsperar
     * @param mbEsperar
     */
    public void setEsperar(boolean mbEsperar) {
        this.mbEsperar = mbEsperar;
    }
    /**
     * Establece mbEliminarArbolesMuertos
     * @param mbEliminarArbolesMuertos
     */
    public void setEliminarArbolesMuertos(boolean mbEliminarArbolesMuertos) throws Exception {
        // Needs moListaAtribDef, so a crearSelect method must have run. Adding the flag attribute
        // makes refrescar fetch its values and enter the block where the deletion runs.
        this.mbEliminarArbolesMuertos = mbEliminarArbolesMuertos;
        if (mbEliminarArbolesMuertos)
        	addAtribDef(JTEEATRIBUTOSDEFS.mclFLORADesaparecidoSN);
    }
}
