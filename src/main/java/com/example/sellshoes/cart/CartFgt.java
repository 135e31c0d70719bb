/*
 * Fragment that only inflates the cart layout; it sets nothing up and requests no data.
 */
package com.example.sellshoes.cart;

import com.example.sellshoes.R;
import com.toocms.frame.ui.BaseFragment;

/**
 * 购物车Fragment
 */
public class CartFgt extends BaseFragment {

	@Override
	protected int getLayoutResId() {
		return R.layout.fgt_cart;
	}

	@Override
	protected void initialized() {
	}

	@Override
	protected void requestData() {
	}
}
