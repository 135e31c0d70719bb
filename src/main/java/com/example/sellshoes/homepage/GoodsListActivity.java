/*
 * Lists goods for either a name search or a subcategory, chosen by the GoodsList_type extra. Both
 * requests ask for page 1 with an empty extra argument and report to this activity. When the
 * reply's data holds a non-empty list, it is bound to a GoodsListAdapter with the image, title,
 * price and sales view ids. The static filter strings start as the text false and are not read
 * here.
 */
package com.example.sellshoes.homepage;

import android.view.View;
import android.widget.ListView;

import cn.zero.android.common.util.JSONUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.Tools.Toouitls;
import com.example.sellshoes.homepage.adapter.GoodsListAdapter;
import com.example.sellshoes.http.Classification;
import com.example.sellshoes.http.Searchshop;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

/**
 * 商品列表：按名称搜索（search）或按子分类（classify）
 */
public class GoodsListActivity extends BaseAty {
	@ViewInject(R.id.goods_list_listview)
	private ListView goods_list_listview;

	/** 筛选状态，分类页每次显示时重置 */
	public static String chun_id = "false";
	public static String xia_id = "false";
	public static String qiu_id = "false";
	public static String dong_id = "false";
	public static String screen_id = "false";
	public static String screen = "false";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_goods_list;
	}

	@Override
	protected void initialized() {
	}

	@Override
	protected void requestData() {
		String type = getIntent().getExtras().getString("GoodsList_type");
		// Any other type, or a missing one, sends no request and leaves the list empty.
		if ("search".equals(type)) {
			new Searchshop().searchShop(getIntent().getExtras().getString("goods_name"), 1, "", this);
		} else if ("classify".equals(type)) {
			new Classification().subGoodslist(getIntent().getExtras().getString("sub_id"), "", 1, this);
		}
	}

	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		super.onComplete(requestUrl, jsonStr);
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		// An empty data list keeps whatever adapter the list already has rather than clearing it.
		if (Toouitls.IsList(map, "data")) {
			goods_list_listview.setAdapter(new GoodsListAdapter(this, R.layout.item_goods_list,
					JSONUtils.parseKeyAndValueToMapList(map.get("data")), R.id.item_goods_list_img,
					R.id.item_goods_list_title, R.id.item_goods_list_price, R.id.item_goods_list_sales));
		}
	}

	@OnClick(R.id.goods_list_imgback)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		finish();
	}
}
