/*
 * Shows a web page whose URL comes from the KEY_URL intent extra, and uses that same URL as the
 * navigation title.
 */
package com.ellaza.cxgc.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ellaza.cxgc.app.R;

/**内嵌网页，打开 KEY_URL*/
public class InnerWebActivity extends BaseActivity {
	public static final String KEY_URL = "KEY_URL";
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inner_web);
		initNavHeader();
		// initViews has to run first, because initDatas loads the page into the WebView that
		// initViews finds.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.WebView);
	}

	@Override
	protected void initDatas() {
		String url = getIntent().getStringExtra(KEY_URL);
		initNav(url);
		webView.loadUrl(url);
	}
}
