/*
 * Fragment that only inflates the home page layout, with no setup and no data request.
 */
package com.example.sellshoes.homepage;

import com.example.sellshoes.R;
import com.toocms.frame.ui.BaseFragment;

/**
 * 首页Fragment
 */
public class HomePageFgt extends BaseFragment {

	@Override
	protected int getLayoutResId() {
		return R.layout.fgt_homepage;
	}

	@Override
	protected void initialized() {
	}

	@Override
	protected void requestData() {
	}
}
