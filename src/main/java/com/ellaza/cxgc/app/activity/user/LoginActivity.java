/*
 * Login screen: it checks that name and password are filled in, then sends the name with the MD5
 * of the password. On a 200 answer it stores the user in MyApp's statics and SharedPreferences
 * before closing; any other code shows the server's msg as a toast.
 */
package com.ellaza.cxgc.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.cxgc.app.MyApp;
import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.activity.BaseActivity;
import com.ellaza.cxgc.app.bean.UserBean;
import com.ellaza.cxgc.app.dialog.LoadingDialog;
import com.ellaza.cxgc.app.net.AsyncHttpClientUtil;
import com.ellaza.cxgc.app.net.DefaultAsyncCallback;
import com.ellaza.cxgc.app.util.MD5Util;
import com.ellaza.cxgc.app.util.SharedPreferencesUtil;
import com.ellaza.cxgc.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	private EditText nameEt;
	private EditText passwordEt;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initNavHeader();
		initNav("登录");
		initViews();
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		nameEt = (EditText) findViewById(R.id.EditText_name);
		passwordEt = (EditText) findViewById(R.id.EditText_password);
		findViewById(R.id.Btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nameEt.getText().toString();
				String password = passwordEt.getText().toString();
				// Checks run in order, so only the first missing field is reported;
				// whitespace-only input passes, since TextUtil.isEmpty tests only null and length.
				if (TextUtil.isEmpty(name)) {
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(password)) {
					Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					// Shown here and dismissed by DefaultAsyncCallback when the request ends,
					// whether it succeeds or fails.
					mLoadingDialog.show();
					login(name, MD5Util.toMD5(password));
					collapseSoftInputMethod(passwordEt);
				}
			}
		});
	}

	@Override
	protected void initDatas() {
	}

	private void login(String loginName, String password) {
		AsyncHttpClientUtil.getInstance(mContext).login(loginName, password,
				new DefaultAsyncCallback(this, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						// The base onSuccess(String) is empty, and the loading dialog was already
						// dismissed before this runs.
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								// getString on data.obj yields its JSON text even when obj is a
								// nested object, and Gson then maps that text onto UserBean.
								UserBean d = new Gson().fromJson(json.getJSONObject("data").getString("obj"), UserBean.class);
								MyApp.uid = d.getUid();
								MyApp.u = d.getU();
								MyApp.img_barcode_url = d.getBarcode();
								// Saved so that later reads through SharedPreferencesUtil.getUser
								// see this user.
								SharedPreferencesUtil.writeUser(mContext, d);
								finish();
							} else {
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A malformed body is only logged, so the user gets no message and
							// stays on this screen.
							e.printStackTrace();
						}
					}
		});
	}
}
