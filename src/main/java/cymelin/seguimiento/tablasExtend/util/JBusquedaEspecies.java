/*
 * Resolves a taxonomic name, given by rank or as one full name, to a species code from the species
 * table. The server constructors load the species and synonym tables once and sort them.
 * getCodigoEspecie filters the species list by rank and walks the sorted matches to settle on one
 * code. While no code is found, it falls back to the synonym table, then the common-name column,
 * then the synonym column. Each lookup sets a filter on the shared lists and clears it afterwards,
 * so calls share list state and cursor.
 */
package cymelin.seguimiento.tablasExtend.util;

import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroConj;

import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESSINONIMOS;

import utiles.JCadenas;

import utilesLogicaDifusa.JListDatosFiltroElemLD;

public class JBusquedaEspecies {

	private JTEEESPECIES moEspecies;

	private JTEEESPECIESSINONIMOS moEspeciesSinonimos;

	private boolean mbBusquedaSino = true;

	private boolean mbBusquedaComun = true;

	/**
	 * Leaves both tables null; getCodigoEspecie needs an instance built with a server.
	 */
	public JBusquedaEspecies() {

	}

	public JBusquedaEspecies(IServerServidorDatos poServer) throws Exception {

		moEspecies = new JTEEESPECIES(poServer);

		moEspecies.recuperarTodosNormal(JTEEESPECIES.getPasarCache());

		// This order keeps the rows of one family and genus together, which lets the matching loop
		// stop as soon as family or genus changes.
		moEspecies.moList.ordenar(new int[] {
				JTEEESPECIES.lPosiFAMILIA, JTEEESPECIES.lPosiGENERO,
				JTEEESPECIES.lPosiESPECIE, JTEEESPECIES.lPosiSUBESPECIE,
				JTEEESPECIES.lPosiVARIEDAD });

		moEspeciesSinonimos = new JTEEESPECIESSINONIMOS(poServer);

		moEspeciesSinonimos.recuperarTodosNormal(JTEEESPECIESSINONIMOS
				.getPasarCache());

		// Sorted on column 2, the column the synonym-table fallback searches and filters.
		moEspeciesSinonimos.moList.ordenar(2);

	}

	/**
	 * Loads the tables as the server constructor does, then sets the fallback switches.
	 */
	public JBusquedaEspecies(IServerServidorDatos poServer, boolean pbBusquedaSino, boolean pbBusquedaComun) throws Exception {
		this(poServer);
		mbBusquedaComun = pbBusquedaComun;
		mbBusquedaSino = pbBusquedaSino;
	}

	public String getCodigoEspecie(String psFamilia, String psGenero,
			String psEspecie, String psSubespecie, String psVariedad) {

		return getCodigoEspecie(psFamilia, psGenero, psEspecie, psSubespecie,
				psVariedad, null);

	}

