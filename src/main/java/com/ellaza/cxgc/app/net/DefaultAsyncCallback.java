/*
 * Adapts the HTTP client's byte-level callbacks: both outcomes dismiss the loading dialog first.
 * Success then hands the UTF-8 body to onSuccess(String), which subclasses override, and failure
 * shows a network toast.
 */
package com.ellaza.cxgc.app.net;

import android.content.Context;
import android.widget.Toast;

import com.ellaza.cxgc.app.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;

/**请求返回后关闭加载框，成功时把返回内容交给 onSuccess(String)，失败时提示网络异常*/
public class DefaultAsyncCallback extends AsyncHttpResponseHandler {
	protected Context mContext;
	private LoadingDialog mLoadingDialog;

	public DefaultAsyncCallback(Context context, LoadingDialog loadingDialog) {
		this.mContext = context;
		this.mLoadingDialog = loadingDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		dismissLoading();
		// A null body becomes "", so overrides always receive a non-null string.
		onSuccess(responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		dismissLoading();
		// The status code, body and error are not shown; every failure gives the same message.
		Toast.makeText(mContext, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
	}

	public void onSuccess(String s) {
	}

	private void dismissLoading() {
		// Null is allowed for callers without a dialog, and a dialog that is already dismissed is
		// left alone.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
