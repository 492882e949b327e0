/*
 * Checks the policy dialog that MainMenu shows when it starts. Ticking the dialog's checkbox and
 * pressing the neutral button stores "1" in MOSTRAR_POLITICA. A second launch then builds no new
 * alert dialog. The verPolitica menu item still reopens the dialog, with its box already ticked.
 */
package com.belsanor.movil089.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void politicaSeMuestraHastaQueSeMarcaYElMenuLaReabre() {
        Robolectric.buildActivity(MainMenu.class).setup();
        AlertDialog politica = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(politica.isShowing());
        CheckBox noMostrar = politica.findViewById(R.id.cbPolitica);
        assertFalse(noMostrar.isChecked());
        noMostrar.setChecked(true);
        politica.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Drains the tasks posted to the main looper, so any work the click posted has run before
        // the database is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", Reporte.consulta("SELECT MOSTRAR FROM MOSTRAR_POLITICA"));

        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // The latest dialog is still the first one, which shows that the second launch built no
        // alert dialog.
        assertSame(politica, ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(menu).clickMenuItem(R.id.verPolitica);
        AlertDialog reabierta = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reabierta.isShowing());
        assertTrue(((CheckBox) reabierta.findViewById(R.id.cbPolitica)).isChecked());
    }
}
