/*
 * Binds a phone number to an account that began with a third-party login. The ThirdLoginInfo
 * passed in the intent under KEY_DATA supplies the nickname, icon, openId and type. These are sent
 * to thirdReg with the phone, MD5-hashed password, SMS code and optional invite code. A successful
 * thirdReg reply is followed by a normal login with the loginName and password the server returns.
 * Only a 200 login reply stores the user in MyApp and shared preferences and closes the screen.
 * The send-code button uses the same 90-step Handler countdown as the plain sign-up, cleared in
 * onDestroy.
 */
package com.ellaza.cxgc.app.activity.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.cxgc.app.MyApp;
import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.activity.BaseActivity;
import com.ellaza.cxgc.app.bean.AcodeBean;
import com.ellaza.cxgc.app.bean.ThirdLoginInfo;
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

public class RegisterRealActivity extends BaseActivity {
	private EditText phoneEt,acodeEt,passwordEt,editCode,invite_Code;
	private TextView acodeBtn,phoneView;

	private String mcode;
	private LoadingDialog mLoadingDialog;
	private int acodeIndex;
	private ThirdLoginInfo info;
	/**
	 * Callers put a ThirdLoginInfo under this key; onCreate reads it into info before initViews,
	 * and the register click reads its fields.
	 */
	public static final String KEY_DATA="KEY_DATA";
	private ImageView ImgCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_real);
		info = (ThirdLoginInfo) getIntent().getSerializableExtra(KEY_DATA);
		initNavHeader();
		initNav("绑定手机号");
		initViews();
	}
	
	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		phoneEt = (EditText)findViewById(R.id.EditText_phone);
		editCode=(EditText)findViewById(R.id.EditCodeText);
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
				// Only the phone is checked here; the captcha field's text is sent as it is, even
				// when empty.
				String phone = phoneEt.getText().toString();
				if(TextUtil.isEmpty(phone)){
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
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
		findViewById(R.id.Btn_reg).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String phone = phoneEt.getText().toString();
				if(TextUtil.isEmpty(phone)){
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
					return;
				}
				String acode = acodeEt.getText().toString();
				if(TextUtil.isEmpty(acode)){
					Toast.makeText(mContext, "请输入验证码！", Toast.LENGTH_SHORT).show();
					return;
				}
				String password = passwordEt.getText().toString();
				if(TextUtil.isEmpty(password)){
					Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
					return;
				}
				// Unlike the plain sign-up, the invite code is not required and may go as an empty
				// string.
				String inviteCode=invite_Code.getText().toString();
				mLoadingDialog.show();
				password = MD5Util.toMD5(password);
				// The nickname, icon, openId and type all come from the ThirdLoginInfo received in
				// onCreate.
				reg(phone, password,info.getNicky(),info.getIcon(),info.getOpenId(),info.getType(), "", acode,inviteCode);
				collapseSoftInputMethod(phoneEt);
				collapseSoftInputMethod(editCode);
				collapseSoftInputMethod(acodeEt);
				collapseSoftInputMethod(passwordEt);
				collapseSoftInputMethod(invite_Code);
				
			}
		});
		
	}

	@Override
	protected void initDatas() {
		
	}
	
	/**加载验证码数据*/
	private void loadAcode(){
		// Passes 3 as the first argument, where the plain sign-up screen passes 1.
		AsyncHttpClientUtil.getInstance(mContext).sendSMS(3, phoneEt.getText().toString(), editCode.getText().toString(), new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// On code 200 the returned mcode is stored and the countdown starts; any other
					// code shows the server msg. A JSONException is only printed.
					if(json.getInt("code") == 200){
						String data = json.getString("data");
						AcodeBean d = new Gson().fromJson(data, AcodeBean.class);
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
	private void reg(String loginName,String password,String userName,String logo, String openid, String type,String mcode,String inpcode,String inviteCode){
		AsyncHttpClientUtil.getInstance(mContext).thirdReg(loginName, password, userName, logo, openid, type, mcode, inpcode,inviteCode,new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if(json.getInt("code") == 200){
						  //注册成功后自动登录
						  String obj = json.getJSONObject("data").getString("obj");
						  UserBean d = new Gson().fromJson(obj, UserBean.class);
						  // The loading dialog is shown again for the follow-on login request,
						  // which starts from the credentials in the registration reply.
						  mLoadingDialog.show();
						  login(d.getLoginName(), d.getPassword());
					}
					// Shown for any code whenever msg is non-empty, so a successful binding toasts
					// alongside the login that follows.
					if(!TextUtil.isEmpty(json.getString("msg"))){
						String msg = json.getString("msg");
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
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
			// Same countdown as the plain sign-up: labels from 90 down, and the button is
			// re-enabled about 89 seconds after startAcodeAnim.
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
		acodeIndex = 90;
		acodeBtn.setEnabled(false);
		acodeHandler.sendEmptyMessageDelayed(0, 0);
	}

	@Override
	protected void onDestroy() {
		// Clears pending ticks so the countdown stops updating acodeBtn once the activity is
		// destroyed.
		acodeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	//登录
	private void login(String loginName,String password){
		// The login response is handed to doLoginRes, which decides whether the screen closes.
		AsyncHttpClientUtil.getInstance(mContext).login(loginName, password, new DefaultAsyncCallback(this,mLoadingDialog){
			 @Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				doLoginRes(s);
			}
		});
	}
	/**
	 * On 200 it stores uid, u and the barcode in MyApp, writes the user to shared preferences, and
	 * finishes. Otherwise it shows the server msg and the screen stays open for another try.
	 */
	private void doLoginRes(String s) {
		try {
			JSONObject json = new JSONObject(s);
			int code = json.getInt("code");
			if( code == 200){
					String obj = json.getJSONObject("data").getString("obj");
					UserBean ub = new Gson().fromJson(obj, UserBean.class);
					MyApp.uid = ub.getUid();
					MyApp.u = ub.getU();
					MyApp.img_barcode_url=ub.getBarcode();
					SharedPreferencesUtil.writeUser(mContext, ub);
					finish();
			}else{
				String msg = json.getString("msg");
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
