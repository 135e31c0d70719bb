/*
 * Hosts the main screens behind a bottom RadioGroup. Each check change passes one of four fragment
 * classes to the base activity's addFragment, shown in the container that getFragmentContainerId
 * returns. The cart_type extra picks whether the cart tab or the home tab is checked first. A
 * receiver registered in onCreate and unregistered in onDestroy can switch to the classify tab.
 * Two back presses within three seconds close every activity.
 */
package com.example.sellshoes.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.sellshoes.R;
import com.example.sellshoes.cart.CartFgt;
import com.example.sellshoes.classify.ClassifyFgt;
import com.example.sellshoes.config.Config;
import com.example.sellshoes.homepage.HomePageFgt;
import com.example.sellshoes.mine.MineFgt;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.toocms.frame.tool.AppManager;

public class MainActivity extends BaseAty implements RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.main_radiogroup)
	private RadioGroup main_radiogroup;
	@ViewInject(R.id.main_rb_shouye)
	private RadioButton main_rb_shouye;
	@ViewInject(R.id.main_rb_fenlei)
	private RadioButton main_rb_fenlei;
	@ViewInject(R.id.main_rb_gouwuche)
	private RadioButton main_rb_gouwuche;
	@ViewInject(R.id.main_rb_mine)
	private RadioButton main_rb_mine;
	private String login_type;
	/**
	 * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
	 * first press always shows the toast.
	 */
	private long firstTime;
	private NewMessageBroadcastReceiver msgReceiver;
	private String cart_type="false";
	/**
	 * Static, so every instance shares it and other classes can reach it.
	 */
	public static String minefgt_type="false";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initialized() {

		// Only the value "购物车" selects the cart tab in onCreate. Any other value, including null,
		// falls back to the home tab.
		cart_type=getIntent().getExtras().getString("cart_type");
	}

	@Override
	protected void requestData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 为RadioGroup视图注册监听事件

		main_radiogroup.setOnCheckedChangeListener(this);

		SharedPreferences agreementFile = getSharedPreferences("test",
				Context.MODE_PRIVATE); // 文件名为test
		SharedPreferences.Editor editor = agreementFile.edit();
		// commit writes to disk synchronously and overwrites the value on every creation.
		editor.putString("login_typeshoes", "first");
		editor.commit();

		// 初始化广播接收器
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with this exact action reach the receiver.
		intentFilter.addAction("com.example.stock.ui");
		registerReceiver(msgReceiver, intentFilter);
		if("购物车".equals(cart_type)){
			main_radiogroup.check(R.id.main_rb_gouwuche);
		}else {
			main_radiogroup.check(R.id.main_rb_shouye);
		}
		Config.addmainaty(this);
	}

	@Override
	protected int getFragmentContainerId() {
		return R.id.main_content;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(msgReceiver);
	}

	/*
	 * 功能描述：滑动RadioGroup回调界面
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the four buttons is ignored.
		switch (checkedId) {
		case R.id.main_rb_shouye:
			addFragment(HomePageFgt.class, null);
			break;
		case R.id.main_rb_fenlei:
			addFragment(ClassifyFgt.class, null);
			break;
		case R.id.main_rb_gouwuche:
			addFragment(CartFgt.class, null);
			break;
		case R.id.main_rb_mine:
			addFragment(MineFgt.class, null);
			break;
		default:
			break;
		}
	}

	/*
	 * 功能描述：广播接收器 接收某种类型的广播
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An "index" extra of "shouye" checks the classify tab, and the listener then loads
			// ClassifyFgt. Calling equals on the literal means a missing extra is simply ignored.
			if ("shouye".equals(intent.getStringExtra("index"))) {
				main_radiogroup.check(R.id.main_rb_fenlei);
			}
		}
	}

	/*
	 * 功能描述：双击返回键退出
	 */
	@Override
	public void onBackPressed() {
		// Presses at 10,000 ms and 12,500 ms differ by 2,500 ms, which is under 3,000, so the app
		// exits. A press at 14,000 ms instead differs by 3,500 ms, so it shows the toast and
		// resets firstTime.
		if (System.currentTimeMillis() - firstTime < 3000) {
			hasAnimiation = false;
			AppManager.getInstance().killAllActivity(); // 结束所有activity
		} else {
			firstTime = System.currentTimeMillis();
			showToast("再按一次返回桌面");
		}
	}
}
