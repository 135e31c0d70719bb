/*
 * Collects a new delivery address and submits it through Member.addAddress. The region is not
 * typed in: tapping the area text opens the region picker tagged add_address, whose last step
 * writes the display text and three ids into this class's static fields, and onResume then copies
 * the text into the view. A success flag in the reply closes the form, and the base class toasts
 * the message for any other flag.
 */
package com.example.sellshoes.address;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.ToastUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.http.Member;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 添加收货地址
 */
public class AddNewAddressActivity extends BaseAty {
	@ViewInject(R.id.add_new_address_edt_name) private EditText add_new_address_edt_name;//收货人
	@ViewInject(R.id.add_new_address_edt_phone) private EditText add_new_address_edt_phone;//手机号
	@ViewInject(R.id.add_new_address_tv_area) private TextView add_new_address_tv_area;//省市区
	@ViewInject(R.id.add_new_address_edt_address) private EditText add_new_address_edt_address;//详细地址
	@ViewInject(R.id.add_new_address_checkbox) private CheckBox add_new_address_checkbox;//默认地址

	//地区选择的结果
	public static String add_new_address = "";
	/**
	 * The ids stay as the literal text false until the picker sets them; initialized resets all
	 * four fields so a region picked for an earlier form does not carry over.
	 */
	public static String province_id = "false";
	public static String city_id = "false";
	public static String area_id = "false";
	private Member member;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_add_new_address;
	}

	@Override
	protected void initialized() {
		member = new Member();
		add_new_address = "";
		province_id = "false";
		city_id = "false";
		area_id = "false";
	}

	@Override
	protected void requestData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		add_new_address_tv_area.setText(add_new_address);
	}

	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		super.onComplete(requestUrl, jsonStr);
		if ("success".equals(JSONUtils.parseKeyAndValueToMap(jsonStr).get("flag"))) {
			finish();
		}
	}

	@OnClick({R.id.add_new_address_imgback, R.id.add_new_address_tv_area, R.id.add_new_address_bt})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add_new_address_imgback:
			finish();
			break;
		case R.id.add_new_address_tv_area:
			Bundle bundle = new Bundle();
			bundle.putString("location_address", "add_address");
			startActivity(LocationAddressActivity.class, bundle);
			break;
		case R.id.add_new_address_bt:
			String aname = add_new_address_edt_name.getText().toString().trim();
			String tel = add_new_address_edt_phone.getText().toString().trim();
			String address = add_new_address_edt_address.getText().toString().trim();
			// The region text counts as a required field, so the empty string that initialized
			// sets blocks the request with a toast until a region is picked.
			if (aname.equals("") || tel.equals("") || add_new_address.equals("") || address.equals("")) {
				ToastUtils.show(this, "信息不完整");
			} else {
				// The checkbox maps to 1 for default and 0 otherwise, and this activity is passed
				// as the listener whose onComplete handles the reply.
				member.addAddress(application.getUserInfo().get("id"), tel, province_id, city_id, area_id,
						address, add_new_address_checkbox.isChecked() ? "1" : "0", aname, this);
			}
			break;
		}
	}
}
