/*
 * Exercises the general tab of a report under Robolectric: saving a filled-in draft, saving a
 * fraud case with its phone numbers and payments, and the rules that make the form valid. Each
 * test opens the tab through Reporte.abrir and fills it with Reporte helpers. It then reads the
 * tables back with consulta and cuenta. After a save, abrir(true) opens the tab again, and the
 * assertions check that the saved values come back into the widgets.
 */
package com.belsanor.movil089.actividades;

import static com.belsanor.movil089.actividades.Reporte.abrir;
import static com.belsanor.movil089.actividades.Reporte.consulta;
import static com.belsanor.movil089.actividades.Reporte.idElegido;
import static com.belsanor.movil089.actividades.Reporte.cuenta;
import static com.belsanor.movil089.actividades.Reporte.elegir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DenunciaMenuGeneralTest {

    @Test
    public void guardarElBorradorYReabrirlo() throws Exception {
        DenunciaMenuTab tab = abrir(false);
        Reporte.llenarDelito(tab.MyActivity);
        tab.findViewById(R.id.btn_Guardar).performClick();
        // Saving closes the report screen.
        assertTrue(tab.isFinishing());
        // Concatenating the columns checks the whole saved row in one assertion; the row saved
        // above is expected to have ID_DENUNCIA 1.
        assertEquals("101|Robo a casa habitacion|Av. Reforma|2|1|Mexicali|Robo nocturno", consulta(
                "SELECT ID_DELITO || '|' || DELITO || '|' || CALLE || '|' || ID_ESTADO || '|' || ID_MUNICIPIO || '|' "
                        + "|| MUNICIPIO || '|' || OBSERVACIONES FROM DENUNCIA WHERE ID_DENUNCIA = 1"));

        DenunciaMenuGeneral general = abrir(true).MyActivity;
        // Spinners are restored by the saved id, not by position: 101 is the crime and 1 the
        // municipality that llenarDelito chose.
        assertEquals(101, idElegido(general.spDelito));
        assertEquals(1, idElegido(general.spMunicipio));
        assertEquals("Av. Reforma", general.etCalle.getText().toString());
        assertEquals("Robo nocturno", general.etObservaciones.getText().toString());
    }

    @Test
    public void fraudeGuardaModalidadNumerosYPagos() throws Exception {
        DenunciaMenuTab tab = abrir(false);
        DenunciaMenuGeneral general = tab.MyActivity;
        Reporte.llenarFraude(general, "6861234567", "6869876543");
        // With a fraud crime chosen, the fraud panel replaces the default crime panel; the two
        // numbers become two rows in the calls list, and the payment becomes one row in the
        // concepts list.
        assertEquals(View.VISIBLE, general.llFraude.getVisibility());
        assertEquals(View.GONE, general.llDelitoDefault.getVisibility());
        assertEquals(2, ((ListView) general.findViewById(R.id.lvllamadas)).getAdapter().getCount());
        assertEquals(1, ((ListView) general.findViewById(R.id.listViewConceptos)).getAdapter().getCount());
        tab.findViewById(R.id.btn_Guardar).performClick();
        // The fraud details, the two numbers and the 5000 payment each end up in their own table.
        assertEquals("1|Pidieron un deposito", consulta("SELECT TIPO_FRAUDE || '|' || NOTAS FROM LLENADO_EXTOR_FRAUDE"));
        assertEquals(2, cuenta("NUMEROS_EXTORSION"));
        assertEquals("5000", consulta("SELECT CANTIDAD FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = 1"));

        DenunciaMenuGeneral reabierta = abrir(true).MyActivity;
        // 247 is the crime llenarFraude selects; the numbers come back in the order they were
        // added.
        assertEquals(247, idElegido(reabierta.spDelito));
        assertEquals(1, idElegido(reabierta.spModalidad));
        assertEquals("Pidieron un deposito", reabierta.etNotas.getText().toString());
        assertEquals("6869876543", reabierta.listaNumeros.get(1).getNumero());
        assertEquals(1, reabierta.listaPagos.size());
    }

    @Test
    public void reglasDeLoQueUnaDenunciaNecesita() throws Exception {
        DenunciaMenuGeneral general = abrir(false).MyActivity;
        // A form nobody has touched is not valid.
        assertFalse(general.contenidoValido());

        Reporte.llenarDelito(general);
        assertTrue(general.contenidoValido());
        // Setting the municipality back to index 0 invalidates the form; once state index 26 is
        // chosen, a municipality typed by hand is accepted.
        elegir(general.spMunicipio, general.listaMunicipios, 0);
        assertFalse(general.contenidoValido());
        elegir(general.spEstado, general.listaEstados, 26);
        general.etMunicipio.setText("Hermosillo");
        assertTrue(general.contenidoValido());

        // Position -1 leaves no crime selected, and a typed crime name then satisfies the rule.
        elegir(general.spDelito, general.listaDelitos, -1);
        assertFalse(general.contenidoValido());
        general.txtDelito.setText("Abigeato");
        assertTrue(general.contenidoValido());

        // Crime index 196 needs a named reporter: with anonymous unchecked, both name and phone
        // must be filled.
        elegir(general.spDelito, general.listaDelitos, 196);
        general.cbDenuncianteAnonimo.setChecked(false);
        assertFalse(general.contenidoValido());
        general.etNombreDenunciante.setText("Ana");
        general.etTelefonoDenunciante.setText("6865550000");
        assertTrue(general.contenidoValido());

        // Index 248 turns on the fraud or extortion flag; the main form still passes, but the
        // phone check fails while no number has been added.
        elegir(general.spDelito, general.listaDelitos, 248);
        assertTrue(general.contenidoValido());
        assertTrue(general.isFraudeExtorsion);
        assertFalse(general.contenidoValidoTelefono());
        general.findViewById(R.id.btnagregarpago).performClick();
        assertTrue(general.contenidoValidoPago());
        general.etCantidad.setText("100");
        assertFalse(general.contenidoValidoPago());
    }
}
