/*
 * Second registration step: it collects the legal person, business licence number, shop address,
 * email, a referrer and two photos, then submits them with the phone and password from step one.
 * Photos come back from PopupSelectImage under request code 2083, and img_type records which slot
 * the result fills. The referrer comes from RecommendActivity through SharedPreferences. The
 * region is written by LocationAddressActivity into public static fields that onResume displays. A
 * successful reply finishes every screen registered with Config.
 */
package com.example.sellshoes.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.ToastUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.address.LocationAddressActivity;
import com.example.sellshoes.config.Config;
import com.example.sellshoes.http.RegisterLogin;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.toocms.frame.image.ImageLoader;
import com.toocms.frame.ui.PopupSelectImage;

import java.io.File;
import java.util.Map;

public class ApplyTwoActivity extends BaseAty {

	@ViewInject(R.id.apply_two_edt_name)
	private EditText apply_two_edt_name;
	@ViewInject(R.id.apply_two_edit_businesslicense)
	private EditText apply_two_edit_businesslicense;
	@ViewInject(R.id.apply_two_edt_address)
	private EditText apply_two_edt_address;
	@ViewInject(R.id.apply_two_edt_email)
	private EditText apply_two_edt_email;
	@ViewInject(R.id.apply_two_tv_address)
	private TextView apply_two_tv_address;
	@ViewInject(R.id.apply_two_tv_name)
	private TextView apply_two_tv_name;
	
	@ViewInject(R.id.apply_two_imag1)
	private ImageView apply_two_imag1;
	@ViewInject(R.id.apply_two_imag2)
	private ImageView apply_two_imag2;
	@ViewInject(R.id.apply_two_img3)
	private ImageView apply_two_img3;
	
	private String legal_pernm;
	private String business_license_no;
	//地区
	public static String apply_address = "";
	private String shop_address;
	private String email;
	/**
	 * These region ids default to the string "false" and are sent to register unchanged if no
	 * region was picked.
	 */
	public static String province_id = "false";
	public static String city_id = "false";
	public static String area_id = "false";
	private String name = "";
	private RegisterLogin registerLogin;
	/**
	 * Set to "1" (identity card) or "2" (business licence) on click; onActivityResult uses it to
	 * decide which photo the returned file replaces.
	 */
	private String img_type;
	private File file;
	private String phone;
	private String password;
	//图片1
	private File photo1;
	//图片2
	private File photo2;
	private String referral_id;
	//推荐人
	private final int REQUEST_REFERRER = 564;
	
	private ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_apply_two;
	}

	@Override
	protected void initialized() {
		
		imageLoader = new ImageLoader(ApplyTwoActivity.this);
		
		// Requires extras with "phone" and "password", as ApplyOneActivity supplies; opening this
		// screen without extras throws here.
		phone = this.getIntent().getExtras().getString("phone");
		password = this.getIntent().getExtras().getString("password");
		
		registerLogin = new RegisterLogin();
		
	}

	@Override
	protected void requestData() {
		
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		apply_two_tv_address.setText(apply_address);
		
	}
	
	
	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		
		super.onComplete(requestUrl, jsonStr);
		
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		
		//注册
		if (map.get("flag").equals("success")) {
			
			ToastUtils.show(this, "注册成功,请耐心等待后台对您信息的审核...！");
		
			Config.finishActivity();
		
			
		}
		
		
	}
	
	
	
	@OnClick({R.id.apply_two_imgback,R.id.apply_two_lay_identitycard,R.id.apply_two_lay_businesslicense,
		R.id.apply_two_tv_address,R.id.apply_two_bt,R.id.apply_two_layout_name})
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		
		switch (v.getId()) {
		
		//返回
		case R.id.apply_two_imgback:
			finish();
			break;
			
		//身份证
		case R.id.apply_two_lay_identitycard:
			
			img_type = "1";
			
			startActivityForResult(PopupSelectImage.class, null, 2083);
			
			
			break;
			
		//营业执照	
		case R.id.apply_two_lay_businesslicense:
			
			// img_type is set after the launch call, but still before any result arrives, since
			// onActivityResult runs only after the picker returns.
			startActivityForResult(PopupSelectImage.class, null, 2083);
			
			img_type = "2";
			
			break;
			
		//省市区
		case R.id.apply_two_tv_address:
			
			Bundle bundle = new Bundle();
			bundle.putString("location_address", "apply");
			startActivity(LocationAddressActivity.class, bundle);
			
			
			break;
			//推荐人
		case R.id.apply_two_layout_name:
			
			
			startActivityForResult(RecommendActivity.class, null, REQUEST_REFERRER);
			break;	
		
		//注册
		case R.id.apply_two_bt: 
			
			
			// Runs on every tap of the button, before validation, so failed attempts also register
			// this screen with Config.
			Config.addActivity(this);
			
			
			legal_pernm = apply_two_edt_name.getText().toString().trim();
			
			business_license_no = apply_two_edit_businesslicense.getText().toString().trim();
			shop_address = apply_two_edt_address.getText().toString().trim();
			email = apply_two_edt_email.getText().toString().trim();
			
			
			// Required: phone, password, legal person, referrer id, licence number and both
			// photos; shop address and email may be empty.
			if (phone.equals("")||password.equals("")||legal_pernm.equals("")||referral_id==null||referral_id.equals("")||business_license_no.equals("")||photo1==null||photo2==null) {
				ToastUtils.show(this, "请填写完整必填项");
			}else{
				
				// The licence photo (photo2) is passed before the identity-card photo (photo1).
				registerLogin.register(phone, password, legal_pernm, shop_address, email, referral_id, business_license_no, photo2, photo1, province_id, city_id, area_id, ApplyTwoActivity.this);
				
			}
			
			
			break;

		}
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so an earlier referrer or photo choice survives a
		// cancelled retry.
		if (resultCode == Activity.RESULT_OK) {
			
			switch (requestCode) {
			
			
			case REQUEST_REFERRER:
				
				if (data!=null) {
					if (data.getBooleanExtra("flag", false)) {
						
						// The returned intent only carries a "flag" boolean; the referrer's name
						// and id are read from the "test" preferences, which RecommendActivity is
						// expected to have filled.
						SharedPreferences sp = getSharedPreferences("test", Context.MODE_PRIVATE);
						
						name = sp.getString("name", "");
						referral_id = sp.getString("referral_id", "");
						
						apply_two_img3.setVisibility(View.GONE);
						
						apply_two_tv_name.setText(name);
						
						
					}
					
				}
				
				
				break;
				
			case 2083:
				
				
				if (data!=null) {
					
					
					
					// The picker returns the chosen image as a serialized File under the "file"
					// extra; its path is then displayed in the slot img_type names.
					file = (File) data.getSerializableExtra("file");
					
					if (img_type.equals("1")) {
					
					
					//身份证
					photo1 =  file;
					
					imageLoader.disPlay(apply_two_imag1, file.getAbsolutePath());
					
					
					}else if (img_type.equals("2")) {
						
						
						//营业执照
						photo2 =  file;
						
						imageLoader.disPlay(apply_two_imag2, file.getAbsolutePath());
						
					}
					
				}
				
				
				break;

			}
			
		}
		
	}

	

	
}
