/*
 * Shows the page whose address arrives as the url intent extra in a WebView with JavaScript and
 * zoom controls enabled; without that extra the activity finishes at once.
 */
package com.zalvarex.calnono.documentation.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.calnono.valenciadedonjuan.R;

public class DocumentOnlineVC extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.document_online);

		String url = getIntent().getStringExtra("url");
		
		if (url != null) {
			WebView wv = (WebView) findViewById(R.id.online_document_webview);
			wv.getSettings().setJavaScriptEnabled(true);
			wv.getSettings().setSupportZoom(true);
			wv.getSettings().setBuiltInZoomControls(true);
	        // Keeps link navigation inside this WebView and logs load errors.
	        wv.setWebViewClient(new DocumentWebViewClient(this));
	        wv.loadUrl(url);
		} else {
			finish();
		}
	}



	
	
}
