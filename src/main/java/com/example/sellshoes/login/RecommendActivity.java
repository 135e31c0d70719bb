/*
 * Fetches the referrer list and shows each name. A tap stores the chosen name and referral_id in
 * the private test preferences, then returns RESULT_OK with a true flag extra and finishes.
 */
package com.example.sellshoes.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.zero.android.common.util.JSONUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.http.RegisterLogin;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择推荐人
 */
public class RecommendActivity extends BaseAty {
	@ViewInject(R.id.recommend_list)
	private ListView recommend_list;

	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_recommend;
	}

	@Override
	protected void initialized() {
	}

	@Override
	protected void requestData() {
		new RegisterLogin().referral(this);
	}

	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		super.onComplete(requestUrl, jsonStr);
		// The field is replaced by the parsed list, so the tap handler's position indexes the same
		// rows the adapter shows.
		list = JSONUtils.parseKeyAndValueToMapList(JSONUtils.parseKeyAndValueToMap(jsonStr).get("data"));
		recommend_list.setAdapter(new SimpleAdapter(this, list, R.layout.item_recommend,
				new String[] { "name" }, new int[] { R.id.item_recommend_name }));
	}

	@OnClick(R.id.recommend_imgback)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		finish();
	}

	@OnItemClick(R.id.recommend_list)
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		SharedPreferences.Editor editor = getSharedPreferences("test", Context.MODE_PRIVATE).edit();
		editor.putString("name", list.get(position).get("name"));
		editor.putString("referral_id", list.get(position).get("referral_id"));
		// commit writes synchronously, so the values are stored before the caller receives the
		// result.
		editor.commit();
		// The flag extra is always true; the choice itself travels through the preferences, not
		// the intent.
		setResult(Activity.RESULT_OK, new Intent().putExtra("flag", true));
		finish();
	}
}
