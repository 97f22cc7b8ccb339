/*
 * Hosts SuperFragment in R.id.main_content as the home screen.
 */
package com.ellaza.cxgc.app.activity;

import android.os.Bundle;

import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.fragment.SuperFragment;

/**首页：超市*/
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
	}

	@Override
	protected void initViews() {
		// After recreation the fragment manager restores the old fragment, so adding one only when
		// none is present avoids stacking two copies.
		if (getFragmentManager().findFragmentById(R.id.main_content) == null) {
			getFragmentManager().beginTransaction().add(R.id.main_content, new SuperFragment()).commit();
		}
	}

	@Override
	protected void initDatas() {
	}
}
