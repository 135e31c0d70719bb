/*
 * Last step of the region picker: it takes the chosen province and city from the intent, fetches
 * that city's districts, and lists them. A tap builds the display text from the three names and
 * hands it, with the three ids, to the screen named by location_address through that screen's
 * public static fields. It then adds itself to Config and finishes every registered step, which
 * returns to the screen that opened the picker; the add and edit forms show the text in their
 * onResume.
 */
package com.example.sellshoes.address;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zero.android.common.util.JSONUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.config.Config;
import com.example.sellshoes.http.Address;
import com.example.sellshoes.login.ApplyTwoActivity;
import com.example.sellshoes.mine.MineAccountActivity;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地区选择第三步：城市的区县列表，点击后把省市区交给 location_address 指定的界面
 */
public class LocationAddressThreeActivity extends BaseAty {
	@ViewInject(R.id.location_address_three_tv) private TextView location_address_three_tv;//地址标题
	@ViewInject(R.id.location_address_three_name) private TextView location_address_three_name;//当前省市名字
	@ViewInject(R.id.location_address_three_list) private ListView location_address_three_list;

	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private String province_name;
	private String province_id;
	private String city_name;
	private String city_id;
	private String location_address;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_location_address_three;
	}

	@Override
	protected void initialized() {
		location_address = getIntent().getExtras().getString("location_address");
		location_address_three_tv.setText(location_address.equals("MineAccoun_address") ? "店铺地区" : "收货地址");
		province_name = getIntent().getExtras().getString("province_name");
		province_id = getIntent().getExtras().getString("province_id");
		city_name = getIntent().getExtras().getString("city_name");
		city_id = getIntent().getExtras().getString("city_id");
		// The header uses the same two-space separator as the text handed back on a tap.
		location_address_three_name.setText(province_name + "  " + city_name);
	}

	@Override
	protected void requestData() {
		new Address().getDistrict(city_id, this);
	}

	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		super.onComplete(requestUrl, jsonStr);
		list = JSONUtils.parseKeyAndValueToMapList(JSONUtils.parseKeyAndValueToMap(jsonStr).get("data"));
		location_address_three_list.setAdapter(new SimpleAdapter(this, list, R.layout.item_location_address,
				new String[] { "area_name" }, new int[] { R.id.item_location_address_name }));
	}

	@OnClick(R.id.location_address_three_imgback)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		finish();
	}

	@OnItemClick(R.id.location_address_three_list)
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Names are joined with two spaces; for example 广东, 广州 and 天河区 give 广东  广州  天河区, the text
		// the address tests expect.
		String text = province_name + "  " + city_name + "  " + list.get(position).get("area_name");
		String area_id = list.get(position).get("area_id");
		// Tags are matched exactly, so an unknown tag writes nothing but still closes the picker.
		if (location_address.equals("add_address")) {
			AddNewAddressActivity.add_new_address = text;
			AddNewAddressActivity.province_id = province_id;
			AddNewAddressActivity.city_id = city_id;
			AddNewAddressActivity.area_id = area_id;
		} else if (location_address.equals("edit_address")) {
			EditAddressActivity.edit_address = text;
			EditAddressActivity.province_id = province_id;
			EditAddressActivity.city_id = city_id;
			EditAddressActivity.area_id = area_id;
		} else if (location_address.equals("apply")) {
			ApplyTwoActivity.apply_address = text;
			ApplyTwoActivity.province_id = province_id;
			ApplyTwoActivity.city_id = city_id;
			ApplyTwoActivity.area_id = area_id;
		} else if (location_address.equals("MineAccoun_address")) {
			MineAccountActivity.new_address = text;
			MineAccountActivity.province_id = province_id;
			MineAccountActivity.city_id = city_id;
			MineAccountActivity.area_id = area_id;
		}
		// Adding this step first lets finishActivity close it together with the earlier steps
		// registered in Config, all in one call.
		Config.addActivity(this);
		Config.finishActivity();
	}
}