	/**
	 * Returns the code, or an empty string when nothing matches or several rows match equally.
	 * psFamilia must be non-null, as it is dereferenced first.
	 */
	public String getCodigoEspecie(String psFamilia, String psGenero,
			String psEspecie, String psSubespecie, String psVariedad,
			ILog poLog) {

		String sGenero = psGenero;
		String sEspecie = psEspecie;
		String sSubespecie = psSubespecie;
		String sVariedad = psVariedad;

		boolean bFamiliaVacia = false;

		if (psFamilia.equals("") && psGenero.equals("")
				&& (!psEspecie.equals(""))) {

			// Sin familia ni genero: se descompone el nombre completo de la especie
			String sTemp = psEspecie.replaceAll("  ", " ");

			// The name is split on spaces: "Rosa canina var. dumalis" gives genus "Rosa" and
			// species "canina", and since the third word contains "var." the fourth becomes the
			// variety.
			JFilaDatosDefecto oFila = new JFilaDatosDefecto(
					JFilaDatosDefecto.moArrayDatos(sTemp + " ", ' '));

			sGenero = oFila.msCampo(0).trim();
			sEspecie = oFila.msCampo(1).trim();

			// A third word without "var." becomes the subspecies, but only when none was passed.
			if (psSubespecie.equals("") && oFila.mlNumeroCampos() > 2) {
				if (oFila.msCampo(2).indexOf("var.") >= 0
						|| oFila.msCampo(2).indexOf("var.") >= 0) {
					sVariedad = oFila.msCampo(3);
				} else {
					sSubespecie = oFila.msCampo(2);
				}
			}

			bFamiliaVacia = true;

		} else {
			if (psFamilia.equals("")) {
				bFamiliaVacia = true;
			}
		}

		boolean bFamilia = (psFamilia != null && !psFamilia.equals(""));

		String sCodigo = "";
		try {

			JListDatosFiltroElemLD oFiltroLDF = new JListDatosFiltroElemLD(70,
					true, JTEEESPECIES.lPosiFAMILIA, psFamilia);
			JListDatosFiltroElemLD oFiltroLDGN = new JListDatosFiltroElemLD(70,
					true, JTEEESPECIES.lPosiGENERO, sGenero);
			JListDatosFiltroElemLD oFiltroLDE = new JListDatosFiltroElemLD(81,
					true, JTEEESPECIES.lPosiESPECIE, sEspecie);
			JListDatosFiltroElemLD oFiltroLDS = new JListDatosFiltroElemLD(81,
					true, JTEEESPECIES.lPosiSUBESPECIE, sSubespecie);
			JListDatosFiltroElemLD oFiltroLDV = new JListDatosFiltroElemLD(81,
					true, JTEEESPECIES.lPosiVARIEDAD, sVariedad);

			JListDatosFiltroConj subfiltro = moEspecies.moList.getFiltro();
			subfiltro.Clear();

			if (psFamilia != null && !psFamilia.equals("")) {
				subfiltro.addCondicion(0, oFiltroLDF);
			}

			subfiltro.addCondicion(0, oFiltroLDGN);
			subfiltro.addCondicion(0, oFiltroLDE);

			// Subspecies and variety narrow the filter only when provided.
			if (sSubespecie != null && !sSubespecie.equals("")) {
				subfiltro.addCondicion(0, oFiltroLDS);
			}

			if (sVariedad != null && !sVariedad.equals("")) {
				subfiltro.addCondicion(0, oFiltroLDV);
			}

			moEspecies.moList.filtrar();

			// filtrarNulo resets the list so the retry filters the whole table again.
			if (moEspecies.moList.moveFirst() == false) {
				// Sin resultados: se repite el filtro sin subespecie ni variedad
				subfiltro.Clear();
				moEspecies.moList.filtrarNulo();

				if (psFamilia != null && !psFamilia.equals("")) {
					subfiltro.addCondicion(0, oFiltroLDF);
				}

				subfiltro.addCondicion(0, oFiltroLDGN);
				subfiltro.addCondicion(0, oFiltroLDE);

				moEspecies.moList.filtrar();
			}

			// The first filtered row's code is kept when the walk finds no row matching genus and
			// species exactly, ignoring case.
			if (moEspecies.moList.moveFirst()) {

				sCodigo = moEspecies.getCODIGOESPECIE().getString();

				// bGenero turns true once a row of the requested genus is examined, after which
				// the walk stops at another genus. bSubEspecie marks an exact subspecies or
				// variety hit and exempts the result from the ambiguity check. lConta counts exact
				// hits, and the last one sets sCodigo.
				boolean bGenero = false;
				int lConta = 0;
				boolean bSubEspecie = false;

				// The walk goes on while the next row keeps the requested family (unless none was
				// given) and, once the genus has been reached, keeps that genus.
				do {

					String sFamiliaTemp = moEspecies.getFAMILIA().getString();
					String sGeneroTemp = moEspecies.getGENERO().getString();

					if (sFamiliaTemp.equalsIgnoreCase(psFamilia)
							|| bFamiliaVacia) {

						if (sGeneroTemp.equalsIgnoreCase(sGenero)) {

							if (moEspecies.getESPECIE().getString()
									.equalsIgnoreCase(sEspecie)) {

								if (JCadenas.isVacio(sSubespecie)
										&& JCadenas.isVacio(sVariedad)) {
									sCodigo = moEspecies.getCODIGOESPECIE()
											.getString();
									lConta++;

								}

								if (moEspecies.getSUBESPECIE().getString()
										.equalsIgnoreCase(sSubespecie)
										&& !JCadenas.isVacio(sSubespecie)) {
									sCodigo = moEspecies.getCODIGOESPECIE()
											.getString();
									lConta++;
									bSubEspecie = true;
								}

								if (moEspecies.getVARIEDAD().getString()
										.equalsIgnoreCase(sVariedad)
										&& !JCadenas.isVacio(sVariedad)) {
									sCodigo = moEspecies.getCODIGOESPECIE()
											.getString();
									lConta++;
									bGenero = true;
									bSubEspecie = true;
								} else {
									bGenero = true;
								}

							} else {
								bGenero = true;
							}

						}

						bFamilia = true;
					}

				} while (moEspecies.moList.moveNext()
						&& (moEspecies.getFAMILIA().getString()
								.equalsIgnoreCase(psFamilia) || !bFamilia || bFamiliaVacia)
						&& (moEspecies.getGENERO().getString()
								.equalsIgnoreCase(sGenero) || !bGenero));

				// Example: genus and species given, no subspecies, and two rows match exactly;
				// lConta is 2 and bSubEspecie false, so the name is logged and the code cleared,
				// leaving it to the fallbacks.
				if (lConta > 1 && !bSubEspecie) {
					if (poLog != null) {
						poLog.addMensaje("Especie que tiene mas de un resultado->("
								+ psFamilia
								+ " "
								+ sGenero
								+ " "
								+ sEspecie
								+ " " + sSubespecie + " " + sVariedad + ")");
					}

					sCodigo = "";
				}

			}

		} finally {
			// Runs even when filtering throws, so the species list is left unfiltered for the
			// fallbacks and later calls.
			moEspecies.moList.getFiltro().Clear();
			moEspecies.moList.filtrarNulo();
		}

		// The raw parts are joined without separators: family "Rosaceae", genus "Rosa" and species
		// "canina" give "RosaceaeRosacanina".
		String sCodigoES = (psFamilia + psGenero + psEspecie + psSubespecie + psVariedad)
				.trim();

		// An exact search on column 2 comes first, and the filtered result counts only when
		// exactly one row remains; the two fallbacks below follow the same rule.
		if (mbBusquedaSino && sCodigo.equals("") && (!sCodigoES.equals(""))) {
			if (moEspeciesSinonimos.getList().buscarBinomial(
					new int[] { 2 }, new String[] { sCodigoES })) {
				sCodigo = moEspeciesSinonimos.getCODIGOESPECIE().getString();
			} else {
				JListDatosFiltroElemLD oLDF = new JListDatosFiltroElemLD(81,
						true, 2, (psFamilia
								+ psGenero + psEspecie + psSubespecie + psVariedad)
								.trim());

				try {
					moEspeciesSinonimos.getList().getFiltro()
							.addCondicionAND(oLDF);
					moEspeciesSinonimos.moList.filtrar();

					if (moEspeciesSinonimos.moList.size() == 1) {
						sCodigo = moEspeciesSinonimos.getCODIGOESPECIE()
								.getString();
					}
				} finally {
					moEspeciesSinonimos.moList.getFiltro().Clear();
					moEspeciesSinonimos.moList.filtrarNulo();
				}
			}
		}

		// Common names are tried only after the synonym table gave nothing.
		if (mbBusquedaComun && sCodigo.equals("") && (!sCodigoES.equals(""))) {
			if (moEspecies.getList().buscar(0,
					JTEEESPECIES.lPosiNOMBRECOMUN, sCodigoES)) {
				sCodigo = moEspecies.getCODIGOESPECIE().getString();
			} else {
				JListDatosFiltroElemLD oLDF = new JListDatosFiltroElemLD(81,
						true, JTEEESPECIES.lPosiNOMBRECOMUN, sCodigoES);

				try {
					moEspecies.getList().getFiltro().addCondicionAND(oLDF);
					moEspecies.moList.filtrar();

					if (moEspecies.moList.size() == 1) {
						sCodigo = moEspecies.getCODIGOESPECIE().getString();
					}
				} finally {
					moEspecies.moList.getFiltro().Clear();
					moEspecies.moList.filtrarNulo();
				}
			}
		}

		if (mbBusquedaSino && sCodigo.equals("") && (!sCodigoES.equals(""))) {
			if (moEspecies.getList().buscar(0, JTEEESPECIES.lPosiSINONIMOS,
					sCodigoES)) {
				sCodigo = moEspecies.getCODIGOESPECIE().getString();
			} else {
				JListDatosFiltroElemLD oLDF = new JListDatosFiltroElemLD(81,
						true, JTEEESPECIES.lPosiSINONIMOS, sCodigoES);

				try {
					moEspecies.getList().getFiltro().addCondicionAND(oLDF);
					moEspecies.moList.filtrar();

					if (moEspecies.moList.size() == 1) {
						sCodigo = moEspecies.getCODIGOESPECIE().getString();
					}
				} finally {
					moEspecies.moList.getFiltro().Clear();
					moEspecies.moList.filtrarNulo();
				}
			}
		}

		return sCodigo;

	}

}
