/*
 * Builds MainMenu through setup and makes it visible, then prints its window's view tree. If an
 * alert dialog is still on screen it prints that dialog's title and view tree too. imprimir walks
 * the tree depth first and adds two spaces of indent per level. It prints only views that have an
 * id or some text.
 */
package com.belsanor.movil089.actividades;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its launcher does, MainMenu under Robolectric (the Android host here), and
 * prints what the screen shows. Not part of the test suite: mvn test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Test
    public void iniciar() {
        // setup() runs create, start and resume, and visible() attaches the window, so the decor
        // view exists before it is printed.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().visible().get();
        System.out.println("== " + menu.getTitle());
        imprimir(menu.getWindow().getDecorView(), "");
        // This is null when no alert dialog has been built, and isShowing skips a dialog that was
        // already dismissed.
        AlertDialog politica = ShadowAlertDialog.getLatestAlertDialog();
        if (politica != null && politica.isShowing()) {
            System.out.println("== Dialogo: " + shadowOf(politica).getTitle());
            imprimir(shadowOf(politica).getView(), "");
        }
    }

    private static void imprimir(View view, String sangria) {
        // The return comes before the recursion, so a hidden or gone view is skipped together with
        // its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence texto = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        // A view with neither an id nor any text prints nothing, but its children are still
        // visited.
        if (view.getId() != View.NO_ID || texto != null) {
            System.out.println(sangria + view.getClass().getSimpleName()
                    + (view.getId() != View.NO_ID ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
                    + (texto != null ? " \"" + texto + "\"" : "") + (view.isEnabled() ? "" : " (desactivado)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimir(((ViewGroup) view).getChildAt(i), sangria + "  ");
            }
        }
    }
}
