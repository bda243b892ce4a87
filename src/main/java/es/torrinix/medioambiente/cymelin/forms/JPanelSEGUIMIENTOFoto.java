/*
 * An Android panel that shows the photos linked to the record in moSEGUIMIENTO as a grid and lets
 * the user take, pick, view, delete or download them. Each photo is first copied to a new file
 * under the app image folder and then added as a row (id, path) to the ImageAdapter list, which is
 * the grid's only data source. mostrarDatos fills that list from the record's document table, and
 * establecerDatos hands the list's rows back to the record. setDatos must run before mostrarDatos,
 * getTabla or the download button, since they all read moSEGUIMIENTO.
 */
package es.torrinix.medioambiente.cymelin.forms;

import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JServerServidorDatosInternet;
import ListDatos.JUtilTabla;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;
import cymelin.seguimiento.tablasExtend.JTEEUSUARIOS;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.R;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEESEGUIMIENTOAndroid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;

import utiles.JArchivo;
import utiles.JDateEdu;
import utiles.JDepuracion;

import lanveRio.util.JGUIAndroid;

import lanviNix.controlProcesos.JProcesoAccionAbstracX;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.edicion.JPanelGENERALBASE;

import utilesx.JEjecutar;

public class JPanelSEGUIMIENTOFoto extends JPanelGENERALBASE {

    private Button btnNuevaFoto;
    private GridView galeria1;
    private Button btnGaleria;
    private Button btnRecuperar;
    /**
     * Set by setDatos. Read when the grid is filled, when rows are handed back, and when photos
     * are fetched from the server.
     */
    private JTEESEGUIMIENTOAndroid moSEGUIMIENTO;
    /**
     * Created once in initComponents. Grid positions match this adapter's list row indexes, and
     * eliminarFoto and verFoto rely on that match.
     */
    private ImageAdapter moImageAdapter;
    private JTEESEGUIMIENTODOCUMENTOS moDoc;

    /**
     * Holds the path given to the camera app between startActivityForResult and onActivityResult.
     * The camera branch of onActivityResult reads it, so it must be set before the intent is sent.
     */
    private File moFileFotoNueva;

    /**
     * TAKE_PICTURE and SELECT_PICTURE tell the two activity results apart in onActivityResult.
     * REQUEST_WRITE_STORAGE_REQUEST_CODE is used only for the permission request, which comes back
     * through a different callback.
     */
    private static final int TAKE_PICTURE =1;
    private static int SELECT_PICTURE = 2;
    private static final int REQUEST_WRITE_STORAGE_REQUEST_CODE = 1;

