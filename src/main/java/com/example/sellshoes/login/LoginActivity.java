/*
 * Login screen: its buttons lead to ForgetPasswordActivity, to ApplyOneActivity, or send the
 * account and password to RegisterLogin.login. On a successful login reply it sets the login state
 * in Config and stores the whole reply map as user info. It saves the checkbox state to the "test"
 * preferences, then opens MainActivity and closes itself.
 */
package com.example.sellshoes.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.ToastUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.config.Config;
import com.example.sellshoes.http.RegisterLogin;
import com.example.sellshoes.ui.BaseAty;
import com.example.sellshoes.ui.MainActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseAty {


	@ViewInject(R.id.login_tv_forget)
	private TextView login_tv_forget;
	@ViewInject(R.id.login_view_forget)
	private View login_view_forget;
	@ViewInject(R.id.login_edit_name)
	private EditText login_edit_name;
	@ViewInject(R.id.login_edit_password)
	private EditText login_edit_password;
	
	@ViewInject(R.id.login_checkbox)
	private CheckBox login_checkbox;
	private RegisterLogin registerLogin;
	private String account;
	private String password;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected int getLayoutResId() {
		
		return R.layout.activity_login;
	}
	@Override
	protected void initialized() {
		
		registerLogin = new RegisterLogin();
		
	}
	@Override
	protected void requestData() {
		
		
	}

	@OnClick({R.id.linearLayout1,R.id.login_tv_applyfor,R.id.activity_login_bt})
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		
		switch (v.getId()) {
		//忘记密码	
		case R.id.linearLayout1:
			
			startActivity(ForgetPasswordActivity.class, null);
			
			break;
			
		//申请商家	
		case R.id.login_tv_applyfor:
			
			startActivity(ApplyOneActivity.class, null);
			
			break;
			
		//登录	
		case R.id.activity_login_bt:
			
			// Account and password are taken untrimmed, so spaces count as input and are sent as
			// typed.
			account = login_edit_name.getText().toString();
			password = login_edit_password.getText().toString();
			
			if (account.equals("")||password.equals("")||account==null||password==null) {
				ToastUtils.show(this, "手机号或密码尚未输入");
			}else{
				
				registerLogin.login(account, password,LoginActivity.this);
				
				
			}
			
			
			break;

		}
		
		
		
	}
	
	@Override
	public void onComplete(String requestUrl, String jsonStr) {

		super.onComplete(requestUrl, jsonStr);
		
		// Only replies whose URL contains "RegisterLogin/login" are handled; any other reply is
		// ignored here.
		if (requestUrl.contains("RegisterLogin/login")) {
			
			Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
			
			if (map.get("flag").equals("success")) {
				//进入首页
				Config.setLoginState(true);
				
				// The entire parsed reply, including "flag", is stored as the user info map.
				application.setUserInfo(map);
				
				//勾选状态存入sharedpreferences
				SharedPreferences sp = getSharedPreferences("test", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sp.edit();
				
				if (login_checkbox.isChecked()) {
					
					// Saved as the strings "true" or "false", not as a boolean, so readers must
					// use getString and compare text.
					ed.putString("login_typees_is", "true");
					
				}else{
					
					ed.putString("login_typees_is", "false");
			
					
				}
				
				// commit writes synchronously, so the flag is stored before MainActivity starts.
				ed.commit();
				
				Bundle bundle = new Bundle();
				bundle.putString("cart_type", "11");
				startActivity(MainActivity.class, bundle);
				// Finishing removes the login screen from the back stack, so pressing back in
				// MainActivity does not return here.
				finish();
				
			}
			
			
		}
		
	}
	
	
}
