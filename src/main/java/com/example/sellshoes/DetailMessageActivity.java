/*
 * Shows a fixed message detail layout and loads no data; tapping the back image only finishes the
 * screen, because the base click handler does nothing.
 */
package com.example.sellshoes;

import android.view.View;

import com.example.sellshoes.ui.BaseAty;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 消息详情
 */
public class DetailMessageActivity extends BaseAty {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_detail_message;
	}

	@Override
	protected void initialized() {
	}

	@Override
	protected void requestData() {
	}

	@OnClick(R.id.detail_message_imgback)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		finish();
	}
}
