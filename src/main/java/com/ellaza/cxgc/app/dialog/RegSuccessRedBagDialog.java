/*
 * Dialog showing an image loaded by URL through Universal Image Loader, with listeners for its
 * close button and for taps on the image.
 */
package com.ellaza.cxgc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ellaza.cxgc.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**首次注册红包*/
public class RegSuccessRedBagDialog extends Dialog {
	private ImageView image;

	public RegSuccessRedBagDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_reg_red_bag);
		image = (ImageView) findViewById(R.id.ImageView_redBag);
	}

	public void setImage(String url) {
		ImageLoader.getInstance().displayImage(url, image);
	}

	/**关闭*/
	public void setDialogDismiss(View.OnClickListener listener) {
		// Only attaches the listener; the dialog does not dismiss itself, so the listener has to
		// call dismiss.
		findViewById(R.id.Btn_close).setOnClickListener(listener);
	}

	/**点击图片*/
	public void setToActivity(View.OnClickListener listener) {
		image.setOnClickListener(listener);
	}
}
