package impresionXML.impresion.excel;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes a list as an Excel (.xls) workbook: one sheet, a first row with the captions of the
 * fields, then one row per row of the list. Numeric fields go as numbers, the rest as text.
 */
public class JExcelListado {
	private final Context moContext;
	private final boolean mbMostrarMensajes;
	private JListDatos moList;
	private String msFichero;

	/** With pbMostrarMensajes, mostrarMensaje shows its text in a Toast on poContext. */
	public JExcelListado(Context poContext, boolean pbMostrarMensajes) {
		moContext = poContext;
		mbMostrarMensajes = pbMostrarMensajes;
	}

	public void setList(JListDatos poList) {
		moList = poList;
	}

	/** The absolute path of the workbook to write. */
	public void setFile(String psFichero) {
		msFichero = psFichero;
	}

	/** Writes the workbook, replacing the file if it exists. */
	public void procesar() throws Exception {
		WritableWorkbook loLibro = Workbook.createWorkbook(new File(msFichero));
		try {
			WritableSheet loHoja = loLibro.createSheet("Listado", 0);
			JFieldDefs loCampos = moList.getFields();
			for (int lCol = 0; lCol < loCampos.size(); lCol++) {
				loHoja.addCell(new Label(lCol, 0, loCampos.get(lCol).getCaption()));
			}
			for (int lFila = 0; lFila < moList.size(); lFila++) {
				IFilaDatos loFila = moList.get(lFila);
				for (int lCol = 0; lCol < loCampos.size(); lCol++) {
					String lsValor = loFila.msCampo(lCol);
					Double ldNumero = loCampos.get(lCol).isNumerico() ? getNumero(lsValor) : null;
					if (ldNumero == null) {
						loHoja.addCell(new Label(lCol, lFila + 1, lsValor));
					} else {
						loHoja.addCell(new Number(lCol, lFila + 1, ldNumero.doubleValue()));
					}
				}
			}
			loLibro.write();
		} finally {
			loLibro.close();
		}
	}

	/** Shows a non-empty psMensaje in a Toast (when built to show messages); any thread. */
	public void mostrarMensaje(final String psMensaje) {
		if (mbMostrarMensajes && psMensaje != null && psMensaje.length() > 0) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					Toast.makeText(moContext, psMensaje, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	private static Double getNumero(String psValor) {
		try {
			return psValor.length() == 0 ? null : Double.valueOf(psValor);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
