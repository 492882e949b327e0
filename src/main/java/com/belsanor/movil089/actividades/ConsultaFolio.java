package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.belsanor.movil089.util.WebServiceConector;

/**
 * Asks the web service for the status of the folio that Historico passes in the "folio" extra and
 * shows the answer.
 */
public class ConsultaFolio extends Activity {

	int folio;
	TextView tvFolio, tvResultado;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consulta_folio);
		// A missing "folio" extra reads as 0 through getInt, but getExtras() returns null when the
		// intent carries no extras at all.
		folio = getIntent().getExtras().getInt("folio");
		tvFolio = findViewById(R.id.tvFolio);
		tvResultado = findViewById(R.id.tvResultado);
		tvFolio.setText(getString(R.string.folio) + ": " + folio);
		// The request runs in the background; onPostExecute then runs on the UI thread, where it
		// may touch tvResultado.
		new consultarFolio().execute();
	}

	private class consultarFolio extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// The report was registered under its folio, which also serves as its id.
			return new WebServiceConector(ConsultaFolio.this, folio, String.valueOf(folio)).resultado;
		}

		@Override
		protected void onPostExecute(String resultado) {
			// Both a null and an empty answer show the sinRespuesta text instead.
			if (resultado == null || resultado.length() == 0) {
				tvResultado.setText(R.string.sinRespuesta);
			} else {
				tvResultado.setText(resultado);
			}
		}
	}
}