    /**
     * Returns at once when read storage, write storage and camera are all granted. Otherwise it
     * asks for all three in one system dialog. requestPermissions only starts the dialog and does
     * not wait for the user's answer.
     */
    private void requestAppPermissions() {

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                ==PackageManager.PERMISSION_GRANTED
                &&  ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ==PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA)
                ==PackageManager.PERMISSION_GRANTED) {
            return;
        }


        ActivityCompat.requestPermissions(getActivity(), new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                REQUEST_WRITE_STORAGE_REQUEST_CODE);
    }




    /**
     * Stores the record and the controller that this panel reports to. No views are refreshed
     * here, so mostrarDatos must be called afterwards.
     */
    public void setDatos(JTEESEGUIMIENTOAndroid tablaSEGUIMIENTO, IPanelControlador moPadre) {
        this.moSEGUIMIENTO = tablaSEGUIMIENTO;
        this.moPadre = moPadre;
    }



    /**
     * The layout is inflated into this panel before initComponents runs, because findViewById only
     * finds views that are already attached. Any failure is reported through mensajeError rather
     * than thrown, so the panel is still built.
     */
    public JPanelSEGUIMIENTOFoto(Context context){
        super(context);
        LayoutInflater inflater=( (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        inflater.inflate(R.layout.seguimientofotos,this);
        try {

            this.initComponents();

        }  catch (Throwable e){
            JDatosGeneralesP.getDatosGenerales().mensajeError(context,e);
        }
    }

    private void initComponents(){


        btnNuevaFoto=(Button) this.findViewById(R.id.btnNuevaFoto);
        btnGaleria=(Button) this.findViewById(R.id.btnGaleria);
        btnRecuperar=(Button) this.findViewById(R.id.btnRecuperar);
        galeria1= (GridView) this.findViewById(R.id.gallery1);

        // The steps run in order: relax the VM policy, ask for permissions, then reserve a unique
        // output path. That path is passed as EXTRA_OUTPUT so the camera app writes the full image
        // there, where onActivityResult looks for it.
        btnNuevaFoto.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {

                    // Empty VM policy so a file:// URI can be handed to the camera app
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    requestAppPermissions();
                    moFileFotoNueva = new File(getFotoNueva());

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                 Uri.fromFile(moFileFotoNueva));
                    startActivityForResult(intent, TAKE_PICTURE);


                } catch (Exception ex) {
                    JDepuracion.anadirTexto(getClass().getName(), ex);
                    JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),
                            ex.getMessage());
                }
            }
        });
        // Opens the system image picker. The chosen content URI comes back in onActivityResult
        // under SELECT_PICTURE.
        btnGaleria.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(
                    Intent.ACTION_PICK,
                                 MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(intent, SELECT_PICTURE);
                } catch (Exception ex) {
                    JDepuracion.anadirTexto(getClass().getName(), ex);
                    JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),
                            ex.getMessage());
                }

            }
        });
        btnRecuperar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    // The download runs as a process in the shared thread group, so network and
                    // file work stay off the click handler. mostrarMensaje rebinds the adapter so
                    // the downloaded photos appear, and disables the button.
                    JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(
                            new JProcesoAccionAbstracX(getContext()) {
                                @Override
                                public void procesar() throws Throwable {
                                    recuperarFotosServidor();
                                }

                                @Override
                                public void mostrarMensaje(String sMensajeError) {
                                    galeria1.setAdapter(moImageAdapter);
                                    btnRecuperar.setEnabled(false);

                                }

                                @Override
                                public int getNumeroRegistros() {
                                    return 0;
                                }

                                @Override
                                public String getTitulo() {
                                    return "Recuperado imagenes del servidor";
                                }
                            }
                    );


                } catch (Exception ex) {
                    JDepuracion.anadirTexto(getClass().getName(), ex);
                    JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),
                            ex.getMessage());
                }

            }
        });
        // The listeners above use moImageAdapter only when clicked, so creating the adapter after
        // them still works.
        btnRecuperar.setEnabled(true);
        moImageAdapter=new ImageAdapter(getContext()) ;
        galeria1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                try {
                   verFoto(position);
                } catch (Throwable ex) {
                    JDepuracion.anadirTexto(getClass().getName(), ex);
                    JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),
                            ex.getMessage());
                }

            }
        });

        // A long press opens a menu to view or delete the photo at that position. The menu
        // listener keeps the final position captured at press time.
        galeria1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                @Override
                                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            final PopupMenu popup = new PopupMenu( getContext(), view);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.menufotos,popup.getMenu());
                            popup.setOnMenuItemClickListener(
                                       new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            try
                                            {
                                                    if (item.getItemId()==R.id.verfoto) verFoto( position);
                                                if (item.getItemId()==R.id.eliminarfoto) eliminarFoto(position);
                                            } catch (Throwable e) {
                                                JDepuracion.anadirTexto(getClass().getName(), e);
                                                JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),
                                                        e.getMessage());
                                            }
                                                return true;
                                            }
                                        });
                                                    popup.show();
                            // Returning true reports the long press as consumed.
                            return true;
                               }
        });

    }
    /**
     * Moves the list cursor to the pressed row and reads its path from column 1. It then removes
     * the row and deletes the file when the path is not empty. Only the adapter list changes here;
     * the record sees the removal once establecerDatos runs. Setting the adapter again redraws the
     * grid.
     */
    private void eliminarFoto(int position) throws Throwable {
        moImageAdapter.getListDatos().setIndex(position);
        String sRuta=moImageAdapter.getListDatos().getFields(1).getString();
        moImageAdapter.getListDatos().borrar(false);
        if (sRuta.equals("")==false) {
            new File(sRuta).delete();
        }
        galeria1.setAdapter(moImageAdapter);

    }

    /**
     * Points the list cursor at the row and opens its stored path with an external viewer through
     * JEjecutar.
     */
    private void verFoto(int position) throws Throwable {
        moImageAdapter.getListDatos().setIndex(position);
        JEjecutar.abrirDocumento(getContext(),  moImageAdapter.getListDatos().getFields(1).getString() );
    }

    /**
     * Finds the logged-in user on the server, then the server record whose external code and user
     * code match, then that record's documents. It throws if either lookup returns no rows. If a
     * download or update fails partway, the loop stops with that message. Photos saved before the
     * failure stay in both the local table and the adapter.
     */
    private void recuperarFotosServidor() throws Throwable {
        JServerServidorDatosInternet jServer=JDatosGeneralesP.getDatosGenerales().getServerInternet();
        JTEEUSUARIOS jUsuario=            JTEEUSUARIOS.getTablaLogin(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getLOGIN(),jServer);
        JTEESEGUIMIENTO jSeguimiento=     JTEESEGUIMIENTOAndroid.getTablaExt(moSEGUIMIENTO.getCODIGOSEGUIMIENTOEXT().getString(),
                                                                          jUsuario.getCODIGOUSUARIO().getString(), jServer);
        if (jSeguimiento.moveFirst()==false)
            throw new Exception("No hay imagenes en el servidor");
        JTEESEGUIMIENTODOCUMENTOS jDoc=JTEESEGUIMIENTODOCUMENTOS.getTabla(jSeguimiento.getCODIGOSEGUIMIENTO().getString(),
                                                                          jServer);
       if (jDoc.moveFirst()==false)
            throw new Exception("No hay imagenes en el servidor");
        // moveFirst already placed the cursor on the first document, so a do-while is used to
        // process it before moveNext.
        do {
            String sRutaDestino= getFotoNueva();
            // The server file URL is the server base URL followed by the document's relative path.
            // Its content is written to a freshly reserved local file.
            JArchivo.guardarArchivo(new URL(jServer.getURLBase1() + jDoc.getCaminoFotoRelativo()),
                                    new File(sRutaDestino));
            JTEESEGUIMIENTODOCUMENTOS tabla=moSEGUIMIENTO.getSEGUIMIENTODOCUMENTOS();
            tabla.addNew();
            // Loads every field of the server row first. The lines below then override the record
            // code, document code, local path and modification type for the local copy.
            tabla.moList.getFields().cargar(jDoc.moList.moFila());
            tabla.getCODIGOSEGUIMIENTO().setValue(moSEGUIMIENTO. getCODIGOSEGUIMIENTO().getString());
            tabla.getCODIGODOCUMENTO().setValue("");
            tabla.getRUTA().setValue(sRutaDestino);
            tabla.getTIPOMODIF().setValue("");
            IResultado result=tabla.update(true);
            if (result.getBien()==false)
                throw new Exception(result.getMensaje());
            moImageAdapter.addFoto(tabla);
        } while(jDoc.moveNext()==true);
    }
    /**
     * Builds a name from "imagen", a 14-digit timestamp to the second, a random number from 0 to
     * 999, and ".jpg", inside the app image folder. If that file already exists, it retries with a
     * random number from 0 to 99999. Only a path is returned; no file is created.
     */
    private String getFotoNueva() {
        File fileArch;
        fileArch=new File(JDatosGeneralesP.getDatosGenerales().getRutaImg(),
                "imagen" + new JDateEdu().msFormatear("yyyyMMddHHmmss") +
                        String.valueOf((int) (Math.random() * 1000)) +
                        ".jpg");

        while (fileArch.exists()==true)
            fileArch=new File(JDatosGeneralesP.getDatosGenerales().getRutaImg(),
                 "imagen" + new JDateEdu().msFormatear("yyyyMMddHHmmss") +
                    String.valueOf((int) (Math.random() * 100000)) +
                    ".jpg");
         return  fileArch.getAbsolutePath();
    }

    /**
     * The camera branch ignores resultCode and decides only by whether the camera wrote
     * moFileFotoNueva. That file is copied to a second new path, which becomes the stored photo.
     * The gallery branch runs only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == TAKE_PICTURE) {
            if (moFileFotoNueva.exists()==true) {

             try {
                 String sRutaDestino=getFotoNueva();


                 JArchivo.guardarArchivo(new FileInputStream(moFileFotoNueva),new FileOutputStream(sRutaDestino));
                 // A table built with a null server and only RUTA set. It only carries the path
                 // into addFoto, so the adapter row gets an empty id.
                 JTEESEGUIMIENTODOCUMENTOS tabla = new JTEESEGUIMIENTODOCUMENTOS(null);
                 tabla.addNew();
                 tabla.getRUTA().setValue(sRutaDestino);
                 tabla.update(false);
                 addFoto(tabla);

             }catch(Exception ex){
                 JDepuracion.anadirTexto(getClass().getName(), ex);
                 JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),
                         ex.getMessage());

             }

            } else {
                JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),
                        "No se ha realizado la foto");
            }
        } else if (requestCode == SELECT_PICTURE && resultCode == Activity.RESULT_OK) {

             try {


                 String sRutaDestino= getFotoNueva();
                 // Gallery results are content URIs rather than plain file paths, so the image is
                 // read through the ContentResolver stream.
                 Uri imagenSeleccionada = data.getData();
                 JArchivo.guardarArchivo(getContext().getContentResolver().openInputStream(imagenSeleccionada),
                         new FileOutputStream(sRutaDestino));

                 JTEESEGUIMIENTODOCUMENTOS tabla=new JTEESEGUIMIENTODOCUMENTOS(null);
                 tabla.addNew();
                 tabla.getRUTA().setValue(sRutaDestino);
                 tabla.update(false);


                 addFoto(tabla);

            } catch (Throwable ex) {
                JDepuracion.anadirTexto(getClass().getName(), ex);
                JDatosGeneralesP.getDatosGenerales().mensajeFlotante(getContext(),
                        ex.getMessage());
            }

        }
    }

    /**
     * When the file at RUTA exists, the row is appended and the grid is rebound. Otherwise the row
     * is appended and then the last row is removed at once, so the list ends as it was and nothing
     * is shown.
     */
    private void addFoto(JTEESEGUIMIENTODOCUMENTOS tabla) throws Exception{

        if (new File(tabla.getRUTA().getString()).exists()==true) {
            moImageAdapter.addFoto(tabla);
            galeria1.setAdapter(moImageAdapter);
        } else {
            moImageAdapter.addFoto(tabla);
            moImageAdapter.getListDatos().moveLast();
            moImageAdapter.getListDatos().borrar(false);
        }
    }

    /**
     * An inner class, so getView can read galeria1's current size. getItem and getItemId both
     * return just the position, so callers go to the list to get the path.
     */
    public class ImageAdapter extends BaseAdapter  {

        private Context context;
        private int itemBackground;
        private JListDatos moList;
        private int mlMaxHeight;

        public ImageAdapter(Context context) {
            // Column 0 holds the document code and column 1 holds the local path. The rest of the
            // panel reads the path with getFields(1).
            moList=new JListDatos(null,"",new String[]{"id","ruta"},
                    new int[]{0, 0},
                    new int[]{0,1});
            this.context = context;
            TypedArray a = context.obtainStyledAttributes(R.styleable.MyGallery);
            itemBackground = a.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
            a.recycle();
        }

        @Override
        public int getCount() {

            return moList.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }


        /**
         * Appends one row with the document code and path taken from the given table. It does not
         * refresh the grid; callers set the adapter again when they need a redraw.
         */
        public void addFoto(JTEESEGUIMIENTODOCUMENTOS tabla) throws Exception {
            moList.addNew();
            moList.getFields(0).setValue(tabla.getCODIGODOCUMENTO().getString());
            moList.getFields(1).setValue(tabla.getRUTA().getString());
            moList.update(false);
        }

        public JListDatos getListDatos(){
            return moList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView test = new ImageView(context);
            Bitmap bp;
            moList.setIndex(position);
            try {
                // The target width is a third of the grid width after 15 pixels are taken off. For
                // example, 915 px gives (915-15)/3 = 300 px per cell. The full grid height is only
                // passed to the decoder as a bound.
                int lWidthNuevo = (galeria1.getWidth()-15)/3;
                int lHeightNuevo = galeria1.getHeight();

                bp = JGUIAndroid.decodeSampledBitmapFromFile(moList.getFields(1).getString(), lWidthNuevo, lHeightNuevo);

                test.setImageBitmap(bp);
                test.setScaleType(ImageView.ScaleType.FIT_CENTER);

                int lWidth=bp.getWidth();
                int lHeight= bp.getHeight();
                int lWidthDestino = lWidthNuevo;
                int lHeightDestino = lHeight;
                double dTanto=0;

                // Wider bitmaps are scaled down to the target width while keeping their aspect
                // ratio. For example, 600x450 with a 300 px target gives dTanto 2.0 and a height
                // of 225. Bitmaps that are not wider keep their own size.
                if (lWidth > lWidthNuevo) {
                    dTanto = (double) lWidth / (double) lWidthNuevo;
                    lHeightDestino = (int) ((double) lHeight / dTanto);
                    lWidthDestino = lWidthNuevo;
                } else {
                    lWidthDestino = lWidth;
                    lHeightDestino = lHeight;

                }
                // mlMaxHeight only grows, so each cell built afterwards uses the tallest height
                // seen so far. It is never reset, not even by mostrarDatos.
                if (lHeightDestino > mlMaxHeight )
                    mlMaxHeight=lHeightDestino;

                GridView.LayoutParams layoutParams = new
                        GridView.LayoutParams(lWidthDestino,mlMaxHeight);
                test.setLayoutParams(layoutParams);

            } catch (Throwable ex) {
                JDepuracion.anadirTexto(getClass().getName(), ex);
                JDatosGeneralesP.getDatosGenerales().mensajeFlotante(context,
                        ex.getMessage());
            }
            return test;
        }


    }


    public ViewGroup getContenedor() {
        return this;
    }

    @Override
    public JSTabla getTabla() {
        return this.moSEGUIMIENTO;
    }

    public Object getMenu() {
        return null;
    }

    @Override
    public String getTitulo() {
        return "Foto";
    }

    @Override
    public void rellenarPantalla() throws Exception {

    }


    /**
     * Clears the list and binds the empty adapter before refilling, so photos from a previous
     * record never remain. addFoto then skips rows whose files no longer exist.
     */
    @Override
    public void mostrarDatos() throws Exception {
        moImageAdapter.getListDatos().clear();
        galeria1.setAdapter(moImageAdapter);
        // The document table is taken from the record itself, so photos added by the download loop
        // show here too.
        moDoc=(JTEESEGUIMIENTODOCUMENTOS) moSEGUIMIENTO.getSEGUIMIENTODOCUMENTOS();
        if (moDoc.moveFirst()==true) {
            do {
                // 3: document marked as deleted
                if ( moDoc.getTIPOMODIF().getInteger()!=3)
                    addFoto(moDoc);
            } while(moDoc.moveNext()==true) ;
        }
        // Only offered for existing records that have no photos yet
        btnRecuperar.setVisibility(( moSEGUIMIENTO.getList().getModoTabla()!=2 &&
                                    moSEGUIMIENTO.getTIPOMODIF().getInteger()!=2 &&
                                    moImageAdapter.getListDatos().moveFirst()==false?
                                  View.VISIBLE:View.GONE));
    }

    /**
     * Passes the adapter rows, as returned by clonarFilasListDatos, to the record. Grid changes
     * reach the record only when this runs.
     */
    @Override
    public void establecerDatos() throws Exception {

        JListDatos listDocumentos= JUtilTabla.clonarFilasListDatos(moImageAdapter.getListDatos(),true);
        moSEGUIMIENTO.setDocumentosListPantalla(listDocumentos);
     }

    @Override
    public void habilitarSegunEdicion() throws Exception {

    }

    /**
     * Adds no checks of its own to the base validation.
     */
    @Override
    public boolean validarDatos() throws Exception {
        return super.validarDatos();
    }

    @Override
    public void aceptar() throws Exception {

    }
}
