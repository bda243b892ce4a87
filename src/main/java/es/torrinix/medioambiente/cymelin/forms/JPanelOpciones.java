/*
 * Android options panel that moves connection, sync-service and schedule settings between its
 * widgets and the shared settings object reached through
 * JDatosGeneralesP.getDatosGenerales().getDatosGenerales(). rellenarPantalla loads six fixed
 * interval rows into the spinner, mostrarDatos copies each stored setting into its widget, and
 * establecerDatos writes every widget back as a string under a fixed key. Both buttons call
 * establecerDatos first, so the background work sees the values just typed, then queue a process
 * on the shared thread group. Errors while building the panel or queuing work are shown in a
 * message box, not rethrown.
 */
package es.torrinix.medioambiente.cymelin.forms;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.R;

import lanveRio.util.JGUIAndroid;

import lanviNix.controlProcesos.JProcesoAccionAbstracX;
import lanviNix.formsGenericos.edicion.JPanelGENERALBASE;
import lanviNix.msgbox.JMsgBox;

public class JPanelOpciones extends JPanelGENERALBASE
{
    private CheckBox chkSincronizarSN;
    private CheckBox chkNotifEnmienda;
    private CheckBox chkRecibirMensajes;
    private Button btnSincronizar;
    private EditText txtLogin;
    private EditText txtPassword;
    private EditText txtServidor;
    private Button btnComprobar;
    private TimePicker timePickerDesde;
    private TimePicker timePickerHasta;
    private CheckBox chkBorrarImgSincro;
    private CheckBox chkWIFI;
    private Spinner cmbIntervalo;
    private CheckBox chkConfirmacionEnvio;

