/*
 * Checks the device's network state and sends one HTTP request whose body is always written,
 * sharing cookies with the WebView CookieManager. peticionHTTP sends the cookies stored for the
 * URL and adds Basic auth when both credentials are non-empty. It writes the body as UTF-8, then
 * on a 200 response can store the Set-Cookie values and returns the body. Any other status shows
 * an error dialog and returns an empty string.
 */
package lanveRio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.webkit.CookieManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import utiles.JCadenas;

import lanviNix.msgbox.JMsgBox;

public class JUtilAndroid {

    /**
     * Reports true once any network from ConnectivityManager is CONNECTED, and the loop condition
     * stops at that first match; null entries are skipped and an empty array gives false.
     */
    public static boolean verificaConexion(Context ctx ) {
        boolean bConectado= false;

        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] redes = cm.getAllNetworkInfo();

        // recorrer las redes
        for (int i = 0; i < redes.length && !bConectado; i++) {
            // si alguna red tiene conexión, se devuelve true
            if ((redes[i]!= null) && (redes[i].getState() == NetworkInfo.State.CONNECTED)) {
                bConectado = true;
            }
        }
        return bConectado;
    }



    /**
     * Only the Wi-Fi network's state counts here, so a device on mobile data alone gives false.
     */
    public static boolean isConexionWIFI(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return nwInfo.isConnected();
    }


    public static String peticionHTTP(Context ctx,  String sUrlStr, String sContenido, String sMetodo,
                                      boolean bGuardarCookies, String usuario, String password)
            throws Exception
    {
        HttpURLConnection httpconn;
        // Stays empty unless the status is 200, so callers cannot tell an empty 200 body from a
        // failed status by the result alone.
        String sData= "";

        URL url = new URL( sUrlStr);
        httpconn = ( HttpURLConnection )url.openConnection();
        try {
            httpconn.setRequestMethod( sMetodo);
            // The body below is always written, which needs an output connection.
            httpconn.setDoOutput(true);
            CookieManager manager = CookieManager.getInstance();
            // Reads the same store that the Set-Cookie loop below writes to, so cookies saved by
            // one call are sent on later calls to matching URLs.
            String sCookie= manager.getCookie(sUrlStr) ;
            if (sCookie!=null) {
                httpconn.setRequestProperty( "Cookie" , sCookie);
            }

            //Authorization: Basic (cadena_base_64)
            if ( (!JCadenas.isVacio(usuario)) && (!JCadenas.isVacio(password)) ) {
                //user + : + password
                String s=  usuario + ":" + password;
                // NO_WRAP keeps the header value on one line; for example "u:p" encodes to "dTpw".
                byte[] authEncBytes = Base64.encode( s.getBytes("UTF-8") , Base64.NO_WRAP);
                String authStringEnc = new String(authEncBytes);

                httpconn.setRequestProperty("Authorization", "Basic " + authStringEnc);
            }

            BufferedOutputStream doutst = new BufferedOutputStream( httpconn.getOutputStream());
            BufferedWriter pw= new BufferedWriter( new OutputStreamWriter( doutst,"UTF-8"));
            pw.write(sContenido);
            pw.flush();
            pw.close();
            doutst.close();

            httpconn.connect();
            // Blocks until the server answers; an I/O failure here propagates to the caller as an
            // exception.
            int iResult= httpconn.getResponseCode();

            if (iResult== HttpURLConnection.HTTP_OK) {

                if (bGuardarCookies) {
                    Map<String,List<String>> headers = httpconn.getHeaderFields();
                    List<String> cookies = null;
                    // Header names are case-insensitive, and so is this map only on Android.
                    for (String sNombre : headers.keySet()) {
                        if ("Set-Cookie".equalsIgnoreCase(sNombre)) {
                            // If more than one key matches, the last one seen wins.
                            cookies = headers.get(sNombre);
                        }
                    }

                    if (cookies!=null) {
                        for (String cookie : cookies) {
                            // Each cookie is stored against the request URL.
                            CookieManager.getInstance().setCookie(sUrlStr, cookie);
                        }
                    }
                }

                //Parse the result
                BufferedReader br= new BufferedReader(new InputStreamReader( httpconn.getInputStream()));
                try {
                    StringBuilder sb = new StringBuilder();
                    String s;
                    while((s=br.readLine())!=null) {
                        // readLine strips line terminators, so a multi-line body comes back joined
                        // with no separators.
                        sb.append(s);
                    }
                    sData= sb.toString();
                } finally {
                    br.close();
                }
            } else {
                // No exception is thrown here, so the caller only gets the empty sData.
                JMsgBox.mensajeError(ctx, "Error " + httpconn.getResponseCode() + ": " + sMetodo + " " + sUrlStr );
            }
        } finally {
            // Runs even when writing or reading throws, and that exception still reaches the
            // caller.
            httpconn.disconnect();
        }


        return sData;
    }

}
