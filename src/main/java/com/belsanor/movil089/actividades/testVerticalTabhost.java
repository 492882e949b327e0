/*
 * Sample screen with a TabHost of two tabs, each with a custom inflated indicator and a TextView
 * built by this activity as the content factory; in landscape the tab strip is laid out
 * vertically.
 */
package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class testVerticalTabhost extends Activity implements TabHost.TabContentFactory {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_view);

		TabHost tabhost = findViewById(R.id.tabHost);
		tabhost.setup();

		Configuration config = getResources().getConfiguration();
		// Orientation is checked once in onCreate, so the tab strip direction follows the
		// configuration the activity was created with.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			TabWidget tabWidget = tabhost.getTabWidget();
			tabWidget.setOrientation(LinearLayout.VERTICAL);

		}

		// Passing this as content means createTabContent is called with each tab's tag to build
		// its view.
		tabhost.addTab(tabhost.newTabSpec("tab1")
				.setIndicator(createIndicatorView(tabhost, "tab title"))
				.setContent(this));
		// CAMBIAR AQUI PARA AGREGAR UNA VISTA AL INDICADOR
		tabhost.addTab(tabhost.newTabSpec("tab2")
				.setIndicator(createIndicatorView(tabhost, "tab title2"))
				.setContent(this));
	}

	// CREANDO UNA VISTA PERSONALIZADA PARA EL INDICADOR
	private View createIndicatorView(TabHost tabHost, CharSequence label) {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with the TabWidget as parent only for layout params; attachToRoot is false
		// because addTab attaches it.
		View tabIndicator = inflater.inflate(
				R.layout.tab_indicator, tabHost.getTabWidget(), false);

		TextView title = tabIndicator.findViewById(R.id.title);
		title.setText(label);

		return tabIndicator;
	}

	@Override
	public View createTabContent(String tag) {
		// en este caso el tag ayuda a identificar el contenido q sera mostrado
		TextView view = new TextView(this);
		// The tag passed in is "tab1" or "tab2", so each tab shows its own text.
		view.setText("Content for tab with tag " + tag);
		return view;
	}
}
