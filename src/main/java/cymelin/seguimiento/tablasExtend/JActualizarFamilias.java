/*
 * Runs a server-side job that saves species family rows and pushes each family's class and order
 * into the species and genus tables. setDatos must be called first, because ejecutar works on the
 * table it creates: a copy of the caller's family list built with a null argument, which ejecutar
 * then attaches to the server it receives. For each family, the family row is saved, then ESPECIES
 * and ESPECIESGENEROS are updated, and the job stops at the first failure.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizar;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDefs;

public class JActualizarFamilias extends JServerEjecutarAbstract {
  private static final long serialVersionUID = 110002L;
  private JTEEESPECIESFAMILIAS moFamilias;
  
  public void setDatos(JTEEESPECIESFAMILIAS paFamilia) throws Exception {
    // creo un list datos para no cambiar el LD que viene cargado
    moFamilias = new JTEEESPECIESFAMILIAS(null);
    JUtilTabla.clonarEjecutarServer(paFamilia.moList, moFamilias.moList);
  }
  
  @Override
  public IResultado ejecutar(IServerServidorDatos paServidorDatos) throws Exception {
    // Every step's result is added into ires. The do-while condition checks getBien after each
    // family, so the first failing step ends the loop and the returned result carries that
    // failure. An empty family list returns a successful result without touching the server.
    JResultado ires = new JResultado("", true);
    moFamilias.setServidor(paServidorDatos);
    JTEEESPECIESGENEROS jtGeneros = moFamilias.getGeneros();
    JTEEESPECIES jtEspecies = moFamilias.getEspecies();
    if (moFamilias.getList().moveFirst()) {
      paServidorDatos.clearCache();
      do {
        ires.addResultado(moFamilias.update(true));// anexo los datos
        if (ires.getBien()) {
          // anexo los datos a la tabla de especies
          jtEspecies.getCLASE().setValue(moFamilias.getCLASE().getString());
          jtEspecies.getORDEN().setValue(moFamilias.getORDEN().getString());
          jtEspecies.getFAMILIA().setValue(moFamilias.getFAMILIA().getString());
          // FAMILIA is flagged as principal so that it serves as the key of the update, and CLASE
          // and ORDEN are the values written. The genus block below repeats this for
          // ESPECIESGENEROS.
          jtEspecies.getFAMILIA().setPrincipalSN(true);
          JFieldDefs camposAct = new JFieldDefs();
          camposAct.addField(jtEspecies.getCLASE());
          camposAct.addField(jtEspecies.getORDEN());
          camposAct.addField(jtEspecies.getFAMILIA());
          ires.addResultado(paServidorDatos.ejecutarServer(new JActualizar(camposAct,
              "ESPECIES", 1, "", "", "")));
        }
        if (ires.getBien()) {
          // anexo los datos a la tabla de generos
          jtGeneros.getCLASE().setValue(moFamilias.getCLASE().getString());
          jtGeneros.getORDEN().setValue(moFamilias.getORDEN().getString());
          jtGeneros.getFAMILIA().setValue(moFamilias.getFAMILIA().getString());
          jtGeneros.getFAMILIA().setPrincipalSN(true);
          JFieldDefs camposAct = new JFieldDefs();
          camposAct.addField(jtGeneros.getCLASE());
          camposAct.addField(jtGeneros.getORDEN());
          camposAct.addField(jtGeneros.getFAMILIA());
          ires.addResultado(paServidorDatos.ejecutarServer(new JActualizar(camposAct,
              "ESPECIESGENEROS", 1, "", "", "")));
        }
      } while (moFamilias.getList().moveNext() && ires.getBien());
    }
    return ires;
  }
  
}
