/*
 * Second registration step: it takes the phone number and SMS token from the previous screen,
 * collects the SMS code, user name, password and optional invite code, and registers the account.
 * A successful registration stores the returned user and then logs in with the same phone and
 * hashed password. A successful login stores the login user, closes this screen and, when the
 * stored user has a first image, shows a reward dialog. A Handler-driven countdown keeps the
 * resend button disabled between SMS requests, and onDestroy cancels it.
 */
package com.ellaza.cxgc.app.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.cxgc.app.MyApp;
import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.activity.BaseActivity;
import com.ellaza.cxgc.app.bean.AcodeBean;
import com.ellaza.cxgc.app.bean.UserBean;
import com.ellaza.cxgc.app.constants.AppIntent;
import com.ellaza.cxgc.app.dialog.ConfirmCallDialog;
import com.ellaza.cxgc.app.dialog.LoadingDialog;
import com.ellaza.cxgc.app.dialog.RegSuccessRedBagDialog;
import com.ellaza.cxgc.app.manager.ActivityManager;
import com.ellaza.cxgc.app.net.AsyncHttpClientUtil;
import com.ellaza.cxgc.app.net.DefaultAsyncCallback;
import com.ellaza.cxgc.app.util.MD5Util;
import com.ellaza.cxgc.app.util.SharedPreferencesUtil;
import com.ellaza.cxgc.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RegActivity extends BaseActivity {
	/**
	 * Intent extra keys filled by RegPhoneActivity and read in initDatas, so both screens must use
	 * these same constants.
	 */
	public static final String KEY_MCODE = "KEY_MCODE";
	public static final String KEY_PHONE = "KEY_PHONE";

	private EditText nameEt;
	private EditText acodeEt;
	private EditText passwordEt;
	private TextView acodeBtn;
	private EditText invite_Code;
	
	private TextView phoneTxt;
	private TextView phoneView;
	private TextView regBtn;

	private String phone;
	/**
	 * SMS token that reg sends with the typed code; it comes first from the intent and is replaced
	 * on each successful resend.
	 */
	private String mcode;

	/**
	 * Mirrors the selected state of selectedChoiceView; both start true, so the register button
	 * starts enabled.
	 */
	private Boolean isSelected = true;
	
	private RelativeLayout selectedChoiceView;
	private LoadingDialog mLoadingDialog;
	private ConfirmCallDialog mCallDialog;



	@Override
	protected  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		initNavHeader();
		initNav("注册");
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		phone = getIntent().getStringExtra(KEY_PHONE);
		mcode = getIntent().getStringExtra(KEY_MCODE);
		phoneTxt.setText(phone);
		// The previous screen has already requested an SMS, so the countdown starts at once to
		// block an immediate resend.
		startAcodeAnim();
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		mCallDialog =  new ConfirmCallDialog(this, new ConfirmCallDialog.OnCustomDialogListener() {
			
			@Override
			public void back(int which) {
				// Only choice 1 starts the dial intent for the number shown in phoneView; other
				// values do nothing here.
				if(which==1){
					Intent intent = AppIntent.toTel(phoneView.getText().toString());
					startActivity(intent);
				}
			}
		});
		nameEt = (EditText) findViewById(R.id.EditText_name);
		acodeEt = (EditText) findViewById(R.id.EditText_acode);
		passwordEt = (EditText) findViewById(R.id.EditText_password);
		//解决密码输入框字体的问题
		passwordEt.setTypeface(Typeface.DEFAULT);
		passwordEt.setTransformationMethod(new PasswordTransformationMethod());

		acodeBtn = (TextView) findViewById(R.id.Btn_acode);

		phoneTxt = (TextView) findViewById(R.id.TextView_phone);
		invite_Code = (EditText) findViewById(R.id.EditText_inviteCode);

		
		acodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadAcode();
			}
		});
		
		phoneView = (TextView) findViewById(R.id.phoneView);
		phoneView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCallDialog.show();
				mCallDialog.setTextStyle(true);
				mCallDialog.setTitle(phoneView.getText().toString());
			}
		});
		
		regBtn = (TextView) findViewById(R.id.Btn_reg);
		regBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String acode = acodeEt.getText().toString();
				String name = nameEt.getText().toString();
				String password = passwordEt.getText().toString();
				String inviteCode = invite_Code.getText().toString();
				// Fields are checked in the order code, name, password, and only the first empty
				// one is reported; the invite code is optional and is sent even when empty.
				if (TextUtil.isEmpty(acode)) {
					Toast.makeText(RegActivity.this, "请输入正确的验证码！",Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(name)) {
					Toast.makeText(RegActivity.this,"请输入用户名", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(password)) {
					Toast.makeText(RegActivity.this,"请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					mLoadingDialog.show();
					// The password is hashed before the request, and reg passes this same hashed
					// value on to login.
					password = MD5Util.toMD5(password);
					reg(phone, password, name, mcode, acode,inviteCode);
					collapseSoftInputMethod(acodeEt);
					collapseSoftInputMethod(nameEt);
					collapseSoftInputMethod(passwordEt);
				}
			}
		});

		this.findViewById(R.id.Btn_delAcode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				acodeEt.setText(null);
			}
		});

		this.findViewById(R.id.Btn_delName).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nameEt.setText(null);
			}
		});
		
		this.findViewById(R.id.Btn_delPwd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passwordEt.setText(null);
			}
		});
		
		this.findViewById(R.id.Btn_inviteCode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invite_Code.setText(null);
			}
		});
		
		/**初始化为选择状态*/
		selectedChoiceView =  (RelativeLayout) this.findViewById(R.id.selectedChoiceView);
		selectedChoiceView.setSelected(true);
		selectedChoiceView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggling the choice view also enables or disables regBtn, so registration is
				// possible only while it is selected.
				isSelected = !isSelected;
				selectedChoiceView.setSelected(isSelected);
				regBtn.setEnabled(isSelected);
			}
		});
	}

	//注册
	private void reg(final String loginName, final String password, String userName,
					 String mcode, String inpcode,String inviteCode) {
		AsyncHttpClientUtil.getInstance(mContext).reg(loginName, password, userName, mcode, inpcode, inviteCode, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Only code 200 stores the user and chains the login; the server msg is
					// toasted for every parsed response, success or not, while malformed JSON is
					// only logged.
					if (json.getInt("code") == 200) {
						JSONObject jsonData=json.getJSONObject("data");
						String obj=jsonData.getString("obj");
						UserBean d = new Gson().fromJson(obj, UserBean.class);
						// Globals and preferences are set from the registration response before
						// login, so doLoginRes can read this stored user back.
						MyApp.uid = d.getUid();
						MyApp.u = d.getU();
						SharedPreferencesUtil.writeUser(RegActivity.this.mContext, d);
						login(loginName,password);
					}
					Toast.makeText(RegActivity.this.mContext, json.getString("msg"),Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Called only after a successful registration, with the hashed password; the response goes to
	 * doLoginRes.
	 */
	private void login(String loginName, final String password) {
		AsyncHttpClientUtil.getInstance(mContext).login(loginName,password, 
				new DefaultAsyncCallback(this, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						doLoginRes(s);
					}
		});
	}
	
	private void doLoginRes(String s) {
		UserBean temp;
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("code") == 200) {
				// The stored user is read before writeUser below replaces it, so temp still holds
				// what reg saved, and its first image decides whether the reward dialog is shown.
				temp=SharedPreferencesUtil.getUser(mContext);
				JSONObject jsonData=json.getJSONObject("data");
				String obj=jsonData.getString("obj");
				UserBean d = new Gson().fromJson(obj, UserBean.class);
				MyApp.uid = d.getUid();
				MyApp.u = d.getU();
				MyApp.img_barcode_url=d.getBarcode();
				SharedPreferencesUtil.writeUser(mContext, d);
				// This screen finishes before the dialog appears, which is why showRedPackage
				// attaches the dialog to an activity from ActivityManager instead of this one.
				finish();
				if(!TextUtil.isEmpty(temp.getFirstImg())){
				showRedPackage(temp.getFirstImg());
				}
			}else{
				String msg = json.getString("msg");
				Toast.makeText(mContext, msg,Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	//获取验证码
	private void loadAcode() {
		// The resend passes null where RegPhoneActivity passes the image code; on success the new
		// mcode replaces the old one and the countdown restarts.
		AsyncHttpClientUtil.getInstance(mContext).sendSMS(1,phone,null, new DefaultAsyncCallback(mContext, mLoadingDialog) {

				@Override
				public void onSuccess(String s) {
					super.onSuccess(s);

					try {
						JSONObject json = new JSONObject(s);
						if (json.getInt("code") == 200) {
							String data = json.getString("data");
							AcodeBean d = new Gson().fromJson(data,AcodeBean.class);
							mcode = d.getMcode();
							startAcodeAnim();
						}else{
							String msg = json.getString("msg");
							Toast.makeText(RegActivity.this.mContext, msg,Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
		});
	}

	private int acodeIndex;
	/**
	 * Disables the button and posts the first message with no delay; the handler then reschedules
	 * itself.
	 */
	private void startAcodeAnim() {
		acodeIndex = 90;
		acodeBtn.setEnabled(false);
		acodeHandler.sendEmptyMessageDelayed(0, 0);
	}

	@Override
	protected void onDestroy() {
		// Pending countdown messages are removed so the handler does not touch acodeBtn after the
		// activity is gone.
		acodeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private Handler acodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message shows the current count and then decrements it. Starting at 90,
			// messages run at about 0, 1, …, 89 seconds. The 90th shows 1, drops it to 0, then at
			// once overwrites the text with the send label and re-enables the button, so the
			// visible countdown ends at 2.
			acodeBtn.setText(acodeIndex + "秒后重发");
			acodeIndex--;
			if (acodeIndex > 0) {
				acodeHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				acodeBtn.setText("发送验证码");
				acodeBtn.setEnabled(true);
			}
		};
	};
	
	/** 首次注册红包*/	
	public void showRedPackage(final String link) {
        final RegSuccessRedBagDialog reg_first_img_dialog = new RegSuccessRedBagDialog(ActivityManager.getInstance().getLastSecondActivity());
        reg_first_img_dialog.setImage(link);
        reg_first_img_dialog.show();
        reg_first_img_dialog.setDialogDismiss(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Both dialog actions clear MyApp.reg_first_img before dismissing.
				MyApp.reg_first_img=null;
				reg_first_img_dialog.dismiss();
			}
		});
        reg_first_img_dialog.setToActivity(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MyApp.reg_first_img=null;
		        Intent intent = AppIntent.getMainActivity(mContext);
		        intent.putExtra("KEY_CHILD_ACTION", 4);
		        // setFlags replaces any flags AppIntent set; CLEAR_TOP with SINGLE_TOP then brings
		        // an existing main activity to the front with KEY_CHILD_ACTION 4 instead of
		        // stacking a new one.
		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        startActivity(intent);
		        reg_first_img_dialog.dismiss();
			}
		});
    	
    }
}
