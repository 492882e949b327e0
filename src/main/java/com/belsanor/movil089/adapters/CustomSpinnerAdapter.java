/*
 * Feeds a spinner from a list of mixed catalog and record objects, turning each into an
 * upper-cased label for both the closed spinner and its dropdown. getView first sets the shared
 * setError flag from the item at position and then calls getCustomView, which reads that flag to
 * mark row 0 as required; getDropDownView calls getCustomView directly, so it uses the flag left
 * by the last getView call. getTextoPrincipal picks the label by the item's runtime type.
 */
package com.belsanor.movil089.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsanor.movil089.actividades.R;
import com.belsanor.movil089.db.objetos.CatalogoClasesVehiculo;
import com.belsanor.movil089.db.objetos.CatalogoConceptosPago;
import com.belsanor.movil089.db.objetos.CatalogoDelitos;
import com.belsanor.movil089.db.objetos.CatalogoEstados;
import com.belsanor.movil089.db.objetos.CatalogoModalidadesFraudeExtorsion;
import com.belsanor.movil089.db.objetos.CatalogoMunicipios;
import com.belsanor.movil089.db.objetos.CatalogoTiposLlamada;
import com.belsanor.movil089.db.objetos.CatalogoTiposMoneda;
import com.belsanor.movil089.db.objetos.Sospechoso;
import com.belsanor.movil089.db.objetos.Vehiculo;
import com.belsanor.movil089.objetos.HistoricoObject;

import java.util.List;
import java.util.Locale;

public class CustomSpinnerAdapter extends ArrayAdapter {

	private List items;
	/**
	 * Written in getView and read in getCustomView, so it carries state from one call to the next.
	 */
	private boolean setError;

	public CustomSpinnerAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.items = objects;
		this.mContext = context;
		this.id = textViewResourceId;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items.get(position) == "")
			setError = true;
		else
			setError = false;

		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		View mView = convertView;
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null);
		}

		TextView textView = mView.findViewById(R.id.textViewSpinnerAdapter);

		if(items.get(position) != null) {

			String textoPrincipal = getTextoPrincipal(position);

			textView.setText(textoPrincipal);
			textView.setTextColor(Color.BLACK);
			// The error appears only on the first row; every other case clears it, so a recycled
			// view never keeps an old error. Example: with the flag set, row 0 shows "Error,
			// Obligatorio" while row 2 gets setError(null).
			if(setError && position==0) {
				textView.setError("Error, Obligatorio");
			}
			else
				textView.setError(null);

		}

		return mView;
	}

	/**
	 * The instanceof chain is checked in order and the first match wins; an item of none of these
	 * types yields an empty label.
	 */
	private String getTextoPrincipal(int position) {
		String textoPrincipal = "";

		if(items.get(position) instanceof CatalogoDelitos)
			textoPrincipal = ((CatalogoDelitos) items.get(position)).desc;

		else if(items.get(position) instanceof CatalogoModalidadesFraudeExtorsion)
			textoPrincipal = ((CatalogoModalidadesFraudeExtorsion) items.get(position)).desc;

		else if(items.get(position) instanceof CatalogoClasesVehiculo)
			textoPrincipal = ((CatalogoClasesVehiculo) items.get(position)).desc;

		else if(items.get(position) instanceof CatalogoEstados)
			textoPrincipal = ((CatalogoEstados) items.get(position)).desc;

		else if(items.get(position) instanceof CatalogoMunicipios)
			textoPrincipal = ((CatalogoMunicipios) items.get(position)).desc;

		else if(items.get(position) instanceof CatalogoTiposLlamada)
			textoPrincipal = ((CatalogoTiposLlamada) items.get(position)).desc;

		else if(items.get(position) instanceof CatalogoConceptosPago)
			textoPrincipal = ((CatalogoConceptosPago) items.get(position)).desc;

		else if(items.get(position) instanceof CatalogoTiposMoneda)
			textoPrincipal = ((CatalogoTiposMoneda) items.get(position)).desc;

		else if(items.get(position) instanceof Sospechoso) {
			Sospechoso sospechoso = (Sospechoso) items.get(position);
			// An empty nombre falls back to apodo, and if that is empty too the
			// sospechosoDesconocido string is used; with nombre "" and apodo "Chato" the label
			// becomes "CHATO".
			textoPrincipal = sospechoso.nombre.length() == 0 ? sospechoso.apodo : sospechoso.nombre;
			textoPrincipal = textoPrincipal.length() == 0 ? getContext().getResources().getString(R.string.sospechosoDesconocido) : textoPrincipal;
		}

		else if(items.get(position) instanceof Vehiculo) {
			Vehiculo vehiculo = (Vehiculo) items.get(position);
			// Joins the two fields with a dash; clase "auto" and tipo "sedan" give "AUTO - SEDAN"
			// after the upper-casing below.
			textoPrincipal = vehiculo.clase + " - " + vehiculo.tipo;
		}

		else if(items.get(position) instanceof HistoricoObject) {
			textoPrincipal = ((HistoricoObject) items.get(position)).historico;
		}

		// Upper-casing uses the device's default locale, so letters such as i can map differently
		// under some locales.
		textoPrincipal = textoPrincipal.toUpperCase(Locale.getDefault());
		return textoPrincipal;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	private int id;
	private Context mContext;
}
