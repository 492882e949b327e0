package com.belsanor.movil089.util;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belsanor.movil089.actividades.R;

/**
 * Shows the page whose address comes in the "url" extra, in a WebView inside webViewContenedor.
 */
public class WebLoader extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);

		// The WebView is built in code and placed in the webViewContenedor frame from web_layout.
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this screen instead of an outside browser.
		webView.setWebViewClient(new WebViewClient());
		((FrameLayout) findViewById(R.id.webViewContenedor)).addView(webView);
		// With no "url" extra the address passed is null.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
