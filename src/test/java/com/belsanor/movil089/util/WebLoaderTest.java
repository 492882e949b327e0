/*
 * Checks that the main menu's content button starts WebLoader, and that WebLoader loads the URL
 * carried by that same intent into the WebView inside its container.
 */
package com.belsanor.movil089.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belsanor.movil089.actividades.MainMenu;
import com.belsanor.movil089.actividades.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebLoaderTest {

    @Test
    public void contenidoAbreSuPaginaEnElWebView() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.btnContent).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds
        // WebLoader itself from that intent to follow the same extras.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebLoader.class.getName(), intent.getComponent().getClassName());

        WebLoader loader = Robolectric.buildActivity(WebLoader.class, intent).setup().get();
        FrameLayout contenedor = loader.findViewById(R.id.webViewContenedor);
        // Relies on the WebView being the container's first child.
        WebView webView = (WebView) contenedor.getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
    }
}
