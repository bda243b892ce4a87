/*
 * Task that walks a tracking list row by row, filling each row through
 * JTFORMSEGUIMIENTOPDA.rellenarFila and saving it, until the last row or a cancel.
 */
package es.torrinix.medioambiente.cymelin.consultas;

import ListDatos.JListDatos;

import lanviNix.controlProcesos.JProcesoAccionAbstracX;

public class JTFORMSEGUIMIENTOPDACarga extends JProcesoAccionAbstracX {

	private JTFORMSEGUIMIENTOPDA moSegui;
	private boolean mbEsperar;
	private JListDatos moList;
	
	/**
	 * When waiting, it works on the caller's live list; otherwise it works on the result of
	 * moList.Clone().
	 */
	public JTFORMSEGUIMIENTOPDACarga(JTFORMSEGUIMIENTOPDA poSegui, boolean pbEsperar) throws CloneNotSupportedException {
		moSegui=poSegui;
		mbEsperar=pbEsperar;
		if (mbEsperar)
			moList = moSegui.moList;
		else
			moList = moSegui.moList.Clone();
	}
	
	public int getNumeroRegistros() {
		return moList.size();
	}
	/**
	 * Checks mbCancelado only after each saved row, so a cancel takes effect before the next row.
	 * mbFin is set even when the list is empty.
	 */
	public void procesar() throws Throwable {
		if (moList.moveFirst()) { 
			do {
				mlRegistroActual=moList.mlIndex;
				moSegui.rellenarFila(moList.getFields());
				moList.update(false);
			} while (!mbCancelado && moList.moveNext());
		}
		mbFin=true;
	}
	
	
	
	public String getTitulo() {
		return "Carga de campos auxiliares";
	}
	
	
	public String getTituloRegistroActual() {
		return "";
	}
	
	
	public void mostrarMensaje(String psMensaje) {
	}

	
}