    public JPanelOpciones(Context context)
    {
        super(context);
        //Hay que cargar el layout antes de iniciar componentes, porque esto último los recupera
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to the panel itself, which is what
        // lets findViewById on this panel resolve them in initComponents.
        mInflater.inflate(R.layout.jformopciones,this);
        try 
        {
            initComponents();
        }
        catch (Throwable ex) 
        {
            // Reported, not thrown, so the panel is still constructed; any widget not yet bound
            // stays null and later calls that use it would fail.
            JDatosGeneralesP.getDatosGenerales().mensajeError(context, ex);
        }
    }
    private void initComponents() 
    {
        // Each cast must match the widget type in the layout; a wrong type throws
        // ClassCastException, which the constructor's catch reports.
        txtServidor = (EditText) findViewById(R.id.txtServidor);
        txtLogin = (EditText) findViewById(R.id.txtLogin);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        btnComprobar = (Button) findViewById(R.id.btnComprobar);
        btnSincronizar = (Button) findViewById(R.id.btnSincronizar);
        chkWIFI = (CheckBox) findViewById(R.id.chkWIFI);
        chkBorrarImgSincro = (CheckBox) findViewById(R.id.chkBorrarImgSincro);
        chkSincronizarSN = (CheckBox) findViewById(R.id.chkSincronizarSN);
        timePickerDesde = (TimePicker) findViewById(R.id.timePickerDesde);
        timePickerHasta = (TimePicker) findViewById(R.id.timePickerHasta);
        chkRecibirMensajes = (CheckBox) findViewById(R.id.chkRecibirMensajes);
        chkNotifEnmienda = (CheckBox) findViewById(R.id.chkNotifEnmienda);
        chkConfirmacionEnvio = (CheckBox) findViewById(R.id.chkConfirmacionEnvio);
        cmbIntervalo = (Spinner) findViewById(R.id.cmbIntervalo);
        // Both listeners only delegate, so the click logic lives in the two ...ActionPerformed
        // methods below.
        btnComprobar.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                btnComprobarActionPerformed();
            }
        });
        btnSincronizar.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                btnSincronizarActionPerformed();
            }
        });
    }

    private void btnSincronizarActionPerformed()
    {
        try
        {
            // Stores the edited values before the upload is queued; if storing throws, nothing is
            // queued and the catch shows the error.
            establecerDatos();
            JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(new JProcesoAccionAbstracX(getContext())
            {
                @Override
                public void procesar() throws Throwable
                {
                    // Runs through the shared process queue rather than on the click itself; the
                    // upload is done by the shared service object.
                    JDatosGeneralesP.getDatosGenerales().getServicio().subir();
                }

                @Override
                public void mostrarMensaje(String mensaje)
                {
                    // The mensaje argument is ignored; a fixed completion text is always shown.
                    JMsgBox.mensajeInformacion(JPanelOpciones.this.getContext(), "Sincronizaci\u00f3n terminada");
                }

                @Override
                public int getNumeroRegistros()
                {
                    // Returns 0, so this process gives no record count.
                    return 0;
                }

                @Override
                public String getTitulo()
                {
                    return "Actualizando datos en servidor";
                }
            });
        }
        catch(Throwable th)
        {
            JMsgBox.mensajeError(getContext(), th);
        }
    }
    private void btnComprobarActionPerformed()
    {
        try
        {
            // Same order as the sync button: settings such as server and login are stored first so
            // the refresh uses the values just entered.
            establecerDatos();
            JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(new JProcesoAccionAbstracX(getContext())
            {
                @Override
                public void procesar() throws Throwable
                {
                    JDatosGeneralesP.getDatosGenerales().lanzaActualizarEstructuraYDatosEsperar();
                }

                @Override
                public void mostrarMensaje(String mensaje)
                {
                    // As in the sync process, the passed text is ignored and a fixed success text
                    // is shown.
                    JMsgBox.mensajeInformacion(JPanelOpciones.this.getContext(), "Comprobacion correcta");
                }

                @Override
                public int getNumeroRegistros()
                {
                    return 0;
                }

                @Override
                public String getTitulo()
                {
                    return "Actualizando estructura y datos generales";
                }
            });
        }
        catch(Throwable th)
        {
            JMsgBox.mensajeError(getContext(),th);
        }
    }
    @Override
    public void rellenarPantalla() throws Exception
    {
        //Rellena el combo
        JListDatos listCombo=new JListDatos(null,"",new String []{"",""},new int []{0,0},new int []{0});
        // Each row is [code, label]; codes 1 to 6 are kept as strings and are what gets stored,
        // not the label.
        listCombo.add(new JFilaDatosDefecto(new String[]{String.valueOf(1),"10 minutos"}));
        listCombo.add(new JFilaDatosDefecto(new String[]{String.valueOf(2),"30 minutos"}));
        listCombo.add(new JFilaDatosDefecto(new String[]{String.valueOf(3),"1 hora"}));
        listCombo.add(new JFilaDatosDefecto(new String[]{String.valueOf(4),"2 horas"}));
        listCombo.add(new JFilaDatosDefecto(new String[]{String.valueOf(5),"12 horas"}));
        listCombo.add(new JFilaDatosDefecto(new String[]{String.valueOf(6),"1 d\u00eda"}));
        // Column 1 (the label) is shown and column 0 (the code) is the row key, so picking "1
        // hora" makes the stored interval "3".
        JGUIAndroid.cmbAsignar(cmbIntervalo, listCombo, new int[]{1}, new int[]{0}, android.R.layout.simple_spinner_dropdown_item,true);
    }

    @Override
    public void mostrarDatos() throws Exception
    {
        txtLogin.setText(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getLOGIN());
        txtPassword.setText(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getPASSWORD());
        txtServidor.setText(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getSERVIDOR());
        chkWIFI.setChecked(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServicioSoloWifi());
        chkBorrarImgSincro.setChecked(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServicioBorrarImgSincro());
        chkConfirmacionEnvio.setChecked(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServicioConfirmacionEnvio());
        chkSincronizarSN.setChecked(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServicioSincronizar());
        chkNotifEnmienda.setChecked(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServidorNotificacionEnmienda());
        chkRecibirMensajes.setChecked(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isServidorMensajesValidacion());
        // Builds the row key as the stored interval code followed by
        // JFilaDatosDefecto.mcsSeparacion1, matching the key formed from column 0 in
        // rellenarPantalla; interval 5 selects "12 horas". rellenarPantalla must have run first or
        // there is no row to select.
        JGUIAndroid.cmbSeleccionar(cmbIntervalo,String.valueOf(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getServicioTipoIntervalo())+JFilaDatosDefecto.mcsSeparacion1);
        // Hours and minutes are set separately from the stored start and end times; TimePicker
        // hours are 0 to 23.
        timePickerDesde.setCurrentHour(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getServicioHoraDesde().getHora());
        timePickerDesde.setCurrentMinute(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getServicioHoraDesde().getMinuto());
        timePickerHasta.setCurrentHour(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getServicioHoraHasta().getHora());
        timePickerHasta.setCurrentMinute(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getServicioHoraHasta().getMinuto());
    }

    @Override
    public void establecerDatos() throws Exception
    {
        // Every setting is written as a string under a fixed key; checkboxes become "1" or "0",
        // and mostrarDatos reads the same settings back through typed getters.
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("LOGIN", txtLogin.getText().toString());
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("PASSWORD", txtPassword.getText().toString());
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("SERVIDOR", txtServidor.getText().toString());
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("SOLOWIFI", chkWIFI.isChecked()?"1":"0");
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("BorrarImgSincro", chkBorrarImgSincro.isChecked()?"1":"0");
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("Servicio.ConfirmacionEnvio", chkConfirmacionEnvio.isChecked()?"1":"0");
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("Servicio.Sincronizar", chkSincronizarSN.isChecked()?"1":"0");
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("Servidor.NotificacionEnmienda", chkNotifEnmienda.isChecked()?"1":"0");
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("Servidor.MensajesValidacion", chkRecibirMensajes.isChecked()?"1":"0");
        // Stores the code in column 0 of the selected row, for example "6" when "1 día" is chosen.
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("Servicio.Intervalo", JGUIAndroid.cmbGetFilaActual(cmbIntervalo).msCampo(0));
        // Integers are joined without zero padding, so 8:05 is stored as "8:5" and 14:30 as
        // "14:30".
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("Servicio.HoraDesde", timePickerDesde.getCurrentHour()+":"+timePickerDesde.getCurrentMinute());
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setValor("Servicio.HoraHasta", timePickerHasta.getCurrentHour()+":"+timePickerHasta.getCurrentMinute());
    }

    /**
     * No widget changes its enabled state with the edit mode.
     */
    @Override
    public void habilitarSegunEdicion() throws Exception
    {}

    public Object getMenu()
    {
        // Returns null, so the panel offers no menu.
        return null;
    }

    @Override
    public JSTabla getTabla()
    {
        // No table backs this panel; its values go straight into the shared settings object.
        return null;
    }

    public ViewGroup getContenedor()
    {
        // The panel is its own container, holding the inflated layout.
        return this;
    }

    /**
     * Empty: accepting writes nothing here; settings reach the shared object only through
     * establecerDatos, as the two buttons do.
     */
    @Override
    public void aceptar() throws Exception
    {}

    /**
     * Empty: cancelling does not restore values already written by establecerDatos.
     */
    @Override
    public void cancelar() throws Exception
    {}

    @Override
    public String getTitulo()
    {
        return "Opciones";
    }
}
