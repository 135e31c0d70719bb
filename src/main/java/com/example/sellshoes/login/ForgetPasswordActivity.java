/*
 * Password-reset screen: it requests an SMS code for the "retrieve" purpose, checks that all
 * fields are filled, that the new password is 6 to 15 characters and that both entries match, then
 * calls resetPass. Replies are routed in onComplete by URL substring. A successful reset shows a
 * toast and closes the screen.
 */
package com.example.sellshoes.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.ToastUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.http.RegisterLogin;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class ForgetPasswordActivity extends BaseAty {

	@ViewInject(R.id.forget_password_edit_phone)
	private EditText forget_password_edit_phone;
	@ViewInject(R.id.forget_password_edit_authcode)
	private EditText forget_password_edit_authcode;
	@ViewInject(R.id.forget_password_edit_password)
	private EditText forget_password_edit_password;
	@ViewInject(R.id.forget_password_edit_passwordtwo)
	private EditText forget_password_edit_passwordtwo;
	private RegisterLogin registerLogin;
	private String phone;
	private String verify;
	private String xinpassword;
	private String xinpasswordes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_forget_password;
	}

	@Override
	protected void initialized() {
		
		registerLogin = new RegisterLogin();
		
	}

	@Override
	protected void requestData() {
		
		
	}


	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		
		super.onComplete(requestUrl, jsonStr);
		
		// Replies must contain a "flag" key; it is read without a null check.
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		
		if (requestUrl.contains("sendVerify")) {
			
			if (map.get("flag").equals("success")) {
				
				ToastUtils.show(this, "短信已发送");
				
			}
			
		}
		
		// A separate if from the sendVerify test, so each reply is checked against both URL
		// substrings.
		if (requestUrl.contains("resetPass")) {
			
			if (map.get("flag").equals("success")) {
				
				ToastUtils.show(this, "密码修改成功");
				// Closing here returns the user to whatever screen opened this one.
				finish();
				
				
			}
			
		}

	}
	
	
	@OnClick({R.id.forget_password_imgback,R.id.forget_password_bt,R.id.forget_password_tv_authcode})
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		
		switch (v.getId()) {
		
		//返回
		case R.id.forget_password_imgback:
			finish();
			break;
			
		//获取验证码	
		case R.id.forget_password_tv_authcode:
			
			// The phone is not trimmed here, unlike in the submit branch, so surrounding spaces
			// reach sendVerify.
			phone = forget_password_edit_phone.getText().toString();
			
			registerLogin.sendVerify(phone, "retrieve", ForgetPasswordActivity.this);
			
			
			break;
			
		//提交	
		case R.id.forget_password_bt:
			
			
			phone = forget_password_edit_phone.getText().toString().trim();
			verify = forget_password_edit_authcode.getText().toString().trim();
			xinpassword = forget_password_edit_password.getText().toString().trim();
			xinpasswordes = forget_password_edit_passwordtwo.getText().toString().trim();
			
			if (phone.equals("")||verify.equals("")||xinpassword.equals("")||xinpasswordes.equals("")||phone==null||verify==null||xinpassword==null||xinpasswordes==null) {
				
				ToastUtils.show(this, "信息不完整");
				
			}else{
				
				
				// Same length rule as registration: 6 to 15 characters for both entries, e.g. a
				// 16-character password is rejected before the match test.
				if (xinpassword.length()>=6&&xinpassword.length()<=15&&xinpasswordes.length()>=6&&xinpasswordes.length()<=15) {
				
				if (xinpassword.equals(xinpasswordes)) {
					
					// Argument order is phone, new password, the "retrieve" purpose, then the SMS
					// code; only the first password entry is sent.
					registerLogin.resetPass(phone, xinpassword, "retrieve", verify, ForgetPasswordActivity.this);
					
					
				}else{
					ToastUtils.show(this, "两次输入的密码不一致");
				}
				
				}else{
					ToastUtils.show(this, "密码位数不得小于6位且不得超过15位");
				}
				
				
			}
			
			
			break;
			
		default:
			break;
		}
		
		
	}


	
}
