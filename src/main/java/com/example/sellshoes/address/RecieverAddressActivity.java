/*
 * Shows the signed-in user's saved receiving addresses, switches between a browse and a manage
 * mode, opens add and edit screens, and returns a chosen address to order submission. onResume
 * asks Member.myAddress for the list each time the screen becomes visible, and onComplete fills
 * list and attaches MyAdapter. The tv_title_type flag is shared by onClick and the adapter: it
 * sets which icon each row shows and whether tapping that icon opens EditAddressActivity. When
 * Where is "OrderSubmit", a row tap stores the address in SharedPreferences, sets a RESULT_OK
 * result and closes.
 */
package com.example.sellshoes.address;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.ToastUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.Tools.Toouitls;
import com.example.sellshoes.bank.OrderSubmitActivity;
import com.example.sellshoes.http.Member;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecieverAddressActivity extends BaseAty{
	
	@ViewInject(R.id.reciever_address_tv_title) private TextView reciever_address_tv_title;//编辑标题
	@ViewInject(R.id.reciever_address_list) private ListView reciever_address_list;//收货地址列表
	
	private List<Map<String, String>> list;
	private MyAdapter myAdapter;
	private Member member;
	private String name_id;
	/**
	 * "true" means browse mode and "false" means manage mode; the title tap flips it, and getView
	 * and the icon listener read it.
	 */
	private String tv_title_type = "true";
	/**
	 * Only "OrderSubmit" makes row taps select an address; a missing extra leaves it null, and
	 * equals then throws on the first tap.
	 */
	private String Where;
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
		return R.layout.activity_reciever_address_one;
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#initialized()
	 */
	@Override
	protected void initialized() {
		list = new ArrayList<Map<String,String>>();
		myAdapter = new MyAdapter();
		member = new Member();
		// User id sent with each address query.
		name_id = application.getUserInfo().get("id");
		
		Where = getIntent().getExtras().getString("Where");
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#requestData()
	 */
	@Override
	protected void requestData() {
		
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		// Loading here rather than in requestData refreshes the list after returning from the add
		// or edit screens.
		member.myAddress(name_id, RecieverAddressActivity.this);
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#onComplete(java.lang.String, java.lang.String)
	 */
	@Override
	public void onComplete(String requestUrl, String jsonStr) {		
		super.onComplete(requestUrl, jsonStr);
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		// With no data the old rows are cleared, so none of them can still be picked, and a toast is shown.
		if(Toouitls.IsList(map,"data")){
			// Setting the adapter again makes the ListView read the new list from the start.
			list = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
			reciever_address_list.setAdapter(myAdapter);
		}else{
			list.clear();
			myAdapter.notifyDataSetChanged();
			ToastUtils.show(RecieverAddressActivity.this, "暂无收货地址");
		}				
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#onClick(android.view.View)
	 */
	@OnClick({R.id.reciever_address_one_imgback,R.id.reciever_address_tv_title,R.id.reciever_address_fbt})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.reciever_address_one_imgback:
			finish();
			break;
		case R.id.reciever_address_tv_title://编辑
			// Title text follows the mode (管理 while browsing, 完成 while managing), and
			// notifyDataSetChanged redraws every row for the new mode.
			if (tv_title_type.equals("true")) {
				reciever_address_tv_title.setText("完成");
				tv_title_type = "false";
			}else if (tv_title_type.equals("false")) {
				reciever_address_tv_title.setText("管理");
				tv_title_type = "true";
			}
			myAdapter.notifyDataSetChanged();
			break;
		case R.id.reciever_address_fbt://添加新地址
			// The add screen is opened with no extras; the new address shows up through the reload
			// in onResume.
			startActivity(AddNewAddressActivity.class, null);
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.example.sellshoes.ui.BaseAty#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@OnItemClick({R.id.reciever_address_list})
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		super.onItemClick(parent, view, position, id);
		// Outside the order flow a row tap does nothing beyond the base class handling.
		if (Where.equals("OrderSubmit")) {			
			//点击判断确认订单时是不是选择了收货地址
			OrderSubmitActivity.typeString = "true";
			
			// Row fields name, mobile, address and a_id are saved under name, phone, address and
			// address_id; commit writes them before the result is set.
			SharedPreferences mySharedPreferences = getSharedPreferences("test",     
			        Activity.MODE_PRIVATE);     
				//实例化SharedPreferences.Editor对象
				SharedPreferences.Editor editor = mySharedPreferences.edit();     
				//用putString的方法保存数据
				editor.putString("name", list.get(position).get("name"));
				editor.putString("phone", list.get(position).get("mobile"));
				editor.putString("address", list.get(position).get("address"));
				editor.putString("address_id", list.get(position).get("a_id"));
				//提交当前数据      
				editor.commit();
			// The launching intent is sent back as the result with flag set to true.
			Intent intent = getIntent();
			intent.putExtra("flag", true);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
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
			final Map<String, String> map = getItem(position);
			final ViewHolder viewHolder;
			if (contentView==null) {
				contentView = LayoutInflater.from(RecieverAddressActivity.this).inflate(R.layout.item_reciever_address, null);
				viewHolder = new ViewHolder();
				ViewUtils.inject(viewHolder,contentView);
				contentView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) contentView.getTag();
			}
			
			if (tv_title_type.equals("true")) {//编辑前的状态
				viewHolder.item_reciever_address_img.setVisibility(View.GONE);
			}
			
			viewHolder.item_reciever_address_name.setText(map.get("name"));
			viewHolder.item_reciever_address_phone.setText(map.get("mobile"));
			viewHolder.item_reciever_address_address.setText(map.get("address"));
			if (tv_title_type.equals("true")) {
				// Every row must carry a "default" value, since equals is called on it; "0" marks
				// a non-default address.
				if (map.get("default").equals("0")) {
					viewHolder.item_reciever_address_moren.setVisibility(View.GONE);
					// INVISIBLE rather than GONE keeps the icon's space, so browse-mode rows stay
					// aligned whether or not they are the default.
					viewHolder.item_reciever_address_img.setVisibility(View.INVISIBLE);
				}else{
					viewHolder.item_reciever_address_moren.setVisibility(View.VISIBLE);
					viewHolder.item_reciever_address_img.setVisibility(View.VISIBLE);
					viewHolder.item_reciever_address_img.setImageResource(R.drawable.reciever_address_one_img2);
				}
			}else if (tv_title_type.equals("false")) {
				// In manage mode every row shows the edit icon, and the 默认 label still marks the
				// default address.
				if (map.get("default").equals("0")) {
					viewHolder.item_reciever_address_moren.setVisibility(View.GONE);
				}else{
					viewHolder.item_reciever_address_moren.setVisibility(View.VISIBLE);
				}
				
				viewHolder.item_reciever_address_img.setVisibility(View.VISIBLE);
				viewHolder.item_reciever_address_img.setImageResource(R.drawable.order_submit_img4);
			}
			// Set again on every bind because a recycled view may now show another row; the mode
			// is read at click time, so taps on the icon do nothing while browsing.
			viewHolder.item_reciever_address_img.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					if (tv_title_type.equals("false")) {
						// The edit screen receives only the address id under the key address_id.
						String address_id = map.get("a_id");
						Bundle bundle = new Bundle();
						bundle.putString("address_id", address_id);
						startActivity(EditAddressActivity.class, bundle);
					}
				}
			});
			return contentView;
		}	
		
		/**
		 * Fields are filled by ViewUtils.inject from the item_reciever_address layout.
		 */
		private class ViewHolder{
			@ViewInject(R.id.item_reciever_address_img) private ImageView item_reciever_address_img;//编辑图片			
			@ViewInject(R.id.item_reciever_address_name) private TextView item_reciever_address_name;//收货人名字			
			@ViewInject(R.id.item_reciever_address_phone) private TextView item_reciever_address_phone;//收货人电话		
			@ViewInject(R.id.item_reciever_address_address) private TextView item_reciever_address_address;//收货人地址		
			@ViewInject(R.id.item_reciever_address_moren) private TextView item_reciever_address_moren;//默认的item
		}
	}
}
