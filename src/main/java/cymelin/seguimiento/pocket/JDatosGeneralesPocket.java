/*
 * Holds process-wide static settings for the pocket module: the plug-in context, caption text
 * sources, a document viewer, the physical photo directory and an origin application code. The
 * caption source loads lazily on first read through a chain of fallbacks, and the form texts
 * object is given that source. enviarFotos stores a photo list through the context's server,
 * either directly using the photo directory or by posting it over the internet channel.
 * setContexto, setVisualizar and setDireccionFisicaFotos must be called before the methods that
 * depend on them.
 */
package cymelin.seguimiento.pocket;

import ListDatos.IResultado;
import ListDatos.JResultado;
import ListDatos.JServerServidorDatos;
import ListDatos.config.ITextosFuente;
import ListDatos.config.JDevolverTextos;
import ListDatos.config.JTextosFuente;

import cymelin.seguimiento.tablasExtend.JListaElementosFoto;

import java.net.URLConnection;
import java.util.ResourceBundle;

import utiles.JDepuracion;
import utiles.config.JLectorFicherosParametros;

import utilesBD.poolConexiones.JServerServidorDatosBDPool;

import lanviNix.plugin.IPlugInContexto;

public class  JDatosGeneralesPocket {
    
    private static int mlAplicacionOrigen;
    private static IPlugInContexto moContexto;
    private static ITextosFuente moTextoFuente;
    private static IVisualizarDoc moVisualizar;
    private static String msDireccionFisicaFotos;
    /**
     * Created eagerly so setTextosFuente always has an object to pass the new source to.
     */
    private static JDevolverTextos moTextos = new JDevolverTextos();
    
    public static synchronized void setTextosFuente(ITextosFuente textosFuente){
        moTextoFuente = textosFuente;
        moTextos.setFuente(moTextoFuente);
    }

    /**
     * Loads the source on the first call only, trying the module-specific bundle, then the generic
     * bundle, then a properties file. Later calls return the cached source. Being synchronized,
     * concurrent first calls load it only once.
     */
    public static synchronized ITextosFuente getTextosFuente(){
        if (moTextoFuente == null) {
          try{
            setTextosFuente(new JTextosFuente(
                ResourceBundle.getBundle("CaptionTablasseguimiento")));
          } catch (Throwable t) {
            try{
              //Si no existe el recurso especifico, se usa el generico
              setTextosFuente(new JTextosFuente(
                  ResourceBundle.getBundle("CaptionTablas")));
            } catch (Throwable t1){
              setTextosFuente(new JTextosFuente(
                  new JLectorFicherosParametros("CaptionTablas.properties")));
             // Only the generic bundle's failure is logged; the first bundle's exception is
             // dropped.
             JDepuracion.anadirTexto(JDatosGeneralesPocket.class.getName(), t1);
            }
          }
        }
        return moTextoFuente;
    }    
        
     /**
      * Does not attach a source to the new object; a later setTextosFuente call attaches the
      * current source to it.
      */
     public static void setTextosForms(JDevolverTextos textosForms) {
        moTextos = textosForms;
    }

    public static JDevolverTextos getTextosForms() {
      getTextosFuente(); //Aseguramos que la formas de porder el caption estan antes
        return moTextos;
    }
    
    public static IPlugInContexto getContexto() {
        return moContexto;
    }

    public static void setContexto(IPlugInContexto Contexto  ) {
        moContexto=Contexto  ;
    }

    public static IVisualizarDoc getVisualizar() {
        return moVisualizar;
    }

    public static void setVisualizar(IVisualizarDoc Visualizar) {
        moVisualizar = Visualizar;
    }
        
    /**
     * An empty list returns a success result with an empty message and never touches the server.
     * Any exception inside the try becomes a failed result carrying the exception text. This
     * includes an unset context, or a server that is neither a pool nor a JServerServidorDatos and
     * so fails the cast.
     */
    public static IResultado enviarFotos (JListaElementosFoto foto){
        IResultado res = new JResultado("",true);
        if (foto.size()>0) {
            try
            {
                // Pool servers and servers of type code 2 write the photos themselves, so the list
                // gets the physical directory first.
                if (moContexto.getServer() instanceof JServerServidorDatosBDPool) {
                    foto.setDir(getDireccionFisicaFotos());
                    res = foto.ejecutar(moContexto.getServer());
                } else {
                    JServerServidorDatos s = (JServerServidorDatos) moContexto.getServer();
                    if (s.getTipo() == 2) {
                        foto.setDir(getDireccionFisicaFotos());
                        res = foto.ejecutar(moContexto.getServer());
                    } else {
                      //Si hemos llegado hasta aqui es porque es internet
                      //Si es internet tenemos que enviarlo a traves de un web que recoja en dichero
                      URLConnection con = s.getServerInternet().enviarObjeto("upload.ctrl", foto);
                      // The remote side answers with a result object, read back from the same
                      // connection.
                      res = (IResultado)s.getServerInternet().recibirObjeto(con);
                    }
                }
            } catch (Exception e) {
                res = new JResultado(e.toString() ,false);
            }
        }
        return res;
    }
    
    public static String getDireccionFisicaFotos() {
        return msDireccionFisicaFotos;
    }

    public static void setDireccionFisicaFotos(String anDireccionFisicaFotos) {
        msDireccionFisicaFotos = anDireccionFisicaFotos;
    }
    
    public static void visualizar(int tipo,String sDireccion,String Extension) throws Exception
    {
        // Throws NullPointerException if setVisualizar was never called.
        moVisualizar.visualizar(tipo,sDireccion,Extension);
    }

    public static final int getAplicacionOrigen() {
        return mlAplicacionOrigen;
    }

    public static final void setAplicacionOrigen(int anAplicacionOrigen) {
        mlAplicacionOrigen = anAplicacionOrigen;
    }
    
    
}
