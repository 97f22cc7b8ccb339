/*
 * Base for the app's screens: each one registers itself with ActivityManager on create and
 * unregisters on destroy, and gets shared helpers for the navigation bar and the soft keyboard.
 * Subclasses must call setContentView before initNavHeader or initNav, since both look up views in
 * that layout.
 */
package com.ellaza.cxgc.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.manager.ActivityManager;

public abstract class BaseActivity extends Activity {
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Pairs with removeActivity in onDestroy, keeping ActivityManager's stack in step with the
		// live screens.
		ActivityManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected abstract void initViews();

	protected abstract void initDatas();

	/**导航栏返回按钮*/
	protected void initNavHeader() {
		findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**导航栏标题*/
	protected void initNav(String title) {
		((TextView) findViewById(R.id.nav_title)).setText(title);
	}

	/**收起软键盘*/
	protected void collapseSoftInputMethod(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
