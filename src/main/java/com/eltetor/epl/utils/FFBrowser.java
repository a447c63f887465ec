/*
 * Shows one web page in a WebView, with Up enabled to close it.
 */
package com.eltetor.epl.utils;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;

/**
 * In-app browser: shows the "URL" of the Intent.EXTRA_INTENT bundle.
 */
public class FFBrowser extends ElteTorBaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableActionBar();
		setContentView(R.layout.browser);
		WebView webView = (WebView) findViewById(R.id.webview);
		// Without a client, the WebView would hand link clicks to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		// The Intent.EXTRA_INTENT bundle and its "URL" entry must both be present.
		webView.loadUrl(getIntent().getBundleExtra(Intent.EXTRA_INTENT).getString("URL"));
		googleAnalyticsPageView("FFBrowser");
	}
}
