package com.belsanor.movil089.actividades;

import static com.belsanor.movil089.actividades.Reporte.abrir;
import static com.belsanor.movil089.actividades.Reporte.consulta;
import static com.belsanor.movil089.actividades.Reporte.idElegido;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertTrue(tab.isFinishing());
        assertEquals("101|Robo a casa habitacion|Av. Reforma|2|1|Mexicali|Robo nocturno", consulta(
                "SELECT ID_DELITO || '|' || DELITO || '|' || CALLE || '|' || ID_ESTADO || '|' || ID_MUNICIPIO || '|' "
                        + "|| MUNICIPIO || '|' || OBSERVACIONES FROM DENUNCIA WHERE ID_DENUNCIA = 1"));

        DenunciaMenuGeneral general = abrir(true).MyActivity;
        assertEquals(101, idElegido(general.spDelito));
        assertEquals(1, idElegido(general.spMunicipio));
        assertEquals("Av. Reforma", general.etCalle.getText().toString());
        assertEquals("Robo nocturno", general.etObservaciones.getText().toString());
    }
}
