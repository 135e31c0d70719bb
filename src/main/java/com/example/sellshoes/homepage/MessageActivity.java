/*
 * Shows a message list screen: initialized() creates the backing list and adapter, and onCreate
 * fills the list with five "1" entries, attaches the adapter and installs a long-press handler
 * that asks for delete confirmation and answers with a toast. Tapping a row opens
 * DetailMessageActivity, and the back image finishes the activity. MyAdapter reads the activity's
 * list field directly, so both share that one instance.
 */
package com.example.sellshoes.homepage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zero.android.common.util.ToastUtils;

import com.example.sellshoes.DetailMessageActivity;
import com.example.sellshoes.R;
import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 * 
 */
public class MessageActivity extends BaseAty {
	/**
	 * Filled in by xUtils view injection instead of findViewById, and it must already be set when
	 * onCreate uses it below.
	 */
	@ViewInject(R.id.message_listview)
	private ListView message_listview;
	private MyAdapter myAdapter;
	private List<String> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list must already exist here, so initialized() has to run inside super.onCreate;
		// otherwise this add throws NullPointerException.
		list.add("1");
		list.add("1");
		list.add("1");
		list.add("1");
		list.add("1");
		message_listview.setAdapter(myAdapter);
		message_listview
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						showDialog("", "您确定删除此信息", "确定", "取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {

										ToastUtils.show(MessageActivity.this,
												"已删除");
									}
								}, null);
						// Returning false leaves the long press unconsumed under Android's
						// listener contract.
						return false;
					}
				});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_message;
	}

	@Override
	protected void initialized() {
		list = new ArrayList<String>();
		myAdapter = new MyAdapter();

	}

	@Override
	protected void requestData() {

	}

	@Override
	@OnClick(R.id.message_imgback)
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.message_imgback:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	@OnItemClick(R.id.message_listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// Opens the same detail screen for every row; position and id are not passed on.
		startActivity(DetailMessageActivity.class, null);
	}

	public class MyAdapter extends BaseAdapter {
		private ViewHolder viewHolder;

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A view is inflated only when no recycled one is offered; its holder is injected once
			// and kept as the tag, so reused rows skip the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(MessageActivity.this)
						.inflate(R.layout.item_message, null);
				viewHolder = new ViewHolder();
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Only the face image is bound; the name, time and news text views keep the item
			// layout's own content.
			viewHolder.message_iv_face
					.setImageResource(R.drawable.message_img1);
			return convertView;
		}

		private class ViewHolder {
			@ViewInject(R.id.message_iv_face)
			private ImageView message_iv_face;
			@ViewInject(R.id.itm_message_name)
			private TextView itm_message_name;
			@ViewInject(R.id.itm_message_time)
			private TextView itm_message_time;
			@ViewInject(R.id.itm_message_tv_news)
			private TextView itm_message_tv_news;
		}
	}

}
