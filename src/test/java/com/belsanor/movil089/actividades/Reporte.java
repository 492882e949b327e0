/*
 * Static helpers shared by the activity tests. intent and abrir build a report host for report 1.
 * elegir picks a spinner row by its catalog id through reflection and then drains the looper.
 * consulta and cuenta each open a fresh Conexion, run one query and disconnect, so they read
 * whatever the screens have already written. llenarDelito and llenarFraude fill
 * DenunciaMenuGeneral's fields through its own widgets.
 */
package com.belsanor.movil089.actividades;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.belsanor.movil089.db.Conexion;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Test helpers: open the report tab host as MainMenu does, pick catalog rows, read the database. */
final class Reporte {
    private Reporte() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every intent carries report id 1. A caller that needs another report calls putExtra again,
     * and the later value replaces the earlier one.
     */
    static Intent intent(Class<?> host, boolean reLoad) {
        return new Intent(RuntimeEnvironment.getApplication(), host).putExtra("idDenuncia", 1)
                .putExtra("reLoad", reLoad).putExtra("gotoHistorico", false);
    }

    /**
     * idle() after setup lets the work posted during startup finish before the tests touch the
     * tabs.
     */
    static DenunciaMenuTab abrir(boolean reLoad) {
        DenunciaMenuTab tab = Robolectric.buildActivity(DenunciaMenuTab.class, intent(DenunciaMenuTab.class, reLoad))
                .setup().get();
        idle();
        return tab;
    }

    /** Selects the catalog row with that id (catalog classes keep it in a public field "id"). */
    static void elegir(Spinner spinner, List<?> catalogo, int id) throws Exception {
        // It matches on the id field, not on list position, so the tests do not depend on catalog
        // order. getField throws if a row's class has no public id field.
        for (int i = 0; i < catalogo.size(); i++) {
            Field campo = catalogo.get(i).getClass().getField("id");
            if (campo.getInt(catalogo.get(i)) == id) {
                // After setSelection, idle runs whatever the selection posted to the main looper
                // before the next field is filled.
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // Reached only when no row has that id.
        throw new AssertionError("sin id " + id);
    }

    static int idElegido(Spinner spinner) throws Exception {
        // On a spinner with no items getSelectedItem has nothing to return, so this throws.
        return spinner.getSelectedItem().getClass().getField("id").getInt(spinner.getSelectedItem());
    }

    static String consulta(String query) {
        Conexion conexion = new Conexion(RuntimeEnvironment.getApplication());
        conexion.conectar();
        String valor = conexion.consulta(query);
        conexion.desconectar();
        return valor;
    }

    static int cuenta(String tabla) {
        Conexion conexion = new Conexion(RuntimeEnvironment.getApplication());
        conexion.conectar();
        // Counts only the rows of that table whose ID_DENUNCIA is 1.
        int total = conexion.totalRenglonesCampo(tabla, "ID_DENUNCIA", 1);
        conexion.desconectar();
        return total;
    }

    /** Chooses telephone extortion with its modality and notes, and adds numbers and one payment. */
    static void llenarFraude(DenunciaMenuGeneral general, String... numeros) throws Exception {
        elegir(general.spDelito, general.listaDelitos, 247);
        elegir(general.spModalidad, general.listaModalidades, 1);
        general.etNotas.setText("Pidieron un deposito");
        // For each number it opens the phone form, picks call type id 1, types the number and
        // saves. With no numbers the loop is skipped and only the payment is added.
        for (String numero : numeros) {
            general.findViewById(R.id.btnAgregarTelefono).performClick();
            elegir(general.spTipoLlamada, general.listaTiposLlamada, 1);
            general.etTelefono.setText(numero);
            general.findViewById(R.id.btnguardartelefono).performClick();
        }
        general.findViewById(R.id.btnagregarpago).performClick();
        elegir(general.spConceptoPago, general.listaConceptos, 1);
        general.etCantidad.setText("5000");
        elegir(general.spTipoMoneda, general.listaMonedas, 1);
        general.findViewById(R.id.btnguardarpago).performClick();
    }

    /** Fills the Delito tab with a robbery in Mexicali. */
    static void llenarDelito(DenunciaMenuGeneral general) throws Exception {
        elegir(general.spDelito, general.listaDelitos, 101);
        elegir(general.spEstado, general.listaEstados, 2);
        elegir(general.spMunicipio, general.listaMunicipios, 1);
        general.etCalle.setText("Av. Reforma");
        general.etNumero.setText("123");
        general.etColonia.setText("Centro");
        general.etObservaciones.setText("Robo nocturno");
    }
}
