/*
 * Progress-spinner dialog built from a bare ProgressBar with no layout file; DefaultAsyncCallback
 * dismisses it when a request ends.
 */
package com.ellaza.cxgc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**加载中*/
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
	}
}
