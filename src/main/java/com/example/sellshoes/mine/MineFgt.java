/*
 * Fragment for the mine tab whose single bound click opens the delivery address list with a Where
 * extra set to Mine.
 */
package com.example.sellshoes.mine;

import android.os.Bundle;
import android.view.View;

import com.example.sellshoes.R;
import com.example.sellshoes.address.RecieverAddressActivity;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.toocms.frame.ui.BaseFragment;

/**
 * 我的Fragment
 */
public class MineFgt extends BaseFragment {

	@Override
	protected int getLayoutResId() {
		return R.layout.fgt_mine;
	}

	@Override
	protected void initialized() {
	}

	@Override
	protected void requestData() {
	}

	/**
	 * Only the address view is bound here, so every click this handler receives opens the address
	 * list.
	 */
	@OnClick(R.id.mine_address)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		//收货地址
		Bundle bundle = new Bundle();
		bundle.putString("Where", "Mine");
		startActivity(RecieverAddressActivity.class, bundle);
	}
}
