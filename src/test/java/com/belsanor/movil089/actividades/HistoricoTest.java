/*
 * Checks the list of sent folios. ParticipacionMenu warns when there are none, and Historico lists
 * them. A chosen folio opens ConsultaFolio, which shows its status from the service, and deleting
 * a folio removes it from both the list and HISTORICO. Folios come from reports registered with a
 * ServicioDenuncias089 that is started before each test and stopped after it, with AsyncTasks run
 * inline.
 */
package com.belsanor.movil089.actividades;

import static com.belsanor.movil089.actividades.Reporte.consulta;
import static com.belsanor.movil089.actividades.Reporte.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belsanor.movil089.util.Denuncia;
import com.belsanor.movil089.util.WebServiceConector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ws.ServicioDenuncias089;

@RunWith(RobolectricTestRunner.class)
public class HistoricoTest {
    ServicioDenuncias089 servicio;

    @Before
    public void iniciar() throws Exception {
        servicio = new ServicioDenuncias089().iniciar();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void detener() {
        servicio.detener();
    }

    static ParticipacionMenu participacion() {
        return Robolectric.buildActivity(ParticipacionMenu.class,
                new Intent().putExtra("gotoHistorico", false)).setup().get();
    }

    @Test
    public void sinFoliosAvisaQueNoHayDenuncias() {
        ParticipacionMenu menu = participacion();
        menu.findViewById(R.id.btnLink2).performClick();
        assertEquals(menu.getString(R.string.noDenuncias), ShadowToast.getTextOfLatestToast());
        // With no folios, only a toast is shown and no screen is started.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }

    /** Registers a report with the service; WebServiceConector keeps its folio in HISTORICO. */
    static int registrar() {
        // Only crime, password and date are set; the folio is read from respuesta once the
        // constructor returns.
        Denuncia denuncia = new Denuncia();
        denuncia.delito = 101;
        denuncia.clave = "clave";
        denuncia.fechaHora = "01/12/2026 10:00";
        return new WebServiceConector(RuntimeEnvironment.getApplication(), denuncia).respuesta;
    }

    @Test
    public void listaConsultaElEstatusYBorraUnFolio() {
        int folio = registrar();

        ParticipacionMenu menu = participacion();
        menu.findViewById(R.id.btnLink2).performClick();
        Intent aHistorico = shadowOf(menu).getNextStartedActivity();
        Historico historico = Robolectric.buildActivity(Historico.class, aHistorico).setup().get();
        ListView lista = historico.findViewById(R.id.listHistorico);
        // One registered report gives one row.
        assertEquals(1, lista.getAdapter().getCount());

        shadowOf(lista).performItemClick(0);
        historico.onContextItemSelected(new RoboMenuItem(R.id.HistoricoConsultar));
        Intent aConsulta = shadowOf(historico).getNextStartedActivity();
        ConsultaFolio consultaFolio = Robolectric.buildActivity(ConsultaFolio.class, aConsulta).setup().get();
        idle();
        String estatus = ((TextView) consultaFolio.findViewById(R.id.tvResultado)).getText().toString();
        // The status text is expected to begin with the folio followed by status 3.
        assertTrue(estatus, estatus.startsWith("Folio " + folio + ": estatus 3"));

        // The delete acts on the row selected above; it empties the list and the table, and
        // consulta then gives an empty string.
        historico.onContextItemSelected(new RoboMenuItem(R.id.HistoricoBorrar));
        assertEquals(0, lista.getAdapter().getCount());
        assertEquals("", consulta("SELECT FOLIO FROM HISTORICO"));
    }

    @Test
    public void laPulsacionLargaBorraElFolioPulsado() {
        int primero = registrar();
        registrar();
        Historico historico = Robolectric.buildActivity(Historico.class).setup().get();
        ListView lista = historico.findViewById(R.id.listHistorico);
        shadowOf(lista).performItemClick(0);
        // The long-pressed row 1, not the clicked row 0, is the one deleted, so the first folio
        // remains.
        lista.getChildAt(1).performLongClick();
        historico.onContextItemSelected(new RoboMenuItem(R.id.HistoricoBorrar));
        assertEquals(String.valueOf(primero), consulta("SELECT FOLIO FROM HISTORICO"));
    }
}
