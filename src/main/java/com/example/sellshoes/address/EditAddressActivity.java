/*
 * Loads one saved address, fills the form with it, and submits changes through Member.editAddress.
 * The address id comes from the launching intent's extras and the user id from the application's
 * user map. The region works as in the add form: the picker tagged edit_address writes text and
 * ids into the static fields, and onResume shows the text. Replies are told apart by URL: an
 * oneAddress reply fills the form, and any other successful reply closes the screen.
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

import java.util.Map;

/**
 * 编辑收货地址
 */
public class EditAddressActivity extends BaseAty {
	@ViewInject(R.id.edit_address_edt_name) private EditText edit_address_edt_name;//收货人
	@ViewInject(R.id.edit_address_edt_phone) private EditText edit_address_edt_phone;//手机号
	@ViewInject(R.id.edit_address_tv_area) private TextView edit_address_tv_area;//省市区
	@ViewInject(R.id.edit_address_edt_address) private EditText edit_address_edt_address;//详细地址
	@ViewInject(R.id.edit_address_checkbox) private CheckBox edit_address_checkbox;//默认地址

	//地区选择的结果
	public static String edit_address = "";
	public static String province_id = "false";
	public static String city_id = "false";
	public static String area_id = "false";
	private Member member;
	private String name_id;
	private String address_id;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_edit_address;
	}

	@Override
	protected void initialized() {
		member = new Member();
		name_id = application.getUserInfo().get("id");
		// getExtras must not be null here, so this screen has to be started with a bundle that
		// carries address_id.
		address_id = getIntent().getExtras().getString("address_id");
		edit_address = "";
	}

	@Override
	protected void requestData() {
		member.oneAddress(name_id, address_id, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		edit_address_tv_area.setText(edit_address);
	}

	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		super.onComplete(requestUrl, jsonStr);
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		// Failed replies stop here; super.onComplete has already toasted their message.
		if (!"success".equals(map.get("flag"))) {
			return;
		}
		if (requestUrl.contains("oneAddress")) {
			Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
			edit_address_edt_name.setText(data.get("name"));
			edit_address_edt_phone.setText(data.get("mobile"));
			edit_address_edt_address.setText(data.get("address"));
			// Any default value other than the string 0, including a missing one, ticks the box.
			edit_address_checkbox.setChecked(!"0".equals(data.get("default")));
			// The server's area text and ids seed the static fields, so saving without reopening
			// the picker sends the region that was loaded.
			edit_address = data.get("area");
			province_id = data.get("province");
			city_id = data.get("city");
			area_id = data.get("district");
			edit_address_tv_area.setText(edit_address);
		} else {
			finish();
		}
	}

	@OnClick({R.id.edit_address_imgback, R.id.edit_address_tv_area, R.id.edit_address_bt})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.edit_address_imgback:
			finish();
			break;
		case R.id.edit_address_tv_area:
			Bundle bundle = new Bundle();
			bundle.putString("location_address", "edit_address");
			startActivity(LocationAddressActivity.class, bundle);
			break;
		case R.id.edit_address_bt:
			String aname = edit_address_edt_name.getText().toString().trim();
			String tel = edit_address_edt_phone.getText().toString().trim();
			String address = edit_address_edt_address.getText().toString().trim();
			if (aname.equals("") || tel.equals("") || edit_address.equals("") || address.equals("")) {
				ToastUtils.show(this, "信息不完整");
			} else {
				member.editAddress(address_id, name_id, aname, tel, province_id, city_id, area_id, address,
						edit_address_checkbox.isChecked() ? "1" : "0", this);
			}
			break;
		}
	}
}
