/*
 * Runs as a background process that walks each row of a JTFORMSEGUIMIENTO list. For each row it
 * calls rellenarFila with the given JConsultaUtil, saves the row and reports progress, stopping
 * early once cancelled.
 */
package cymelin.seguimiento.consultas;

import ListDatos.JListDatos;

import cymelin.seguimiento.consultas.util.JConsultaUtil;

import lanviNix.controlProcesos.JProcesoAccionAbstracX;

public class JTFORMSEGUIMIENTOCarga
  extends JProcesoAccionAbstracX
{
  private JTFORMSEGUIMIENTO moSegui;
  private boolean mbEsperar;
  private JConsultaUtil moUtil;
  private JListDatos moList;
  
  public JTFORMSEGUIMIENTOCarga(JTFORMSEGUIMIENTO poSegui, JConsultaUtil poUtil, boolean pbEsperar)
    throws CloneNotSupportedException
  {
    this.moSegui = poSegui;
    this.mbEsperar = pbEsperar;
    this.moUtil = poUtil;
    // When mbEsperar is true it works directly on the query's own list; otherwise it works on a
    // clone of that list.
    this.moList = (this.mbEsperar ? poSegui.moList : poSegui.moList.Clone());
  }
  
  @Override
  public int getNumeroRegistros()
  {
    return this.moList.size();
  }
  
  @Override
  public void procesar()
    throws Throwable
  {
    if ((this.moList.moveFirst()) && (!this.mbCancelado)) {
      do
      {
        this.mlRegistroActual = this.moList.mlIndex;
        this.moSegui.rellenarFila(this.moList.getFields(), this.moUtil);
        this.moList.update(false);
        // Index 0 also satisfies this test, so collection runs on the first row, then at 10000,
        // 20000 and so on.
        if (this.moList.getIndex() % 10000 == 0) {
          System.gc();
        }
      } while ((!this.mbCancelado) && (this.moList.moveNext()));
    }
    // Drops the references once the loop ends, then sets mbFin to signal completion.
    this.moUtil = null;
    this.moSegui = null;
    System.gc();
    
    this.mbFin = true;
  }
  
  @Override
  public String getTitulo()
  {
    return "Carga de campos auxiliares";
  }
  
  @Override
  public String getTituloRegistroActual()
  {
    return "";
  }
  
  @Override
  public void mostrarMensaje(String psMensaje) {}
}
