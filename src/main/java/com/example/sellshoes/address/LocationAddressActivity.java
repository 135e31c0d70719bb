/*
 * First step of the region picker: it fetches the top-level area list, shows each area_name, and
 * starts the second step with the tapped row's name and id. The location_address extra names the
 * screen that opened the picker and is passed down unchanged, so that the last step knows where to
 * write the result. Before it starts the next step it registers itself with Config, so the last
 * step can close the whole chain at once.
 */
package com.example.sellshoes.address;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zero.android.common.util.JSONUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.config.Config;
import com.example.sellshoes.http.Address;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地区选择第一步：省份列表，点击进入该省的城市
 */
public class LocationAddressActivity extends BaseAty {
	@ViewInject(R.id.location_address_tv) private TextView location_address_tv;//地址标题
	@ViewInject(R.id.location_address_list) private ListView location_address_list;

	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private String location_address;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_location_address;
	}

	@Override
	protected void initialized() {
		location_address = getIntent().getExtras().getString("location_address");
		// Only the MineAccoun_address tag gets the shop-region title; every other tag, including
		// an unknown one, shows the delivery-address title.
		location_address_tv.setText(location_address.equals("MineAccoun_address") ? "店铺地区" : "收货地址");
	}

	@Override
	protected void requestData() {
		new Address().getArea(this);
	}

	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		super.onComplete(requestUrl, jsonStr);
		// The field is replaced by the parsed data list, so item taps index the same list the
		// adapter shows.
		list = JSONUtils.parseKeyAndValueToMapList(JSONUtils.parseKeyAndValueToMap(jsonStr).get("data"));
		location_address_list.setAdapter(new SimpleAdapter(this, list, R.layout.item_location_address,
				new String[] { "area_name" }, new int[] { R.id.item_location_address_name }));
	}

	@OnClick(R.id.location_address_imgback)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		finish();
	}

	@OnItemClick(R.id.location_address_list)
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		Bundle bundle = new Bundle();
		bundle.putString("province_name", list.get(position).get("area_name"));
		bundle.putString("province_id", list.get(position).get("area_id"));
		bundle.putString("location_address", location_address);
		startActivity(LocationAddressTwoActivity.class, bundle);
		Config.addActivity(this);
	}
}
