/*
 * Tests Conexion against the app database. @Before connects, and each test disconnects at its own
 * end. One test checks that eliminarTabla empties VEHICULOS. The other inserts through ConexionDB
 * and reads the new row count back through Conexion.
 */
package com.belsanor.movil089.db;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConexionTest {
    Conexion conexion;

    @Before
    public void conectar() {
        conexion = new Conexion(RuntimeEnvironment.getApplication());
        conexion.conectar();
    }

    @Test
    public void eliminarTablaVaciaLosVehiculos() {
        conexion.actualizar("INSERT INTO VEHICULOS (I_SELECTED, ID_VEHICULO, ID_CLASE, ID_TIPO, COMENTARIOS, PLACA, SERIE, "
                + "MARCA, MODELO, ID_ESTADO, ID_LINEA, ID_COLOR_AUTO, ID_DENUNCIA, TIPO) VALUES "
                + "(1, 1, 1, 1, 'Gris', 'ABC123', 'S1', 'Nissan', '2010', 2, 1, 1, 1, 1)");
        conexion.eliminarTabla("VEHICULOS");
        assertEquals(0, conexion.totalRenglones("VEHICULOS"));
        conexion.desconectar();
    }

    @Test
    public void insertarValorAgregaElRenglon() throws Exception {
        int estados = conexion.totalRenglones("ESTADOS");
        // The Conexion is closed before ConexionDB opens the same database and reopened afterwards
        // to count. The count must grow by exactly one.
        conexion.desconectar();
        // Uses Conexion's database name and version, so it opens the same database.
        ConexionDB db = new ConexionDB(RuntimeEnvironment.getApplication(), ConstantsDB.DATABASE_NAME, null, Conexion.DB_VERSION);
        db.escribirDB();
        db.insertarValor("ESTADOS", "'Sonora'");
        db.cerrarDB();
        conexion.conectar();
        assertEquals(estados + 1, conexion.totalRenglones("ESTADOS"));
        conexion.desconectar();
    }
}
