/*
 * Shows a two-pane category browser: a left list of top-level categories, and a right list of
 * subcategory groups that each hold a grid of items. requestData asks Classification for the
 * category names. onComplete, choosing by whether the request URL contains "className" or
 * "subShoes", fills list_left and at once requests the first category's groups, then fills
 * list_right. Tapping a left row records selectedPosition, redraws the highlight and requests that
 * category's groups. A grid item, the keyboard search action or the left header each opens
 * GoodsListActivity, with a "GoodsList_type" of "classify" or "search".
 */
package com.example.sellshoes.classify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zero.android.common.util.JSONUtils;

import com.example.sellshoes.R;
import com.example.sellshoes.config.Config;
import com.example.sellshoes.homepage.GoodsListActivity;
import com.example.sellshoes.homepage.MessageActivity;
import com.example.sellshoes.http.Classification;
import com.example.sellshoes.screen.ScreenActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tianxund.widget.MyGridView;
import com.toocms.frame.config.Settings;
import com.toocms.frame.image.ImageLoader;
import com.toocms.frame.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * 分类Fragment
 *
 */
public class ClassifyFgt extends BaseFragment {
	@ViewInject(R.id.classify_left_relayout)
	private RelativeLayout classify_left_relayout;
	@ViewInject(R.id.classify_left_img)
	private ImageView classify_left_img;
	@ViewInject(R.id.classify_left_tv_name)
	private TextView classify_left_tv_name;
	@ViewInject(R.id.classify_lv_left)
	private ListView classify_lv_left;
	@ViewInject(R.id.classify_lv_right)
	private ListView classify_lv_right;

	/**
	 * list_left holds category rows from className (read keys "id" and "sorting_item"), and
	 * list_right holds group rows from subShoes (keys "dsubname" and "list"). gridview_list is
	 * overwritten by whichever right row was bound last.
	 */
	private ArrayList<Map<String, String>> list_left, list_right,
			gridview_list;
	private MyLeftAdapter leftAdapter;
	private MyRightAdapter myRightAdapter;
	private ImageLoader imageLoader;
	/** 左边默认的 */
	private int selectedPosition = 0;
	/** 分类请求的接口 */
	private Classification classification;

	@ViewInject(R.id.classify_search)
	private EditText classify_search;

