/*
 * Drives the suspect and vehicle tabs of DenunciaMenuTab. A tab button starts Suspect or Vehicle,
 * and the test builds that screen from the intent that was started. It fills the screen and saves,
 * then calls the tab's onActivityResult itself to refresh the list. Rows are edited or deleted
 * through onContextItemSelected. Other tests cover the three answers to the leave dialog, a report
 * id other than 1, a class added to the catalog, and a long-press that picks the pressed row.
 */
package com.belsanor.movil089.actividades;

import static com.belsanor.movil089.actividades.Reporte.abrir;
import static com.belsanor.movil089.actividades.Reporte.consulta;
import static com.belsanor.movil089.actividades.Reporte.cuenta;
import static com.belsanor.movil089.actividades.Reporte.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsanor.movil089.db.Conexion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SospechososVehiculosTest {

    /**
     * Reads from the application, so intents started by any activity, including one inside the tab
     * host, are found here.
     */
    static Intent siguiente() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void escribir(Activity activity, int id, String texto) {
        ((EditText) activity.findViewById(id)).setText(texto);
    }

    /**
     * Picks by position, unlike Reporte.elegir, which matches catalog ids. It then drains the
     * looper so that selection listeners run.
     */
    static void elegir(Activity activity, int id, int posicion) {
        ((Spinner) activity.findViewById(id)).setSelection(posicion);
        idle();
    }

    /**
     * Asks the adapter for a fresh row view instead of reading the list's children, so it does not
     * need the ListView to have laid out its rows.
     */
    static String etiqueta(ListView lista, int posicion) {
        return ((TextView) lista.getAdapter().getView(posicion, null, lista).findViewById(R.id.textViewSpinnerAdapter))
                .getText().toString();
    }

    @Test
    public void agregarEditarYBorrarUnSospechoso() {
        DenunciaMenuTab tab = abrir(false);
        tab.tabhost.setCurrentTab(1);
        DenunciaMenuSuspect pestana = (DenunciaMenuSuspect) tab.getCurrentActivity();
        pestana.findViewById(R.id.btnSuspect).performClick();
        Suspect suspect = Robolectric.buildActivity(Suspect.class, siguiente()).setup().get();
        escribir(suspect, R.id.txtSetSuspect, "Juan");
        escribir(suspect, R.id.txtPaterno, "Perez");
        ((RadioButton) suspect.findViewById(R.id.radio2)).setChecked(true);
        escribir(suspect, R.id.txtEdad, "30");
        escribir(suspect, R.id.txtApodo, "Flaco");
        escribir(suspect, R.id.txtLocalizacion, "Centro");
        elegir(suspect, R.id.spinnerComplexion, 2);
        elegir(suspect, R.id.spinnerOtras, 1);
        ((RadioButton) suspect.findViewById(R.id.anteojosS)).setChecked(true);

        // The first save has no description, so an alert shows and nothing is stored. Adding the
        // description lets the second save finish the screen.
        suspect.findViewById(R.id.btnGuardarS).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, cuenta("SOSPECHOSOS"));

        escribir(suspect, R.id.txtDescripcion, "Alto, moreno");
        suspect.findViewById(R.id.btnGuardarS).performClick();
        assertTrue(suspect.isFinishing());
        // The radio2 choice is stored as F, and the glasses choice is stored as 1.
        assertEquals("Juan|Perez|F|30|Flaco|1|Alto, moreno", consulta("SELECT NOMBRE || '|' || PATERNO || '|' || SEXO || '|' "
                + "|| EDAD || '|' || APODO || '|' || ANTEOJOS || '|' || DESCRIPCION FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1"));
        // Saved here to prove later that an edit leaves the complexion id unchanged.
        String complexion = consulta("SELECT ID_COMPLEXION FROM SOSPECHOSOS");
        // Called by hand because the result of the hand-built Suspect is never delivered to the
        // tab. The refreshed list shows the name in upper case.
        pestana.onActivityResult(1, Activity.RESULT_OK, new Intent());
        ListView lista = pestana.findViewById(R.id.listSospechosos);
        assertEquals("JUAN", etiqueta(lista, 0));

        // Clicks row 0, then sends the edit item straight to onContextItemSelected through a
        // RoboMenuItem that carries only the item id.
        shadowOf(lista).performItemClick(0);
        pestana.onContextItemSelected(new RoboMenuItem(R.id.sosEditar));
        // The edit screen is built from the intent the tab started, and it must show the saved
        // values and spinner position.
        Suspect edicion = Robolectric.buildActivity(Suspect.class, siguiente()).setup().get();
        assertEquals("Flaco", texto(edicion, R.id.txtApodo));
        assertTrue(((RadioButton) edicion.findViewById(R.id.radio2)).isChecked());
        assertTrue(((RadioButton) edicion.findViewById(R.id.anteojosS)).isChecked());
        assertEquals(2, ((Spinner) edicion.findViewById(R.id.spinnerComplexion)).getSelectedItemPosition());
        escribir(edicion, R.id.txtApodo, "Gordo");
        edicion.findViewById(R.id.btnGuardarS).performClick();
        // The edit updates the existing row: the nickname changes, the complexion id stays, and
        // the row count stays at one.
        assertEquals("Gordo|" + complexion, consulta("SELECT APODO || '|' || ID_COMPLEXION FROM SOSPECHOSOS"));
        assertEquals(1, cuenta("SOSPECHOSOS"));

        pestana.onActivityResult(1, Activity.RESULT_OK, new Intent());
        shadowOf(lista).performItemClick(0);
        pestana.onContextItemSelected(new RoboMenuItem(R.id.sospBorrar));
        // Deleting empties both the adapter and the table.
        assertEquals(0, lista.getAdapter().getCount());
        assertEquals(0, cuenta("SOSPECHOSOS"));
    }

    @Test
    public void agregarEditarYBorrarUnVehiculo() {
        DenunciaMenuTab tab = abrir(false);
        tab.tabhost.setCurrentTab(2);
        DenunciaMenuVehicle pestana = (DenunciaMenuVehicle) tab.getCurrentActivity();
        pestana.findViewById(R.id.btnVehicle).performClick();
        Vehicle vehicle = Robolectric.buildActivity(Vehicle.class, siguiente()).setup().get();
        elegir(vehicle, R.id.spinnerClase, 2);
        Spinner tipos = vehicle.findViewById(R.id.spinnerTipo);
        // Choosing class position 2 reloads the type spinner, which then holds two entries.
        assertEquals(2, tipos.getAdapter().getCount());
        elegir(vehicle, R.id.spinnerTipo, 1);
        elegir(vehicle, R.id.spinnerEstadoV, 1);
        elegir(vehicle, R.id.spinnerColorV, 3);
        escribir(vehicle, R.id.txtPlaca, "ABC123");
        escribir(vehicle, R.id.txtSerie, "S1");
        escribir(vehicle, R.id.txtMarca, "Ford");
        escribir(vehicle, R.id.txtModelo, "2010");

        vehicle.findViewById(R.id.btnGuardarV).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, cuenta("VEHICULOS"));

        escribir(vehicle, R.id.txtComentarios, "Vidrios polarizados");
        vehicle.findViewById(R.id.btnGuardarV).performClick();
        assertTrue(vehicle.isFinishing());
        // Class position 2 is stored as ID_CLASE 2, but type position 1 is stored as ID_TIPO 5, so
        // positions and ids differ.
        assertEquals("2|5|ABC123|Ford|2010|Vidrios polarizados", consulta("SELECT ID_CLASE || '|' || ID_TIPO || '|' || PLACA "
                + "|| '|' || MARCA || '|' || MODELO || '|' || COMENTARIOS FROM VEHICULOS WHERE ID_DENUNCIA = 1"));
        pestana.onActivityResult(1, Activity.RESULT_OK, new Intent());
        ListView lista = pestana.findViewById(R.id.listVehiculos);
        assertEquals("CAMIONETA - VAN", etiqueta(lista, 0));

        shadowOf(lista).performItemClick(0);
        pestana.onContextItemSelected(new RoboMenuItem(R.id.sosEditar));
        Vehicle edicion = Robolectric.buildActivity(Vehicle.class, siguiente()).setup().get();
        // Drains the looper once more before the edit screen's fields and class position are read.
        idle();
        assertEquals("ABC123", texto(edicion, R.id.txtPlaca));
        assertEquals(2, ((Spinner) edicion.findViewById(R.id.spinnerClase)).getSelectedItemPosition());
        escribir(edicion, R.id.txtComentarios, "Sin placa trasera");
        edicion.findViewById(R.id.btnGuardarV).performClick();
        // The type id survives the edit unchanged.
        assertEquals("5|Sin placa trasera", consulta("SELECT ID_TIPO || '|' || COMENTARIOS FROM VEHICULOS"));

        pestana.onActivityResult(1, Activity.RESULT_OK, new Intent());
        shadowOf(lista).performItemClick(0);
        pestana.onContextItemSelected(new RoboMenuItem(R.id.sospBorrar));
        assertEquals(0, lista.getAdapter().getCount());
        assertEquals(0, cuenta("VEHICULOS"));
    }

    /**
     * Switches to a tab, presses back in that tab's activity, answers the alert with the given
     * button, and drains the looper.
     */
    static void atras(DenunciaMenuTab tab, int pestana, int boton) {
        tab.tabhost.setCurrentTab(pestana);
        tab.getCurrentActivity().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
        idle();
    }

    @Test
    public void alSalirDeUnaPestanaSeGuardaSeBorraOSeQueda() throws Exception {
        DenunciaMenuTab tab = abrir(false);
        Reporte.llenarDelito(tab.MyActivity);
        // The positive answer finishes the host and leaves the filled street in DENUNCIA.
        atras(tab, 1, AlertDialog.BUTTON_POSITIVE);
        assertTrue(tab.isFinishing());
        assertEquals("Av. Reforma", consulta("SELECT CALLE FROM DENUNCIA WHERE ID_DENUNCIA = 1"));

        // The second host reopens report 1. The negative answer keeps it open. After llenarFraude
        // adds a number and a payment, the neutral answer finishes it and leaves no report 1 rows
        // in the three tables.
        DenunciaMenuTab otra = abrir(true);
        atras(otra, 3, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(otra.isFinishing());
        Reporte.llenarFraude(otra.MyActivity, "6861234567");
        atras(otra, 2, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(otra.isFinishing());
        assertEquals(0, cuenta("DENUNCIA") + cuenta("NUMEROS_EXTORSION") + cuenta("PAGO_EXTORSION_FRAUDE"));
    }

    /**
     * Runs one write statement on a fresh connection and is used to seed catalog or report rows
     * before a screen opens.
     */
    static void guardar(String sql) {
        Conexion conexion = new Conexion(RuntimeEnvironment.getApplication());
        conexion.conectar();
        conexion.actualizar(sql);
        conexion.desconectar();
    }

    @Test
    public void otraDenunciaGuardaYEditaSusSospechososYVehiculos() throws Exception {
        // The second putExtra replaces the default id 1 with 2. The saves and edits below must
        // keep that id.
        DenunciaMenuTab tab = Robolectric.buildActivity(DenunciaMenuTab.class,
                Reporte.intent(DenunciaMenuTab.class, false).putExtra("idDenuncia", 2)).setup().get();
        idle();
        tab.tabhost.setCurrentTab(1);
        DenunciaMenuSuspect sospechosos = (DenunciaMenuSuspect) tab.getCurrentActivity();
        sospechosos.findViewById(R.id.btnSuspect).performClick();
        Suspect suspect = Robolectric.buildActivity(Suspect.class, siguiente()).setup().get();
        escribir(suspect, R.id.txtDescripcion, "Alto");
        suspect.findViewById(R.id.btnGuardarS).performClick();
        sospechosos.onActivityResult(1, Activity.RESULT_OK, new Intent());
        shadowOf((ListView) sospechosos.findViewById(R.id.listSospechosos)).performItemClick(0);
        sospechosos.onContextItemSelected(new RoboMenuItem(R.id.sosEditar));
        Suspect edicion = Robolectric.buildActivity(Suspect.class, siguiente()).setup().get();
        // Saving the unchanged edit must keep ID_DENUNCIA 2 on the suspect row.
        edicion.findViewById(R.id.btnGuardarS).performClick();
        assertEquals("2", consulta("SELECT ID_DENUNCIA FROM SOSPECHOSOS"));

        // Adds class id 4. Choosing spinner position 4 then leads to ID_CLASE 4 with ID_TIPO 0, as
        // asserted after the edit.
        guardar("INSERT INTO CLASES VALUES (4, 'Remolque')");
        tab.tabhost.setCurrentTab(2);
        DenunciaMenuVehicle vehiculos = (DenunciaMenuVehicle) tab.getCurrentActivity();
        vehiculos.findViewById(R.id.btnVehicle).performClick();
        Vehicle vehicle = Robolectric.buildActivity(Vehicle.class, siguiente()).setup().get();
        elegir(vehicle, R.id.spinnerClase, 4);
        escribir(vehicle, R.id.txtComentarios, "Remolque sin placas");
        vehicle.findViewById(R.id.btnGuardarV).performClick();
        vehiculos.onActivityResult(1, Activity.RESULT_OK, new Intent());
        shadowOf((ListView) vehiculos.findViewById(R.id.listVehiculos)).performItemClick(0);
        vehiculos.onContextItemSelected(new RoboMenuItem(R.id.sosEditar));
        Vehicle edicionVehiculo = Robolectric.buildActivity(Vehicle.class, siguiente()).setup().get();
        idle();
        edicionVehiculo.findViewById(R.id.btnGuardarV).performClick();
        assertEquals("4|0|2", consulta("SELECT ID_CLASE || '|' || ID_TIPO || '|' || ID_DENUNCIA FROM VEHICULOS"));
    }

    @Test
    public void laPulsacionLargaEligeElRenglonPulsado() throws Exception {
        // Seeds two suspects and two vehicles for report 1, so each list has a second row to
        // long-press.
        guardar("INSERT INTO SOSPECHOSOS (ID_SOSPECHOSO, NOMBRE, SEXO, DESCRIPCION, ID_DENUNCIA) VALUES "
                + "(1, 'Ana', 'F', 'Baja', 1), (2, 'Beto', 'M', 'Alto', 1)");
        guardar("INSERT INTO VEHICULOS (ID_VEHICULO, ID_CLASE, ID_TIPO, COMENTARIOS, ID_DENUNCIA) VALUES "
                + "(1, 1, 1, 'Gris', 1), (2, 2, 4, 'Rojo', 1)");
        DenunciaMenuTab tab = abrir(false);
        borrarConPulsacionLarga(tab, 1, R.id.listSospechosos);
        // Only id 1 remains, so the long-pressed second row was deleted rather than the tapped
        // first one.
        assertEquals("1", consulta("SELECT ID_SOSPECHOSO FROM SOSPECHOSOS"));
        borrarConPulsacionLarga(tab, 2, R.id.listVehiculos);
        assertEquals("1", consulta("SELECT ID_VEHICULO FROM VEHICULOS"));
    }

    /** Taps the first row of the tab's list, then long-presses the second and deletes. */
    static void borrarConPulsacionLarga(DenunciaMenuTab tab, int pestana, int lista) {
        // Drains after the switch so the tab's list is filled before its children are read.
        tab.tabhost.setCurrentTab(pestana);
        idle();
        ListView renglones = tab.getCurrentActivity().findViewById(lista);
        shadowOf(renglones).performItemClick(0);
        // getChildAt reads the laid-out children, so index 1 is the second visible row. The delete
        // must act on this row, not on the earlier tap.
        renglones.getChildAt(1).performLongClick();
        tab.getCurrentActivity().onContextItemSelected(new RoboMenuItem(R.id.sospBorrar));
    }
}
