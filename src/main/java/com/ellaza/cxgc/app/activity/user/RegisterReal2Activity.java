/*
 * Runs the phone-number sign-up screen. It loads a picture captcha, which is refreshed on tap, and
 * requests an SMS code for the typed phone and captcha. It then submits the phone, hashed
 * password, SMS code and invite code to register. A successful SMS request returns mcode, which is
 * kept in a field and sent back with the registration; until such a request succeeds, mcode is
 * still null when reg runs. A Handler drives a 90-step countdown on the send-code button, and
 * onDestroy clears its queued messages. On a 200 registration reply the user is stored in MyApp
 * and shared preferences, and the screen closes.
 */
package com.ellaza.cxgc.app.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.cxgc.app.MyApp;
import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.activity.BaseActivity;
import com.ellaza.cxgc.app.activity.InnerWebActivity;
import com.ellaza.cxgc.app.bean.AcodeBean;
import com.ellaza.cxgc.app.bean.UserBean;
import com.ellaza.cxgc.app.constants.AppIntent;
import com.ellaza.cxgc.app.dialog.ConfirmCallDialog;
import com.ellaza.cxgc.app.dialog.LoadingDialog;
import com.ellaza.cxgc.app.net.AsyncHttpClientUtil;
import com.ellaza.cxgc.app.net.DefaultAsyncCallback;
import com.ellaza.cxgc.app.net.ImgCodeAsyncCallback;
import com.ellaza.cxgc.app.util.MD5Util;
import com.ellaza.cxgc.app.util.ScreenUtil;
import com.ellaza.cxgc.app.util.SharedPreferencesUtil;
import com.ellaza.cxgc.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterReal2Activity extends BaseActivity {
	private EditText phoneEt,acodeEt,passwordEt,editCode,invite_Code; //手机号码，验证码，密码，图形验证码,特定客户邀请码
	private TextView acodeBtn,phoneView,regBtn;//发送验证码按钮,拨打电话,注册

	private String mcode;//短信验证码mcode
	private LoadingDialog mLoadingDialog;//加载中
	private int acodeIndex;//验证码按钮倒计时秒数
	private ConfirmCallDialog mCallDialog;//确定拨打电话
	/**
	 * Mirrors the selected state of the agreement box; it starts true to match setSelected(true)
	 * in initViews, so the register button starts out usable.
	 */
	private Boolean isSelected=true;
	private RelativeLayout selectedChoiceView;//选择框
	private ImageView ImgCode;//图形验证码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		   //允许主线程加载网络
				 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				   // The policy applies to the calling UI thread and is set before super.onCreate,
				   // so it already holds when initViews starts its requests.
				   StrictMode.setThreadPolicy(policy); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_real2);
		initNavHeader();
		initNav("注册");
		initViews();
	}
	
	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		mCallDialog=new ConfirmCallDialog(this, new ConfirmCallDialog.OnCustomDialogListener() {
			@Override
			public void back(int id) {
				// Only id 1 dials the number shown in phoneView; any other id just lets the dialog
				// go.
				if (id==1) {
					Intent intent=AppIntent.toTel(phoneView.getText().toString());
					startActivity(intent);
				}
			}
		});
		phoneEt = (EditText)findViewById(R.id.EditText_phone);
		editCode=(EditText)findViewById(R.id.EditCodeText);
		//图形验证码宽高
		ImgCode=(ImageView)findViewById(R.id.ImgCode);
		// Width is two ninths of the screen width less a margin, and height keeps an 18:50 ratio,
		// both with integer division. For example, if the margin comes to 90 px on a 1080 px
		// screen, (1080 - 90) / 9 = 110, times 2 = 220 wide, and 220 * 18 / 50 = 79 high.
		int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30))/9*2;
		int h = w*18/50;
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(w,h);
		ImgCode.setLayoutParams(lp);
		//获取图形验证码
		AsyncHttpClientUtil.getInstance(mContext).ImgCode(new ImgCodeAsyncCallback(mContext) {
			@Override
			public void onSuccess(Bitmap bitmap) {
				super.onSuccess(bitmap);
				ImgCode.setImageBitmap(bitmap);
			}
		});
		//点击刷新图形验证码
		ImgCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AsyncHttpClientUtil.getInstance(mContext).ImgCode(new ImgCodeAsyncCallback(mContext) {
					@Override
					public void onSuccess(Bitmap bitmap) {
						super.onSuccess(bitmap);
						ImgCode.setImageBitmap(bitmap);
					}
				});
			}
		});
		//短信验证码
		acodeEt = (EditText)findViewById(R.id.EditText_acode);
		//密码EditView
		passwordEt = (EditText)findViewById(R.id.EditText_password);
		//设置默认字体
		passwordEt.setTypeface(Typeface.DEFAULT);
		//设置为密码类型
		passwordEt.setTransformationMethod(new PasswordTransformationMethod());
		acodeBtn = (TextView)findViewById(R.id.Btn_acode);
		invite_Code=(EditText)findViewById(R.id.EditText_inviteCode);//特定客户邀请码
		//获取验证码按钮
		acodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = phoneEt.getText().toString();
				String chkCode = editCode.getText().toString();
				if(TextUtil.isEmpty(phone)){
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
					return;
				}
				// The captcha text is required here because loadAcode sends it along with the
				// phone number.
				if(TextUtil.isEmpty(chkCode)){
					Toast.makeText(mContext, "请输入图形验证码！", Toast.LENGTH_SHORT).show();
					return;
				}
				//收起键盘
				collapseSoftInputMethod(phoneEt);
				collapseSoftInputMethod(editCode);
				collapseSoftInputMethod(acodeEt);
				collapseSoftInputMethod(passwordEt);
				collapseSoftInputMethod(invite_Code);
				//获取验证码
				loadAcode();
			}
			
		});
		//联系人电话
		phoneView = (TextView)findViewById(R.id.phoneView);
		phoneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallDialog.show();
				mCallDialog.setTextStyle(true);
				mCallDialog.setTitle(phoneView.getText().toString());
			}
		});
		//服务协议
		findViewById(R.id.phoneView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=AppIntent.getInnerWebActivity(mContext);
				intent.putExtra(InnerWebActivity.KEY_URL, "http://shop.example/help/protocol.html");
				startActivity(intent);
			}
		});
		// 注册按钮
		regBtn = (TextView)findViewById(R.id.Btn_reg);
		// Fields are checked in a fixed order: phone, captcha, SMS code, password, invite code.
		// The first empty one shows a toast and stops the submit. The captcha branch uses else
		// instead of return, with the same effect.
		regBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String phone = phoneEt.getText().toString();
				if(TextUtil.isEmpty(phone)){
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
					return;
				}
				String chkCode = editCode.getText().toString();
				if(TextUtil.isEmpty(chkCode)){
					Toast.makeText(mContext, "请输入图形验证码！", Toast.LENGTH_SHORT).show();
				}else{
					String acode = acodeEt.getText().toString();
					if(TextUtil.isEmpty(acode)){
						Toast.makeText(mContext, "请输入正确的验证码！", Toast.LENGTH_SHORT).show();
						return;
					}
					String password = passwordEt.getText().toString();
					if(TextUtil.isEmpty(password)){
						Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
						return;
					}
					String inviteCode=invite_Code.getText().toString();
					if(TextUtil.isEmpty(inviteCode)){
						Toast.makeText(mContext, "请输入特定客户邀请码", Toast.LENGTH_SHORT).show();
						return;
					}
					mLoadingDialog.show();
					// Only the MD5Util result is passed on to reg, so the typed password text
					// never goes into the request.
					password = MD5Util.toMD5(password);
					// The user name goes as an empty string, and mcode is the value from the last
					// successful SMS request.
					reg(phone, password,"", mcode, acode,inviteCode);
					// The keyboard is hidden after the request is started, so the loading dialog
					// is already showing.
					collapseSoftInputMethod(phoneEt);
					collapseSoftInputMethod(editCode);
					collapseSoftInputMethod(acodeEt);
					collapseSoftInputMethod(passwordEt);
					collapseSoftInputMethod(invite_Code);
				}
				
			}
		});
		selectedChoiceView= (RelativeLayout) findViewById(R.id.selectedChoiceView);
		//已被选择样式
		selectedChoiceView.setSelected(true);
		//是否选择协议，决定注册按钮是否可用
		selectedChoiceView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggling the box also enables or disables regBtn, so registration is blocked
				// while the agreement is unticked.
				isSelected=!isSelected;
				selectedChoiceView.setSelected(isSelected);
				regBtn.setEnabled(isSelected);
			}
		});
	}

	@Override
	protected void initDatas() {

	}
	
	/**加载验证码数据*/
	private void loadAcode(){
		// Passes 1 as the first argument, and reads the phone and captcha text as they are at the
		// moment of the call.
		AsyncHttpClientUtil.getInstance(mContext).sendSMS(1, phoneEt.getText().toString(), editCode.getText().toString(), new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// On code 200 the data string is parsed as an AcodeBean, and its mcode is kept
					// for reg before the countdown starts. Any other code shows the server msg and
					// leaves the button enabled. A JSONException is only printed.
					if(json.getInt("code") == 200){
						String data = json.getString("data");
						AcodeBean d = new Gson().fromJson(data, AcodeBean.class);//返回mcode值
						mcode = d.getMcode();
						startAcodeAnim();
						
					}else{
						String msg = json.getString("msg");
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**注册*/
	private void reg(String loginName,String password,String userName,String mcode,String inpcode,String inviteCode){
		AsyncHttpClientUtil.getInstance(mContext).reg(loginName, password,userName, mcode, inpcode,inviteCode, new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// On 200 the user object under data.obj becomes the current login: uid and u
					// go into MyApp, the bean is written to shared preferences, and the activity
					// finishes.
					if(json.getInt("code") == 200){
						//保存登录用户
						String obj = json.getJSONObject("data").getString("obj");
						UserBean d = new Gson().fromJson(obj, UserBean.class);
						MyApp.uid = d.getUid();
						MyApp.u = d.getU();
						SharedPreferencesUtil.writeUser(mContext, d);
						finish();
					}
					// This runs for every code, so a successful registration also shows the server
					// msg as the screen closes. If msg is missing, the JSONException is printed
					// after the user has already been saved.
					String msg = json.getString("msg");
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**倒计时*/ 
	private Handler acodeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			acodeBtn.setText(acodeIndex+"秒后重发");
			acodeIndex--;
			if(acodeIndex>0){
				acodeHandler.sendEmptyMessageDelayed(0, 1000);
			}else{
				acodeBtn.setText("发送验证码");
				acodeBtn.setEnabled(true);
			}
		};
	};

	private void startAcodeAnim(){
		// The button is disabled first and the first tick is posted with no delay, so the label
		// changes right away.
		acodeIndex = 90;
		acodeBtn.setEnabled(false);
		acodeHandler.sendEmptyMessageDelayed(0, 0);
	}

	@Override
	protected void onDestroy() {
		// Drops any pending tick so that nothing touches acodeBtn after the activity is destroyed.
		acodeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
