/*
 * First registration step: it loads an image code, then sends the phone number and the typed image
 * code to request an SMS. On success it opens RegActivity with the phone and SMS token from the
 * server response and closes itself. Tapping the image reloads it, and a failed load shows a
 * refresh icon, so the same tap serves as a retry.
 */
package com.ellaza.cxgc.app.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.activity.BaseActivity;
import com.ellaza.cxgc.app.bean.AcodeBean;
import com.ellaza.cxgc.app.constants.AppIntent;
import com.ellaza.cxgc.app.dialog.LoadingDialog;
import com.ellaza.cxgc.app.net.AsyncHttpClientUtil;
import com.ellaza.cxgc.app.net.DefaultAsyncCallback;
import com.ellaza.cxgc.app.net.ImgCodeAsyncCallback;
import com.ellaza.cxgc.app.util.ScreenUtil;
import com.ellaza.cxgc.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RegPhoneActivity extends BaseActivity{
	private EditText phoneEt;
	private LoadingDialog mLoadingDialog;
	private ImageView ImgCode;
	private EditText editCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**放开主线程的严格模式限制*/
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		setContentView(R.layout.activity_reg_phone);
        initNavHeader();
        initNav("注册");
        initViews();
	}

	@Override
	protected void initDatas() {}

	@SuppressLint("NewApi") @Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		phoneEt = (EditText) findViewById(R.id.EditText_phone);
		editCode=(EditText) findViewById(R.id.EditCodeText);
		ImgCode=(ImageView) findViewById(R.id.ImgCode);
		
		// The width is two ninths of the screen width minus getPixel(mContext, 30), and the height
		// keeps an 18:50 ratio, all with integer division. For example, a width of 1080 and
		// getPixel of 90 give 990/9*2 = 220 and 220*18/50 = 79.
		int w=(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext, 30))/9*2;
		int h=w*18/50;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
		ImgCode.setLayoutParams(lp);
		// This is the initial image-code load; the image click listener below repeats the same
		// callback.
		AsyncHttpClientUtil.getInstance(mContext).ImgCode(new ImgCodeAsyncCallback(mContext){
            @Override
            public void onSuccess(Bitmap bitmap) {
            	super.onSuccess(bitmap);
            	ImgCode.setImageBitmap(bitmap);
            }
            
            @Override
            public void onFail(int code, String s) {
            	super.onFail(code, s);
            	ImgCode.setImageDrawable(RegPhoneActivity.this.getResources().getDrawable(R.drawable.icon_click_refresh));
            }
        });
		this.findViewById(R.id.Btn_reg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String phone = phoneEt.getText().toString();
				String chkCode=editCode.getText().toString();
				// The phone is checked before the image code; only the first empty field is
				// reported, and no request is made.
				if (TextUtil.isEmpty(phone)) {
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
				}else if (TextUtil.isEmpty(chkCode)) {
					Toast.makeText(mContext, "请输入图形验证码！", Toast.LENGTH_SHORT).show();
				}else {
					// The loading dialog shown here is handed to the sendSMS callback in
					// loadAcode.
					mLoadingDialog.show();
					loadAcode(phone,chkCode);
					collapseSoftInputMethod(phoneEt);
				}
			}
		});
		
		this.findViewById(R.id.Btn_delPhone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneEt.setText(null);
			}
		});
		
	    ImgCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Each tap requests a new image code; the result replaces the current image, or
				 // shows the refresh icon on failure.
				 AsyncHttpClientUtil.getInstance(mContext).ImgCode(new ImgCodeAsyncCallback(mContext){
			            @Override
			            public void onSuccess(Bitmap bitmap) {
			            	super.onSuccess(bitmap);
			            	ImgCode.setImageBitmap(bitmap);
			            }
			            
			            @Override
			            public void onFail(int code, String s) {
			            	super.onFail(code, s);
			            	ImgCode.setImageDrawable(RegPhoneActivity.this.getResources().getDrawable(R.drawable.icon_click_refresh));
			            }
			        });
			}
		});
	}

	private void loadAcode(String phone,String chkCode) {
		// The first argument 1 is the same value RegActivity uses for its resend call.
		AsyncHttpClientUtil.getInstance(mContext).sendSMS(1,phone,chkCode, 
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								String data = json.getString("data");
								AcodeBean d = new Gson().fromJson(data,AcodeBean.class);
								// The phone and token come from the server response, not the typed
								// text; RegActivity reads them under its KEY_ constants and starts
								// its countdown at once.
								Intent intent = AppIntent.getRegActivity(RegPhoneActivity.this.mContext);
								intent.putExtra(RegActivity.KEY_PHONE, d.getMobile());
								intent.putExtra(RegActivity.KEY_MCODE, d.getMcode());
								startActivity(intent);
								// Finishing removes this screen from the back stack, so backing
								// out of RegActivity does not return here.
								finish();
							}else{
								// A non-200 response only toasts the server msg and leaves this
								// screen open with the entered values.
								String msg = json.getString("msg");
								Toast.makeText(RegPhoneActivity.this.mContext, msg,Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
		});
	}
}
