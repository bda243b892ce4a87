/*
 * Android service that, on a timer ticking every ten minutes, uploads locally stored tracking
 * records and their photo documents to a remote data server. Each tick passes through gates in
 * order: synchronisation enabled in settings, the tick counter in isIntervalo reaching the
 * configured period, the current time inside the configured window, a network connection, and
 * Wi-Fi when Wi-Fi-only is set; only then does subir run. subir walks the pending local rows and
 * inserts, updates or deletes their remote counterparts, then pushes document changes through
 * subirImg. On failure it increments the row's CONTADOR instead of clearing its TIPOMODIF mark.
 * Synced documents are gathered in a shared local table so their files can be removed afterwards,
 * and a notification reports how many records succeeded.
 */
package es.torrinix.medioambiente.cymelin.servicio;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerServidorDatosInternet;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cymelin.seguimiento.tablasExtend.JActBorrarSeguimiento;
import cymelin.seguimiento.tablasExtend.JFOTODOCUMENTOSE;
import cymelin.seguimiento.tablasExtend.JListaElementosFotoSE;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;
import cymelin.seguimiento.tablasExtend.JTEEUSUARIOS;
import cymelin.seguimiento.tablasExtend.JTEEUSUARIOSLISTAPERMISOS;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.R;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEESEGUIMIENTOAndroid;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import utiles.JDateEdu;
import utiles.JDepuracion;

import lanveRio.util.JUtilAndroid;

import lanviNix.JGUIxConfigGlobalModelo;

