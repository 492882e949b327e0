/*
 * Inflates every generated view-binding class found beside MainMenuBinding and checks that each
 * one returns the top view of its own tree. It also counts how many bindings were inflated.
 */
package com.belsanor.movil089.actividades.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void cadaBindingEnlazaSuLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        // Takes the directory that holds the compiled binding classes. Each name there ending in
        // Binding.class is loaded by reflection.
        File carpeta = new File(MainMenuBinding.class.getResource("MainMenuBinding.class").toURI()).getParentFile();
        int enlazados = 0;
        for (String archivo : carpeta.list()) {
            if (archivo.endsWith("Binding.class")) {
                Class<?> clase = Class.forName(BindingsTest.class.getPackage().getName() + "." + archivo.replace(".class", ""));
                ViewBinding binding = (ViewBinding) clase.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertEquals(clase.getSimpleName(), binding.getRoot(), binding.getRoot().getRootView());
                enlazados++;
            }
        }
        // Adding or removing a binding changes this count, so the expected number must follow the
        // layouts.
        assertEquals(19, enlazados);
    }
}
