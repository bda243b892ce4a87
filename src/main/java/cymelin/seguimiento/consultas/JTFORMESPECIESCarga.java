/*
 * A cancellable process that walks a species list and calls JTFORMESPECIES.rellenarFila on each
 * row, saving each row as it goes. When it is waited on, it shares the query's own list. When it
 * runs in the background, it works on a clone.
 */
package cymelin.seguimiento.consultas;

import ListDatos.JListDatos;

import lanviNix.controlProcesos.JProcesoAccionAbstracX;

class JTFORMESPECIESCarga extends JProcesoAccionAbstracX {
  private JTFORMESPECIES moEsp;
  private JListDatos moList;
  private final boolean mbEsperar;
  JTFORMESPECIESCarga(JTFORMESPECIES poEsp,boolean pbEsperar) throws CloneNotSupportedException {
    this.moEsp=poEsp;
    mbEsperar = pbEsperar;
    if (pbEsperar)
    {
      moList=moEsp.moList;
    }
    else
    {
      // The background case gets its own clone so that its cursor moves are kept off the list the
      // query exposes.
      moList=moEsp.moList.Clone();
    }
  }
  // Implementación de eventos
  public int getNumeroRegistros() {
    return moList.size();
  }
  public void mostrarMensaje(String psMensaje) {
  }

  @Override
  public void procesar() throws Throwable {

    // An empty list does nothing. Cancellation is checked only after a row is saved, so a cancel
    // stops the loop once the current row is finished.
    if (moList.moveFirst()) {
      do {
        moEsp.rellenarFila(moList.getFields());
        moList.update(false);
      } while (!mbCancelado && moList.moveNext() );
    }

  }
  @Override
  public String getTitulo() {
    return "Carga de campos auxiliares";
  }

  @Override
  public String getTituloRegistroActual() {
    return "";
  }

}