public class JServicioSubida extends Service {
    /**
     * One Timer means one background thread, so ticks run there one after another and never on the
     * main thread. With fixed-rate scheduling, a run longer than ten minutes makes the delayed
     * ticks fire back to back afterwards, each still passing through isIntervalo.
     */
    private Timer moTimer = new Timer();
    // Binder given to clients
    private final IBinder moBinder = new MyBinder();
    /**
     * Used as the notification id, so each new notification replaces the previous one instead of
     * stacking.
     */
    public static final int APP_ID_NOTIFICATION = 0;
    /**
     * 600000 ms, ten minutes, used both as first delay and as period, so the first check happens
     * ten minutes after onCreate; every interval code below is a multiple of this tick.
     */
    private static final int mclIntervalo = 1000 * 60 * 10;
    /**
     * Codes compared against the configured interval type in isIntervalo; mclIntervalo10 has no
     * case there, so the maximum stays 0 and every tick passes.
     */
    public static final int mclIntervalo10 = 1;
    public static final int mclIntervalo30 = 2;
    public static final int mclIntervalo1hora = 3;
    public static final int mclIntervalo2horas = 4;
    public static final int mclIntervalo12horas = 5;
    public static final int mclIntervalo1Dia = 6;
    /**
     * Ticks seen since the last allowed run; kept across timer runs and reset to 0 each time
     * isIntervalo returns true.
     */
    private int mlContador = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The task logs and swallows every exception because an exception escaping a TimerTask
        // ends the Timer thread and stops all later ticks.
        moTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServicioSincronizar()) {
                        // The counter is checked before the time window, so it advances and resets
                        // even on ticks outside the window or without connection; a run due on
                        // such a tick is lost rather than deferred.
                        if (isIntervalo()) {
                            // Hora valida
                            if (isHorario()) {
                                if (JUtilAndroid.verificaConexion(JServicioSubida.this)){
                                    // When Wi-Fi-only is off the first operand is true and any
                                    // connection suffices; otherwise the connection must be Wi-Fi.
                                    if (!JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServicioSoloWifi() || JUtilAndroid.isConexionWIFI(

                                            JServicioSubida.this )){

                                        subir();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    JDepuracion.anadirTexto(getClass().getName(), e);
                }
            }
        }, mclIntervalo, mclIntervalo);
        // Registers this instance in the shared JDatosGeneralesP holder once the timer is
        // scheduled, so code holding that object can reach the running service.
        JDatosGeneralesP.getDatosGenerales().setServicio(this);
    }

    /**
     * Posts one auto-cancelling notification with the app name as title and the given ticker and
     * text, adding vibration and an LED blinking 300 ms on, 1000 ms off.
     */
    private void notificar(String ticker, String texto) {
        int notID = APP_ID_NOTIFICATION;

        // Build the expanded notification
        Notification.Builder builder = new Notification.Builder(this)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true) // Only alert once for this notification
                .setWhen(System.currentTimeMillis()) // Tell the user when we got the notification

                .setSmallIcon(R.drawable.icono)
                .setTicker(ticker)
                .setContentTitle(getString(R.string.app_name))
                        // Add the message
                .setContentText(texto);

        Notification noti = builder.getNotification();

        noti.defaults |= 0x02; // Vibrate
        noti.defaults |= 0x04; // Luz
        // Plain assignment replaces whatever flags the builder set, leaving only this bit and the
        // lights bit added below.
        noti.flags = 0x10; // AutoCancel

        // A failure while setting the LED fields is ignored so the notification is still posted.
        try {
            noti.ledARGB = 0xFF00FF00;
            noti.ledOnMS = 300;
            noti.ledOffMS = 1000;
            noti.flags |= 0x01; // ShowLights
        } catch (Exception e) {
            // No ha funcionado el led No ponemos nada
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notID, noti);
    }

    /**
     * Returns whether the current hour and minute lie in the configured window, both ends
     * inclusive, with seconds ignored; lbValido means now is at or after the start, lbValido1 that
     * now is at or before the end.
     */
    private boolean isHorario() throws Exception {
        boolean lbValido = false;
        boolean lbValido1 = false;
        JDateEdu loAhora = new JDateEdu();
        JDateEdu loHoraD = JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getServicioHoraDesde();
        JDateEdu loHoraH = JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getServicioHoraHasta();

        if (loAhora.getHora() < loHoraD.getHora()) {

        } else if (loAhora.getHora() == loHoraD.getHora()) {
            if (loAhora.getMinuto() < loHoraD.getMinuto()) {
            } else {
                lbValido = true;
            }
        } else {
            lbValido = true;
        }

        if (loAhora.getHora() > loHoraH.getHora()) {

        } else if (loAhora.getHora() == loHoraH.getHora()) {
            if (loAhora.getMinuto() > loHoraH.getMinuto()) {
            } else {
                lbValido1 = true;
            }
        } else {
            lbValido1 = true;
        }
        // Si el rango cruza la medianoche basta con cumplir una de las dos condiciones
        boolean lbCruzaMedianoche = loHoraH.getHora() < loHoraD.getHora()
                || (loHoraH.getHora() == loHoraD.getHora() && loHoraH.getMinuto() < loHoraD.getMinuto());
        // Example: the window 22:00 to 06:00 crosses midnight; at 23:30 only lbValido holds, which
        // suffices, and at 12:00 neither holds, so false. For 08:00 to 18:00 both must hold, and
        // 18:00 itself still counts. Equal start and end is not a crossing, so only that one
        // minute passes.
        return lbCruzaMedianoche ? (lbValido || lbValido1) : (lbValido && lbValido1);
    }

    /**
     * Allows a run once every llMaximo ten-minute ticks, reading the configured interval type on
     * every call.
     */
    private boolean isIntervalo() throws Exception {
        int llMaximo = 0;

        switch (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getServicioTipoIntervalo()) {
            case mclIntervalo30:
                // 3 * 10 min
                llMaximo = 3;
                break;
            case mclIntervalo1hora:
                // 6 * 10 min
                llMaximo = 6;
                break;
            case mclIntervalo2horas:
                // 12 * 10 min
                llMaximo = 12;
                break;
            case mclIntervalo12horas:
                // 72 * 10 min
                llMaximo = 72;
                break;
            case mclIntervalo1Dia:
                // 144 * 10 min
                llMaximo = 144;
                break;
        }

        // With llMaximo 3 the calls return false, false and then true, so true comes on every
        // third tick. With llMaximo 0 (mclIntervalo10 or any unknown code) every tick returns
        // true. The counter only moves while synchronisation is enabled.
        if (mlContador >= llMaximo - 1) {
            // Because the test is >=, a counter left above a smaller maximum after the setting
            // changes triggers on the next tick and starts again from 0.
            mlContador = 0;
            return true;
        } else {
            mlContador++;
            return false;
        }
    }

    /**
     * Upserts one permission row for the user under the fixed object name ObjetoServidor: the row
     * matched by user, object and action is reused, or a new one is added when none exists. A
     * failed update is only logged, not thrown, so subir carries on.
     */
    private void guardarParametro(IServerServidorDatos loServer,
                                  String lsCodUsuario,
                                  String lsAccion, boolean lbValor) throws Exception {
        JTEEUSUARIOSLISTAPERMISOS loDatos = JTEEUSUARIOSLISTAPERMISOS.getTabla(lsCodUsuario,
                "ObjetoServidor", lsAccion, loServer);

        // When no row is stored, the field values set below fill the newly added one.
        if (!loDatos.moveFirst()) {
            loDatos.moList.addNew();
        }
        loDatos.getCODIGOUSUARIO().setValue(lsCodUsuario);
        loDatos.getACCION().setValue(lsAccion);
        loDatos.getACTIVOSN().setValue(lbValor);
        loDatos.getOBJETO().setValue("ObjetoServidor");
        IResultado loResultado = loDatos.moList.update(true);
        if (!loResultado.getBien())
            JDepuracion.anadirTexto(getClass().getName(), loResultado.getMensaje());
    }

    /**
     * Copies two notification settings from the device into the server-side permission table for
     * this user, before any record is uploaded.
     */
    private void guardarParametros(IServerServidorDatos loServer, String lsCodUsuario) throws Exception {
        guardarParametro(loServer, lsCodUsuario,
                "NotificarValidaciones",
                JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServidorMensajesValidacion());
        guardarParametro(loServer, lsCodUsuario,
                "NotificarEnmiendas",
                JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServidorNotificacionEnmienda());
    }

    /**
     * Synchronized, so a direct call and a timer tick cannot upload on this instance at the same
     * time; borrarDoc and subirImg take the same lock, re-entered from here.
     */
    public synchronized void subir() throws Exception {
        JTEESEGUIMIENTO loTablaLocalMaestra = new JTEESEGUIMIENTO(JDatosGeneralesP.getDatosGenerales().getServer());
        // Selects the local rows to send; when none match, the method ends without contacting the
        // remote server.
        loTablaLocalMaestra.recuperarFiltradosNormal(new JListDatosFiltroElem(-3,
                66, ""), false);
        JTEESEGUIMIENTO loTablaExt;
        JTEESEGUIMIENTO loTablaLocal;
        JTEEUSUARIOS loTablaUsuario;
        String lsCod;
        int nExitos = 0;
        if (loTablaLocalMaestra.moveFirst()) {
            JServerServidorDatosInternet loServerRed = JDatosGeneralesP.getDatosGenerales().getServerInternet();
            loTablaLocal = new JTEESEGUIMIENTO(loServerRed);
            loTablaLocal.getFields().remove(67);
            // Collects, across all records of this run, the documents that end up synchronised, so
            // borrarImg can delete their files after the loop.
            JTEESEGUIMIENTODOCUMENTOS loTablaFotosLocales = new JTEESEGUIMIENTODOCUMENTOS(
                    JDatosGeneralesP.getDatosGenerales().getServer());
            // User row looked up on the remote server by the login from settings; its code and
            // login are stamped on every uploaded record.
            loTablaUsuario = JTEEUSUARIOS.getTablaLogin(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getLOGIN(), loServerRed);
            guardarParametros(loServerRed, loTablaUsuario.getCODIGOUSUARIO().getString());
            do {
                // Without an external code the record was never linked to a remote one, so an
                // empty table is used and moveFirst below returns false.
                if (loTablaLocalMaestra.getCODIGOSEGUIMIENTOEXT().isVacio()) {
                    loTablaExt = new JTEESEGUIMIENTO(loServerRed);
                } else {
                    loTablaExt = JTEESEGUIMIENTOAndroid.getTablaExt(loTablaLocalMaestra.getCODIGOSEGUIMIENTOEXT().getString(),
                            loTablaUsuario.getCODIGOUSUARIO().getString(), loServerRed);
                }

                // Only remote records that are missing or still of type mclOrigenNoValidado may be
                // written or deleted from the device; for any other type a non-deleted local row
                // keeps its mark and is not counted in nExitos.
                if (loTablaExt.moveFirst() && loTablaExt.getCODIGOTIPO().getInteger() != JTEEAUXILIARES.mclOrigenNoValidado) {
                    // Ya existe en el servidor: si esta eliminado solo se borra en local
                    if (loTablaLocalMaestra.getTIPOMODIF().getInteger() == 3) {
                        borrarDoc(loTablaLocalMaestra);
                        JActBorrarSeguimiento loAccion = new JActBorrarSeguimiento(
                                loTablaLocalMaestra.getCODIGOSEGUIMIENTO().getString(),
                                JDatosGeneralesP.getDatosGenerales().getCodUsuario());
                        IResultado loRes = loTablaLocalMaestra.moList.moServidor.ejecutarServer(loAccion);
                        loRes.getBien();
                    }
                } else {
                    if (loTablaLocalMaestra.getTIPOMODIF().getInteger() != 3) {
                        boolean lbExito;
                        boolean lbNuevo;

                        if (loTablaExt.moveFirst()) {
                            lbNuevo = false;
                        } else {
                            loTablaExt.addNew();
                            lbNuevo = true;
                        }

                        // Since pasarDatos copies the local values onto the remote row, the remote
                        // key is saved here and put back below, while a new remote row gets an
                        // empty key.
                        lsCod = loTablaExt.getCODIGOSEGUIMIENTO().getString();
                        loTablaLocalMaestra.pasarDatos(loTablaExt);
                        loTablaExt.setMaestro(null);
                        // The remote copy carries no pending-change mark, and its owner and
                        // contact fields are set to the logged-in user whatever the local row
                        // held.
                        loTablaExt.getTIPOMODIF().setValue("");
                        loTablaExt.getCODIGOSEGUIMIENTOEXT().setValue(loTablaLocalMaestra.getCODIGOSEGUIMIENTOEXT().getString());
                        loTablaExt.getCODIGOUSUARIOEXT().setValue(loTablaUsuario.getCODIGOUSUARIO().getString());
                        loTablaExt.getCODIGOUSUARIO().setValue(loTablaUsuario.getCODIGOUSUARIO().getString());
                        loTablaExt.getOTROUSUARIOCONTACTO().setValue(loTablaUsuario.getLOGIN().getString());
                        loTablaExt.getOTROUSUARIO().setValue(loTablaUsuario.getLOGIN().getString());
                        if (lbNuevo) {
                            loTablaExt.getCODIGOSEGUIMIENTO().setValue("");
                        } else {
                            loTablaExt.getCODIGOSEGUIMIENTO().setValue(lsCod);
                        }
                        // Success counts towards the notification and lets the documents be sent;
                        // failure increments CONTADOR and keeps TIPOMODIF, so the row stays
                        // pending.
                        IResultado loResultado = loTablaExt.guardar();
                        if (loResultado.getBien()) {
                            lbExito = true;
                            nExitos++;
                        } else {
                            lbExito = false;
                            JDepuracion.anadirTexto(getClass().getName(), loResultado.getMensaje());
                        }
                        if (lbExito) {
                            // Documents go only after the record itself is saved, linked to the
                            // saved remote row loTablaExt.
                            subirImg(loTablaLocalMaestra, loTablaExt, loTablaFotosLocales, loServerRed);
                            loTablaLocalMaestra.getTIPOMODIF().setValue("");
                            // Clearing TIPOMODIF marks the local row as synchronised.
                            loTablaLocalMaestra.update(true);
                        } else {
                            loTablaLocalMaestra.getCONTADOR().setValue(loTablaLocalMaestra.getCONTADOR().getInteger() + 1);
                            loTablaLocalMaestra.update(true);
                        }
                    } else {
                        boolean lbExito;

                        // A deletion with no remote record counts as done, since there is nothing
                        // to remove on the server, but it is not added to nExitos.
                        if (loTablaExt.moveFirst()) {
                            IResultado loResultado = loServerRed.ejecutarServer(new JActBorrarSeguimiento(
                                    loTablaExt.getCODIGOSEGUIMIENTO().getString(),
                                    JDatosGeneralesP.getDatosGenerales().getCodUsuario()));
                            if (!loResultado.getBien()) {
                                lbExito = false;
                                JDepuracion.anadirTexto(getClass().getName(), loResultado.getMensaje());
                            } else {
                                lbExito = true;
                                nExitos++;
                            }
                        } else {
                            lbExito = true;
                        }

                        if (lbExito) {
                            // Local documents and their files go first, then the record is deleted
                            // through the local server.
                            borrarDoc(loTablaLocalMaestra);
                            JActBorrarSeguimiento loAccion = new JActBorrarSeguimiento(
                                    loTablaLocalMaestra.getCODIGOSEGUIMIENTO().getString(),
                                    JDatosGeneralesP.getDatosGenerales().getCodUsuario());
                            IResultado loRes = loTablaLocalMaestra.moList.moServidor.ejecutarServer(loAccion);
                            loRes.getBien();
                            // Esta borrado en local. Sea como sea
                        } else {
                            loTablaLocalMaestra.getCONTADOR().setValue(loTablaLocalMaestra.getCONTADOR().getInteger() + 1);
                            loTablaLocalMaestra.update(true);
                        }
                    }
                }
            } while (loTablaLocalMaestra.getList().size() > 0 && loTablaLocalMaestra.moveNext());
            // Runs once after all records, deleting the files and rows that subirImg gathered in
            // loTablaFotosLocales.
            if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServicioBorrarImgSincro()) {
                borrarImg(loTablaFotosLocales);
            }
            // No notification is posted when nothing was saved or deleted remotely.
            if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServicioConfirmacionEnvio() && nExitos > 0) {
                notificar("Confirmación envío", "Se han sincronizado " + String.valueOf(nExitos) + " datos con el servidpr");
            }
        }
    }

    /**
     * Deletes every document row of a record along with its file, on the record's own server. Each
     * borrar removes the current row, so moveFirst reaches the next one; the result of File.delete
     * is not checked, so a missing file does not stop the row removal.
     */
    private synchronized void borrarDoc(JTEESEGUIMIENTO loTablaLocalMaestra) throws Exception {
        JTEESEGUIMIENTODOCUMENTOS loDocs = JTEESEGUIMIENTODOCUMENTOS.getTabla(
                loTablaLocalMaestra.getCODIGOSEGUIMIENTO().getString(),
                loTablaLocalMaestra.moList.moServidor);
        File loFile;
        while (loDocs.moveFirst()) {
            loFile = new File(loDocs.getRUTA().getString());
            loFile.delete();
            loDocs.moList.borrar(true);
        }
    }

    /**
     * Sends each pending document change of one record in its own upload.ctrl request, then copies
     * the documents that are now unmarked into loTablaFotosLocales. TIPOMODIF 2 is a new document,
     * sent only when its file exists; 3 is a deleted one, sent with its document code.
     */
    private synchronized void subirImg(JTEESEGUIMIENTO loTablaLocalMaestra,
                                       JTEESEGUIMIENTO loTablaExt,
                                       JTEESEGUIMIENTODOCUMENTOS loTablaFotosLocales,
                                       JServerServidorDatosInternet loServerRed) throws Exception {
        JTEESEGUIMIENTODOCUMENTOS loDocs = JTEESEGUIMIENTODOCUMENTOS.getTabla(
                loTablaLocalMaestra.getCODIGOSEGUIMIENTO().getString(),
                loTablaLocalMaestra.moList.moServidor);
        boolean lbRepetir;
        JListaElementosFotoSE ldatos;

        if (loDocs.moveFirst()) {
            do {
                boolean lb1 = false;
                lbRepetir = false;
                ldatos = new JListaElementosFotoSE();
                // An exception while building the request is shown and logged, and lb1 stays
                // false, so that document is skipped and keeps its mark.
                try {

                    // Documento nuevo
                    if (loDocs.getTIPOMODIF().getInteger() == 2) {
                        // A new document whose path is empty or whose file is gone is not sent and
                        // keeps TIPOMODIF 2.
                        if (!loDocs.getRUTA().isVacio() && new File(loDocs.getRUTA().getString()).exists()) {
                            JFOTODOCUMENTOSE loAcc = new JFOTODOCUMENTOSE();
                            loAcc.rellenar(loTablaExt, loDocs, null, false);
                            ldatos.add(loAcc);
                            lb1 = true;
                        } else {
                            lb1 = false;
                        }
                    } else {
                        lb1 = false;
                    }


                    // Documento eliminado
                    if (loDocs.getTIPOMODIF().getInteger() == 3) {
                        JFOTODOCUMENTOSE loAcc = new JFOTODOCUMENTOSE();
                        loAcc.rellenar(loTablaExt, loDocs, loDocs.getCODIGODOCUMENTO().getString(), true);
                        ldatos.add(loAcc);
                        lb1 = true;
                    }
                } catch (Exception e) {
                    // Mostrar msg
                    JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla().mensajeErrorYLog(null, e, null);
                }

                if (lb1) {
                    // The reply is read with recibirObjeto from what enviarObjeto returned and
                    // cast to IResultado; a failed result is only logged, leaving the document
                    // marked.
                    Object loObj = loServerRed.enviarObjeto("upload.ctrl", ldatos);
                    loObj = loServerRed.recibirObjeto(loObj);

                    IResultado loRes = (IResultado) loObj;
                    if (loRes.getBien()) {
                        if (loDocs.getTIPOMODIF().getInteger() == 3) {
                            loDocs.moList.borrar(true);
                            // Tras borrar, se vuelve a procesar la fila actual sin avanzar
                            lbRepetir = true;
                        } else {
                            // A sent new document is marked as synchronised by clearing TIPOMODIF.
                            loDocs.getTIPOMODIF().setValue("");
                            loDocs.update(true);
                        }
                    } else {
                        JDepuracion.anadirTexto(getClass().getName(), loRes.getMensaje());
                    }
                }
            } while (lbRepetir || loDocs.moveNext());
        }

        // Second pass over the same documents: every unmarked one, including any synced in earlier
        // runs, is copied into the shared table.
        if (loDocs.moveFirst()) {
            do {
                if (loDocs.getTIPOMODIF().isVacio()) {
                    loTablaFotosLocales.moList.addNew();
                    // The new row is filled with the current document row's values.
                    loTablaFotosLocales.moList.getFields().cargar(loDocs.moList.moFila());
                    loTablaFotosLocales.update(false);
                }
            } while (loDocs.moveNext());
        }
    }

    /**
     * Deletes files and rows from the front of the table while the first row is unmarked, so a
     * marked row at the front ends the loop; the rows copied in by subirImg are all unmarked.
     */
    private void borrarImg(JTEESEGUIMIENTODOCUMENTOS loTablaFotosLocales) {
        File loFile;
        while (loTablaFotosLocales.moveFirst() && loTablaFotosLocales.getTIPOMODIF().isVacio()) {
            loFile = new File(loTablaFotosLocales.getRUTA().getString());
            loFile.delete();
            loTablaFotosLocales.moList.borrar(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks; a run already in progress finishes.
        if (moTimer != null) {
            moTimer.cancel();
        }
    }

    /**
     * Binder used by clients to get this service.
     */
    public class MyBinder extends Binder {
        /**
         * Lets a bound client in the same package call methods such as subir on the running
         * instance.
         */
        JServicioSubida getService() {
            return JServicioSubida.this;
        }
    }

    /**
     * Every bind receives the same binder, whatever the intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return moBinder;
    }
}
