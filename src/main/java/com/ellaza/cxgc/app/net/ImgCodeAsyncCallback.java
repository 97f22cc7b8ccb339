/*
 * Unlike DefaultAsyncCallback it handles no loading dialog; both failure paths pass the status
 * code and one fixed message to onFail, whose default only toasts it, so subclasses override
 * onFail to react in their own way.
 */
package com.ellaza.cxgc.app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**图形验证码：返回内容解成图片交给 onSuccess(Bitmap)，失败或不是图片时交给 onFail*/
public class ImgCodeAsyncCallback extends AsyncHttpResponseHandler {
	protected Context mContext;

	public ImgCodeAsyncCallback(Context context) {
		this.mContext = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// decodeByteArray returns null for bytes it cannot decode, and that is what sends a
		// non-image answer to onFail.
		Bitmap bitmap = responseBody == null ? null : BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
		if (bitmap == null) {
			onFail(statusCode, "图形验证码获取失败");
		} else {
			onSuccess(bitmap);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFail(statusCode, "图形验证码获取失败");
	}

	public void onSuccess(Bitmap bitmap) {
	}

	public void onFail(int code, String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
}
