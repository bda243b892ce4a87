/*
 * Saves one tracking row on the server, then its dependent lists, with every step adding its
 * outcome to a single JResultado. setDatos must run first: it copies the tracking list and keeps
 * references to the attribute, multi-attribute, subpopulation, author-citation and master objects,
 * any of which may be null. ejecutar attaches the server to each object, saves the tracking row
 * and reloads it from the server's reply. It then stamps that row's principal fields or code onto
 * each dependent list and saves it. Each later step runs only while getBien() is still true, and
 * the row's original modification type chooses the delete, companion-row and master-link branches.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizar;
import ListDatos.JActualizarConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.IListaElementos;

import utilesBD.filasPorColumnas.JTEEATRIBUTOS;

public class JActualizarSeguimiento extends JServerEjecutarAbstract{

    static final private long serialVersionUID = 110002L;
    /**
     * Private copy of the caller's tracking list, filled by setDatos; the caller's own object is
     * not touched.
     */
    private JTEESEGUIMIENTO moSegui;
    private JTEEATRIBUTOS moAtributos;
    private JTEESEGUIMIENTOSATRIBUTOSVARIOS moSEGUIMIENTOATRIBUTOSVARIOS;
    private JTEESEGUIMIENTOSUBPOBLACION moSEGUIMIENTOSUBPOBLACION; 
    /**
     * Optional master tracking row, used only when the original modification type is 2.
     */
    private JTEESEGUIMIENTO moSeguiMaestro;
    private JTEESEGUIMIENTOAUORESCITAS moSeguimientoAutoresCitas;
    
    public void setDatos(JTEESEGUIMIENTO poSegui, JTEEATRIBUTOS poAtributos, JTEESEGUIMIENTOSATRIBUTOSVARIOS poSEGUIMIENTOATRIBUTOSVARIOS, JTEESEGUIMIENTO poSeguiMaestro, JTEESEGUIMIENTOSUBPOBLACION poSEGUIMIENTOSUBPOBLACION, JTEESEGUIMIENTOAUORESCITAS poSeguimientoAutoresCitas) throws Exception {
        this.moSegui = new JTEESEGUIMIENTO(null);
        // The tracking data is cloned into a fresh JTEESEGUIMIENTO, while the other five arguments
        // are kept as given and are changed in place by ejecutar.
        JUtilTabla.clonarEjecutarServer(poSegui.moList,this.moSegui.moList);
        this.moAtributos= poAtributos;
        this.moSEGUIMIENTOATRIBUTOSVARIOS= poSEGUIMIENTOATRIBUTOSVARIOS;
        this.moSeguiMaestro= poSeguiMaestro;
        this.moSEGUIMIENTOSUBPOBLACION= poSEGUIMIENTOSUBPOBLACION;
        this.moSeguimientoAutoresCitas=poSeguimientoAutoresCitas;
    }


    @Override
    public IResultado ejecutar(IServerServidorDatos poServidor) throws Exception {
        // Starts as a success; every later addResultado folds a step's outcome in, and getBien()
        // then gates the following steps.
        JResultado loRes =new JResultado("", true);
        this.moSegui.setServidor(poServidor);
        if(this.moAtributos!=null) this.moAtributos.setServidor(poServidor);
        
        if(this.moSeguiMaestro!=null) this.moSeguiMaestro.setServidor(poServidor);
        if(this.moSEGUIMIENTOATRIBUTOSVARIOS!=null) this.moSEGUIMIENTOATRIBUTOSVARIOS.moList.moServidor=poServidor;
        if(this.moSEGUIMIENTOSUBPOBLACION!=null) this.moSEGUIMIENTOSUBPOBLACION.moList.moServidor=poServidor;
        if(this.moSeguimientoAutoresCitas!=null) this.moSeguimientoAutoresCitas.moList.moServidor=poServidor;
        
        // Read before the update below and the server save, so the branches later on see the type
        // the row arrived with.
        int tipomodif = moSegui.moList.moFila().getTipoModif();
        if (moSegui.getCODIGOSEGUIMIENTOEXT().isVacio()) {
            // A blank external code is built as species-date-user-XUTM-YUTM plus a random suffix;
            // (int)(Math.random()*100) gives 0 to 99, so a result could end in "-42".
            moSegui.getCODIGOSEGUIMIENTOEXT().setValue(moSegui.getCODIGOESPECIE().getString()+"-"+moSegui.getFECHA().getString()+"-"+moSegui.getCODIGOUSUARIO().getString()+"-"+moSegui.getXUTM().getString()+"-"+moSegui.getYUTM().getString()+"-"+((int)(Math.random()*100)));
            moSegui.update(false);
        }
         
        JActualizarConj loActualizar=new JActualizarConj("","","");
        // The batch handles only one tracking row; more than one aborts before anything is sent.
        if (moSegui.moList.size()>1) throw new Exception("mas de un seguimiento a actualizar");

        loActualizar.add(moSegui.moList);
        loRes.addResultado(poServidor.ejecutarServer(loActualizar));
        // Loads the first row of the first result list back into the fields, so later steps read
        // CODIGOSEGUIMIENTO and the other values as the server returned them.
        moSegui.moList.getFields().cargar((IFilaDatos)((IFilaDatos)((IListaElementos)loRes.getListDatos().get(0)).get(0)).clone());
        
        
        if (loRes.getBien() && moAtributos!=null) {

            // For type 2, every stored attribute row that matches this tracking code is deleted
            // first. The loop keeps taking the first row until none is left or a delete fails.
            if (tipomodif==2) {
                JTEESEGUIMIENTOATRIBUTOS lotee=new JTEESEGUIMIENTOATRIBUTOS(poServidor);
                lotee.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, moSegui.getCODIGOSEGUIMIENTO().getString()),false);
                while (lotee.moveFirst() && loRes.getBien()) loRes.addResultado(lotee.moList.borrar(true));
            }
            this.moAtributos.getList().update(false,false);
            if( this.moAtributos.getList().moveFirst()){
                do{
                    // The row's modification type is saved here and put back after update, so the
                    // copy of key fields does not change the type that guardar later acts on.
                    int tipoModifFila= moAtributos.getList().moFila().getTipoModif();
                    for (int i = 0; i < (JTEESEGUIMIENTO.malCamposPrincipales.length); i++) {
                        // Each principal field of the tracking row is copied to the attribute
                        // field of the same name.
                        moAtributos.getList().getFields().get(moSegui.moList.getFields(JTEESEGUIMIENTO.malCamposPrincipales[i]).getNombre()).setValue(moSegui.moList.getFields(JTEESEGUIMIENTO.malCamposPrincipales[i]).getString());
                    }
                    moAtributos.getList().update(false);
                    moAtributos.getList().moFila().setTipoModif(tipoModifFila);
                }while(moAtributos.getList().moveNext());
            }
            
            loRes.addResultado(this.moAtributos.guardar());
        }
        
        
        if (loRes.getBien() && moSEGUIMIENTOATRIBUTOSVARIOS!=null) {
            this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().rehacerOrdenYFiltro();
            // The line-number field is read through this one JFieldDef while the cursor moves, so
            // it always shows the current row.
            JFieldDef loCodLinea = this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().getFields().get(JTEESEGUIMIENTOSATRIBUTOSVARIOS.getCODIGOLINEANombre());
            //siguiente numero de linea libre
            int llLinea = 1;
            if( this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().moveFirst()){
                do{
                    if (loCodLinea.getInteger()>=llLinea) llLinea=loCodLinea.getInteger()+1;
                }while(this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().moveNext());
            }
            if( this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().moveFirst()){
                do{
                    int tipoModifFila= this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().moFila().getTipoModif();
                    for (int i = 0; i < (JTEESEGUIMIENTO.malCamposPrincipales.length); i++) {
                        this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().getFields().get(moSegui.moList.getFields(JTEESEGUIMIENTO.malCamposPrincipales[i]).getNombre()).setValue(moSegui.moList.getFields(JTEESEGUIMIENTO.malCamposPrincipales[i]).getString());
                    }
                    // Rows without a line number get consecutive free numbers; in the example
                    // above, two blank rows get 8 and 9.
                    if (loCodLinea.isVacio()) {
                        loCodLinea.setValue(llLinea);
                        llLinea++;
                    }
                    this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().update(false);
                    this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().moFila().setTipoModif(tipoModifFila);
                }while(this.moSEGUIMIENTOATRIBUTOSVARIOS.getList().moveNext());
            }
            
            JActualizarConj loc=new JActualizarConj("","","");
            // The list's pending changes are sent as one update batch.
            loc.crearUpdateAPartirList(this.moSEGUIMIENTOATRIBUTOSVARIOS.moList);
            loRes.addResultado(poServidor.ejecutarServer(loc));
        }
        
        
        if (loRes.getBien() && moSEGUIMIENTOSUBPOBLACION!=null) {
            // Every subpopulation row is linked to the saved tracking code before the list is
            // sent.
            if( this.moSEGUIMIENTOSUBPOBLACION.moList.moveFirst()){
                do{
                    this.moSEGUIMIENTOSUBPOBLACION.getCODIGOSEGUIMIENTO().setValue(this.moSegui.getCODIGOSEGUIMIENTO().getString());
                    this.moSEGUIMIENTOSUBPOBLACION.moList.update(false);
                }while(this.moSEGUIMIENTOSUBPOBLACION.moList.moveNext());
            }
            
            JActualizarConj loc=new JActualizarConj("","","");
            loc.crearUpdateAPartirList(this.moSEGUIMIENTOSUBPOBLACION.moList);
            loRes.addResultado(poServidor.ejecutarServer(loc));
            
        }
        
        if (loRes.getBien() && moSeguimientoAutoresCitas!=null) {
            // Author citations are replaced, not merged. The stored rows for this code are loaded
            // and all marked deleted, then one row is added for each non-blank input code. An
            // empty input list leaves only the deletions to send.
            JTEESEGUIMIENTOAUORESCITAS seguimientoAutorCitas= JTEESEGUIMIENTOAUORESCITAS.getTabla(moSegui.getCODIGOSEGUIMIENTO().getString(),poServidor);
           
            while(seguimientoAutorCitas.moList.moveFirst()){
                seguimientoAutorCitas.moList.borrar(false);
            }
            if( this.moSeguimientoAutoresCitas.moList.moveFirst()){
                do{
                    if(!this.moSeguimientoAutoresCitas.getCODIGOAUTORCITA().isVacio()){
                        seguimientoAutorCitas.moList.addNew();
                        seguimientoAutorCitas.getCODIGOSEGUIMIENTO().setValue(this.moSegui.getCODIGOSEGUIMIENTO().getString());
                        seguimientoAutorCitas.getCODIGOAUTORCITA().setValue(this.moSeguimientoAutoresCitas.getCODIGOAUTORCITA().getString());
                        seguimientoAutorCitas.moList.update(false);
                        
                    }
                }while(this.moSeguimientoAutoresCitas.moList.moveNext());
            }
            
            JActualizarConj loc=new JActualizarConj("","","");
            
            loc.crearUpdateAPartirList(seguimientoAutorCitas.moList);
            loRes.addResultado(poServidor.ejecutarServer(loc));
            
        }        
        
        
        if (loRes.getBien() && tipomodif !=2 ) {
            // When the type is not 2, this looks up a SEGUIMIENTO row linked to this code through
            // the filter shown. If none is found, one is written with CODIGOSEGUIMIENTOACOMP as
            // its key and the row's FECHA and FECHAULTACT.
            JTEESEGUIMIENTO loSeguiAcomp=new JTEESEGUIMIENTO(poServidor);
            loSeguiAcomp.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, this.moSegui.getCODIGOSEGUIMIENTO().getString()),false);
            
            if ( !loSeguiAcomp.moveFirst() ) {
                JFieldDefs loCampos = new JFieldDefs();
                
                loCampos.addField(this.moSegui.getCODIGOSEGUIMIENTOACOMP().Clone());
                loCampos.addField(this.moSegui.getFECHA().Clone());
                loCampos.addField(this.moSegui.getFECHAULTACT().Clone());
                
                // Only the first field is marked principal, so it serves as the key and the two
                // dates are the values written.
                loCampos.get(0).setPrincipalSN(true);
                
                loCampos.get(0).setValue(this.moSegui.getCODIGOSEGUIMIENTO().getString());
                loCampos.get(1).setValue(this.moSegui.getFECHA().getString());
                loCampos.get(2).setValue(this.moSegui.getFECHAULTACT().getString());
                
                loRes.addResultado(poServidor.ejecutarServer(new JActualizar(loCampos,"SEGUIMIENTO", 1, "", "", "")));
            }
        }
        
        if (loRes.getBien() && this.moSeguiMaestro!=null  && tipomodif == 2) {
            
            //si la fecha es igual o posterior a la del maestro, este seguimiento pasa a ser el maestro; si no, depende del maestro
            if ( moSegui.getFECHA().getDateEdu().compareTo(this.moSeguiMaestro.getFECHA().getDateEdu())==1 || moSegui.getFECHA().getDateEdu().compareTo(this.moSeguiMaestro.getFECHA().getDateEdu())==0) {
                // The same column is added twice: copy 0 is the key holding the master's code, and
                // copy 1 is the value holding this row's code. So if the master is M and this row
                // is N, rows whose dependency is M are switched to N.
                JFieldDefs loCampos = new JFieldDefs();
                
                loCampos.addField(this.moSegui.getCODIGOSEGUIMIENTODEP().Clone());
                loCampos.addField(this.moSegui.getCODIGOSEGUIMIENTODEP().Clone());
                
                loCampos.get(0).setPrincipalSN(true);
                loCampos.get(1).setPrincipalSN(false);
                
                loCampos.get(0).setValue(this.moSeguiMaestro.getCODIGOSEGUIMIENTO().getString());
                loCampos.get(1).setValue(this.moSegui.getCODIGOSEGUIMIENTO().getString());
                
                loRes.addResultado(poServidor.ejecutarServer(new JActualizar(loCampos,"SEGUIMIENTO", 1, "", "", "")));
           
                // After the switch, the master row itself is made to depend on this row and is
                // saved.
                if (loRes.getBien()) {
                    this.moSeguiMaestro.getCODIGOSEGUIMIENTODEP().setValue(this.moSegui.getCODIGOSEGUIMIENTO().getString());
                    loRes.addResultado(this.moSeguiMaestro.moList.update(true));
                }
            } else {
                // An earlier date makes this row depend on the master instead.
                this.moSegui.getCODIGOSEGUIMIENTODEP().setValue(this.moSeguiMaestro.getCODIGOSEGUIMIENTO().getString());    
                // The row was just inserted above, so it is written back as an update.
                moSegui.moList.moFila().setTipoModif(0);
                loRes.addResultado(moSegui.moList.update(true));
            }    
        }

        // Returns the combined result; a failure at any step skips the steps that follow but keeps
        // the work already sent.
        return loRes;
    }
}
