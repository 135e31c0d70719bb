/*
 * First screen of merchant registration: it asks RegisterLogin to text a code for the "activate"
 * purpose, then checks the phone, code and two password fields locally before calling check.
 * Replies arrive in onComplete, which tells requests apart by a substring of the request URL.
 * After a successful check it passes the phone and password to ApplyTwoActivity in a Bundle and
 * registers itself with Config. ApplyTwoActivity later calls Config.finishActivity after
 * registering.
 */
package com.example.sellshoes.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.ToastUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.config.Config;
import com.example.sellshoes.http.RegisterLogin;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class ApplyOneActivity extends BaseAty {

	@ViewInject(R.id.apply_one_edit_phone)
	private EditText apply_one_edit_phone;
	@ViewInject(R.id.apply_one_edit_authcode)
	private EditText apply_one_edit_authcode;
	@ViewInject(R.id.apply_one_edit_password)
	private EditText apply_one_edit_password;
	@ViewInject(R.id.apply_one_edit_passwordtwo)
	private EditText apply_one_edit_passwordtwo;
	private RegisterLogin registerLogin;
	private String phone;
	private String vc;
	private String password;
	private String passwordes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_apply_one;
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
		
		// Every reply handled here must carry a "flag" key, because map.get("flag") is
		// dereferenced with no null test.
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		
		// The two URL tests are separate ifs rather than else-if, so a URL that contains both
		// words would run both branches.
		if (requestUrl.contains("sendVerify")) {
			
			if (map.get("flag").equals("success")) {
				
				ToastUtils.show(this, "短信已发送");
				
			}
			
		}
		
		//注册第一步
		if (requestUrl.contains("check")) {
			
			if (map.get("flag").equals("success")) {
				
				Bundle bundle = new Bundle();
				bundle.putString("phone", phone);
				bundle.putString("password", password);
				
				// The password is carried forward to step two rather than sent to check; only
				// phone, code and "activate" go to the server in this step.
				startActivity(ApplyTwoActivity.class, bundle);
				
				// Runs after starting step two, so this screen stays open underneath until Config
				// is told to finish the registered activities.
				Config.addActivity(ApplyOneActivity.this);
				
			}
			
		}
		
		
		
	}
	
	
	@OnClick({R.id.apply_one_imgback,R.id.apply_one_bt,R.id.apply_one_tv_authcode})
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		
		switch (v.getId()) {
		
		//返回
		case R.id.apply_one_imgback:
			finish();
			break;
			
		//获取验证码	
		case R.id.apply_one_tv_authcode:
			
			// Only the phone field is read and it is not checked for emptiness before the code
			// request is sent.
			phone = apply_one_edit_phone.getText().toString().trim();
			
			
			registerLogin.sendVerify(phone, "activate", ApplyOneActivity.this);
			
			
			break;
			
		//注册	
		case R.id.apply_one_bt:
			
			phone = apply_one_edit_phone.getText().toString().trim();
			vc = apply_one_edit_authcode.getText().toString().trim();
			password = apply_one_edit_password.getText().toString().trim();
			passwordes = apply_one_edit_passwordtwo.getText().toString().trim();
			
			
			if (phone.equals("")||vc.equals("")||password.equals("")||passwordes.equals("")||phone==null||vc==null||password==null||passwordes==null) {
				ToastUtils.show(this, "信息不完整");
			}else{
				
				// Both entries must be 6 to 15 characters long, checked before comparing them:
				// "abc12" (5) is rejected here, while "abc123" and "abc123" (6, equal) go on to
				// check.
				if (password.length()>=6&&password.length()<=15&&passwordes.length()>=6&&passwordes.length()<=15) {
					
					if (password.equals(passwordes)) {
						
						registerLogin.check(phone, vc, "activate", ApplyOneActivity.this);
						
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