	/**
	 * Id of the category last tapped on the left, sent to subShoes; the automatic first-category
	 * load in onComplete does not set it.
	 */
	private String fication_id;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		classify_lv_left
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The position is stored before notifyDataSetChanged so that
						// MyLeftAdapter.getView draws the highlight on the new row; the groups
						// arrive later through onComplete.
						selectedPosition = position;
						leftAdapter.notifyDataSetChanged();
						showProgressDialog();
						fication_id = list_left.get(position).get("id");
						System.out.println("----------fication_id--"+fication_id);
						classification.subShoes(fication_id, ClassifyFgt.this);

					}

				});

		classify_search
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the search action is consumed; returning false for any other action
						// leaves it to the default editor handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							InputMethodManager imm = (InputMethodManager) classify_search
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									getActivity().getCurrentFocus()
											.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);

							// 点击完跳转到搜索商品
							Bundle bundle = new Bundle();
							// Same extras as the left header click, except that goods_name carries
							// the typed text instead of an empty string.
							bundle.putString("GoodsList_type", "search");
							bundle.putString("goods_name", classify_search
									.getText().toString());
							startActivity(GoodsListActivity.class, bundle);

							return true;
						}
						return false;
					}
				});

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_classify_fgt;
	}

	@Override
	protected void initialized() {
		// The adapters read the list fields only when drawing, so they can be built here before
		// any data has arrived.
		classification = new Classification();
		leftAdapter = new MyLeftAdapter();
		myRightAdapter = new MyRightAdapter();
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves bitmap
		// memory for the grid images.
		imageLoader = new ImageLoader(getActivity(), Bitmap.Config.RGB_565,
				R.drawable.ic_launcher, R.drawable.icon);

	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs each time this fragment comes back to the front, so every visit calls
		// Config.delete() and sets these shared static fields on ScreenActivity and
		// GoodsListActivity back to the string "false".
		Config.delete();
		ScreenActivity.allclassify = "false";
		ScreenActivity.allclassify_two = "false";
		GoodsListActivity.chun_id = "false";
		GoodsListActivity.xia_id = "false";
		GoodsListActivity.qiu_id = "false";
		GoodsListActivity.dong_id = "false";
		GoodsListActivity.screen_id = "false";
		GoodsListActivity.screen = "false";
	}

	@Override
	protected void requestData() {
		// The category names come back asynchronously through onComplete with a URL containing
		// "className".
		showProgressContent();
		classification.className(this);

	}

	@Override
	@OnClick({ R.id.classify_news, R.id.classify_left_relayout })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.classify_news:
			startActivity(MessageActivity.class, null);
			break;
		case R.id.classify_left_relayout:
			Bundle bundle = new Bundle();
			bundle.putString("GoodsList_type", "search");
			bundle.putString("goods_name", "");
			startActivity(GoodsListActivity.class, bundle);
			break;
		}
	}

	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		super.onComplete(requestUrl, jsonStr);
		// The whole response is first parsed into a flat map; its "data" value is itself a JSON
		// string that is parsed a second time. The checks skip a missing value, the literal text
		// "null" and an empty string.
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);

		// The two URL checks are independent; each response matches at most the branch whose name
		// its URL contains.
		if (requestUrl.contains("className")) {
			if (map.get("data") != null && !map.get("data").equals("null")
					&& !map.get("data").equals("")) {
				list_left = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
				System.out.println(list_left.toString());
				// The adapter is set again instead of notified, because list_left was replaced by
				// a new list and the adapter reads that field.
				classify_lv_left.setAdapter(leftAdapter);
				// 默认加载第一个分类
				if (!list_left.isEmpty()) {
					// Loads the groups for index 0, which matches the initial selectedPosition of
					// 0, so the highlighted row and the right pane agree on first display.
					classification.subShoes(list_left.get(0).get("id"), this);
				}
			}
		}

		if (requestUrl.contains("subShoes")) {
			if (map.get("data") != null && !map.get("data").equals("null")
					&& !map.get("data").equals("")) {
				list_right = JSONUtils.parseKeyAndValueToMapList(map
						.get("data"));
				// Setting the adapter rebinds the right pane to the newly parsed list_right, which
				// replaces the previous category's groups.
				classify_lv_right.setAdapter(myRightAdapter);
			}
		}

	}

	/**
	 * 分类左侧适配器
	 * 
	 */
	private class MyLeftAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// This adapter is attached only after list_left has been assigned in onComplete.
			return list_left.size();
		}

		@Override
		public Object getItem(int position) {
			return list_left.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private ViewHolder viewHolder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, String> map = list_left.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_classify_lv_left, null);
				viewHolder = new ViewHolder();
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// 更改选中状态
			if (selectedPosition == position) {
				// Both branches set every color, because a recycled row still carries the colors
				// of the row it last showed. The selected row gets a grey background with a red
				// marker and red text; the other rows get white with dark text.
				viewHolder.classify_lv_left_relay.setBackgroundColor(Color
						.parseColor("#eeeeee"));
				viewHolder.classify_lv_left_img.setBackgroundColor(Color
						.parseColor("#ec1407"));
				viewHolder.classify_lv_left_tv_name.setTextColor(Color
						.parseColor("#ec1407"));

			} else {
				viewHolder.classify_lv_left_relay.setBackgroundColor(Color.WHITE);

				viewHolder.classify_lv_left_tv_name.setTextColor(Color
						.parseColor("#323232"));
				viewHolder.classify_lv_left_img.setBackgroundColor(Color.WHITE);

			}
			viewHolder.classify_lv_left_tv_name.setText(map.get("sorting_item"));

			return convertView;
		}

		private class ViewHolder {
			@ViewInject(R.id.classify_lv_left_img)
			private ImageView classify_lv_left_img;
			@ViewInject(R.id.classify_lv_left_tv_name)
			private TextView classify_lv_left_tv_name;
			@ViewInject(R.id.classify_lv_left_relay)
			private LinearLayout classify_lv_left_relay;
		}
	}

	/**
	 * 分类右侧适配器
	 * 
	 */
	private class MyRightAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// This adapter is attached only after list_right has been assigned in onComplete.
			return list_right.size();
		}

		@Override
		public Object getItem(int position) {
			return list_right.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private ViewHolder viewHolder;

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			Map<String, String> map = list_right.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_classify_lv_right, null);
				viewHolder = new ViewHolder();
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.classify_lv_right_tv.setText(map.get("dsubname"));
			// A row's "list" value is a nested JSON array string. Each bind parses it into a fresh
			// list and gives that list to a new grid adapter.
			if (map.get("list") != null && !map.get("list").equals("null")
					&& !map.get("list").equals("")) {
				gridview_list = JSONUtils
						.parseKeyAndValueToMapList(map.get("list"));
				MygridviewAdapter mygridviewAdapter = new MygridviewAdapter(gridview_list);
				viewHolder.classify_lv_right_gridview.setAdapter(mygridviewAdapter);
			}

			// The listener is attached on every bind. It reads the tapped map from the grid's
			// current adapter at click time, so it follows whichever group the recycled view now
			// shows.
			viewHolder.classify_lv_right_gridview
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Bundle bundle = new Bundle();
							bundle.putString("GoodsList_type", "classify");
							// The cast holds because MygridviewAdapter.getItem returns the row's
							// Map; its "sub_id" is sent with type "classify".
							bundle.putString("sub_id", ((Map<String, String>) parent
									.getItemAtPosition(position)).get("sub_id"));
							startActivity(GoodsListActivity.class, bundle);

						}

					});
			return convertView;
		}

		private class ViewHolder {
			@ViewInject(R.id.classify_lv_right_gridview)
			private MyGridView classify_lv_right_gridview;
			@ViewInject(R.id.classify_lv_right_tv)
			private TextView classify_lv_right_tv;

		}
	}

	/**
	 * 分类右侧内部gridview适配器
	 * 
	 */
	private class MygridviewAdapter extends BaseAdapter {
		// Each group's grid keeps its own list; the shared field is replaced by the next row.
		private final ArrayList<Map<String, String>> gridview_list;

		/**
		 * Keeps the reference passed in, so later reassignments of the outer gridview_list field
		 * do not change this grid.
		 */
		MygridviewAdapter(ArrayList<Map<String, String>> gridview_list) {
			this.gridview_list = gridview_list;
		}

		@Override
		public int getCount() {
			return gridview_list.size();
		}

		@Override
		public Object getItem(int position) {
			return gridview_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private ViewHolder viewHolder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, String> map = gridview_list.get(position);
			if (convertView == null) {
				// Passing parent with attachToRoot false gives the item layout parameters from the
				// grid without adding it; the grid adds the view itself.
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_classifyfgt_gridview1, parent, false);
				viewHolder = new ViewHolder();
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Each image is made square at a quarter of the display width; for example, a width of
			// 1080 gives 270 by 270.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					Settings.displayWidth / 4, Settings.displayWidth / 4);
			viewHolder.classifyfgt_gridview1_img.setLayoutParams(params);
			viewHolder.classifyfgt_gridview1_tv_name
					.setText(map.get("sub_name"));
			// The image view and the row's "sub_img" value are handed to the shared imageLoader
			// built in initialized.
			imageLoader.disPlay(viewHolder.classifyfgt_gridview1_img,
					map.get("sub_img"));
			return convertView;
		}

		private class ViewHolder {
			@ViewInject(R.id.classifyfgt_gridview1_img)
			private ImageView classifyfgt_gridview1_img;
			@ViewInject(R.id.classifyfgt_gridview1_tv_name)
			private TextView classifyfgt_gridview1_tv_name;

		}
	}

}
