/*
 * Dialog with call and cancel buttons that closes itself on either click and reports the choice to
 * its listener; the title text is set through setTitle(String) and setTextStyle.
 */
package com.ellaza.cxgc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ellaza.cxgc.app.R;

/**确定拨打电话*/
public class ConfirmCallDialog extends Dialog implements View.OnClickListener {
	private OnCustomDialogListener listener;
	private TextView titleTxt;

	public interface OnCustomDialogListener {
		/**1 拨打，0 取消*/
		void back(int which);
	}

	public ConfirmCallDialog(Context context, OnCustomDialogListener listener) {
		super(context);
		this.listener = listener;
		setContentView(R.layout.dialog_confirm_call);
		titleTxt = (TextView) findViewById(R.id.TextView_title);
		findViewById(R.id.Btn_call).setOnClickListener(this);
		findViewById(R.id.Btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Any clicked view other than Btn_call reports 0, and the listener must not be null.
		listener.back(v.getId() == R.id.Btn_call ? 1 : 0);
	}

	/**号码加粗*/
	public void setTextStyle(boolean bold) {
		titleTxt.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	/**
	 * An overload of Dialog.setTitle: a String argument lands in the layout's TextView, not in the
	 * window title.
	 */
	public void setTitle(String title) {
		titleTxt.setText(title);
	}
}
