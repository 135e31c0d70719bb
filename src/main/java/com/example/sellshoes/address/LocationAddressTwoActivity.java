/*
 * Second step of an address picker: it lists the cities of the province handed in through the
 * intent extras and routes the user's choice. initialized reads the extras and asks
 * Address.getProvince for that province's cities, with this activity as the callback. onComplete
 * parses the reply into list and attaches MyAdapter. Tapping a city either writes "province  city"
 * straight into static fields of the screen named by location_address and closes through Config,
 * or passes the selection on to LocationAddressThreeActivity.
 */
package com.example.sellshoes.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zero.android.common.util.JSONUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.config.Config;
import com.example.sellshoes.http.Address;
import com.example.sellshoes.login.ApplyTwoActivity;
import com.example.sellshoes.mine.MineAccountActivity;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationAddressTwoActivity extends BaseAty{	
	@ViewInject(R.id.location_address_two_tv) private TextView location_address_two_tv;//地址标题
	@ViewInject(R.id.location_address_two_name) private TextView location_address_two_name;//当前省份名字
	@ViewInject(R.id.location_address_two_list) private ListView location_address_two_list;
	
	/**
	 * Replaced, not refilled, by onComplete; MyAdapter reads this field on every call, so it
	 * always shows the latest parsed rows.
	 */
	private List<Map<String, String>> list;
	private MyAdapter myAdapter;
	private String province_name;//当前省份名字
	private String province_id;//当前省份ID
	private Address address;
	/**
	 * Caller key from the extras; "MineAccoun_address", "add_address", "edit_address" and "apply"
	 * pick the title and which screen's static fields receive the result.
	 */
	private String location_address;
	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#getLayoutResId()
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_location_address_two;
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#initialized()
	 */
	@Override
	protected void initialized() {
		list = new ArrayList<Map<String,String>>();
		myAdapter = new MyAdapter();
		address = new Address();
		
		// getString returns null for a missing key, and location_address is dereferenced with
		// equals, so the extras must carry location_address, province_name and province_id.
		location_address = getIntent().getExtras().getString("location_address");
		if (location_address.equals("MineAccoun_address")) {
			location_address_two_tv.setText("店铺地区");			
		}else{
			location_address_two_tv.setText("收货地址");
		}
		
		province_name = getIntent().getExtras().getString("province_name");
		province_id = getIntent().getExtras().getString("province_id");
		// The city list comes back through onComplete; the province name is shown at once from the
		// extras.
		address.getProvince(province_id,LocationAddressTwoActivity.this);
		location_address_two_name.setText(province_name);
		
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#requestData()
	 */
	@Override
	protected void requestData() {
		
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#onComplete(java.lang.String, java.lang.String)
	 */
	@Override
	public void onComplete(String requestUrl, String jsonStr) {		
		super.onComplete(requestUrl, jsonStr);
		// Each row of the "data" array is expected to hold area_name and area_id; the adapter is
		// attached only after list has been assigned.
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		list = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
		location_address_two_list.setAdapter(myAdapter);
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#onClick(android.view.View)
	 */
	@OnClick({R.id.location_address_two_imgback})
	@Override
	public void onClick(View v) {		
		super.onClick(v);
		switch (v.getId()) {
		case R.id.location_address_two_imgback:
			finish();
			break;			
		}
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@OnItemClick({R.id.location_address_two_list})
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		super.onItemClick(parent, view, position, id);
		// position indexes list directly, matching the adapter, whose getItem also reads list by
		// position.
		String city_name = list.get(position).get("area_name");
		String city_id = list.get(position).get("area_id");
		// The screen is registered with Config before branching, and the shortcut branch below
		// then calls Config.finishActivity.
		Config.addActivity(this);
		
		//判断是否为“海南-海口”
		if (province_name.equals("海南") && !city_name.equals("海口")) {
			// In Hainan, a city other than Haikou needs no district step: the result is stored
			// with an empty area_id, for example province 海南 and city 三亚 give "海南  三亚" with two
			// spaces.
			if (location_address.equals("add_address")) {
				AddNewAddressActivity.add_new_address = province_name+"  "+city_name;
				AddNewAddressActivity.province_id = province_id;
				AddNewAddressActivity.city_id = city_id;
				AddNewAddressActivity.area_id =  "";
			}else if (location_address.equals("edit_address")) {
				EditAddressActivity.edit_address = province_name+"  "+city_name;
				EditAddressActivity.province_id = province_id;
				EditAddressActivity.city_id = city_id;
				EditAddressActivity.area_id =  "";
			}else if (location_address.equals("apply")) {
				ApplyTwoActivity.apply_address = province_name+"  "+city_name;
				ApplyTwoActivity.province_id = province_id;
				ApplyTwoActivity.city_id = city_id;
				ApplyTwoActivity.area_id =  "";
			}else if (location_address.equals("MineAccoun_address")) {
				MineAccountActivity.new_address = province_name+"  "+city_name;
				MineAccountActivity.province_id = province_id;
				MineAccountActivity.city_id = city_id;
				MineAccountActivity.area_id =  "";
			}
			// Reached even when location_address matches none of the four keys, in which case
			// nothing is written before finishing.
			Config.finishActivity();
		}else{			
			// Every other city goes to the district step, carrying the province, the city and the
			// same caller key.
			Bundle bundle = new Bundle();
			bundle.putString("province_name", province_name);
			bundle.putString("province_id", province_id);
			bundle.putString("city_name", city_name);
			bundle.putString("city_id", city_id);
			bundle.putString("location_address", location_address);
			startActivity(LocationAddressThreeActivity.class, bundle);
		}
	}
	
	/**
	 * Rows come from the outer list field, so setAdapter in onComplete is what brings in a newly
	 * parsed list.
	 */
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {			
			return list.size();
		}

		@Override
		public Map<String, String> getItem(int position) {			
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {			
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {			
			Map<String, String> map = getItem(position);
			ViewHolder viewHolder;
			// Recycled rows keep their injected ViewHolder in the view tag, so inflation and
			// injection happen once per row view.
			if (contentView==null) {
				contentView = LayoutInflater.from(LocationAddressTwoActivity.this).inflate(R.layout.item_location_address, null);
				viewHolder = new ViewHolder();
				ViewUtils.inject(viewHolder,contentView);
				contentView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) contentView.getTag();
			}
			viewHolder.item_location_address_name.setText(map.get("area_name"));			
			return contentView;
		}	
		
		private class ViewHolder{
			@ViewInject(R.id.item_location_address_name) private TextView item_location_address_name;//地区名字
		}
	}
}
