/*
 * Base activity that registers itself with the AppManager while it is alive and gives subclasses a
 * fixed startup order. Subclasses can use injected views and the application field in both
 * initialized and requestData, because both are set before those calls. It also acts as the
 * listener for requests, clicks and list taps, toasts failed replies, and offers helpers to start
 * screens with a bundle and to switch fragments by class.
 */
package com.example.sellshoes.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.ToastUtils;

import com.example.sellshoes.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.toocms.frame.tool.AppManager;
import com.toocms.frame.web.ApiListener;

import java.util.Map;

/**
 * 界面基类：加载布局、注入控件，再依次调用 initialized() 和 requestData()。
 */
public abstract class BaseAty extends Activity implements ApiListener, View.OnClickListener, AdapterView.OnItemClickListener {

	protected MyApplication application;
	/** 为 false 时关闭界面不带切换动画 */
	protected boolean hasAnimiation = true;
	private Fragment currentFragment;

	protected abstract int getLayoutResId();

	protected abstract void initialized();

	protected abstract void requestData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is paired with removal in onDestroy.
		AppManager.getInstance().addActivity(this);
		// The cast requires the manifest to declare MyApplication; subclasses read user fields
		// through this reference.
		application = (MyApplication) getApplication();
		setContentView(getLayoutResId());
		ViewUtils.inject(this, getWindow().getDecorView());
		initialized();
		requestData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}

	@Override
	public void finish() {
		super.finish();
		if (!hasAnimiation) {
			// Passing zero for both enter and exit turns off the transition; it has to follow
			// super.finish to take effect.
			overridePendingTransition(0, 0);
		}
	}

	/** 服务器返回的 flag 不是 success 时提示其 message */
	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		// A missing flag also counts as a failure; subclasses call this first and then make their
		// own success check.
		if (!"success".equals(map.get("flag"))) {
			ToastUtils.show(this, map.get("message"));
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public void startActivity(Class<?> cls, Bundle bundle) {
		// A negative request code starts the screen without expecting a result.
		startActivityForResult(cls, bundle, -1);
	}

	public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, cls);
		// A null bundle starts the screen with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	protected void showToast(String text) {
		ToastUtils.show(this, text);
	}

	protected void showDialog(String title, String message, String positive, String negative,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(positive, positiveListener)
				.setNegativeButton(negative, negativeListener).show();
	}

	/** 片段容器的 id，用 addFragment 的界面重写 */
	protected int getFragmentContainerId() {
		return 0;
	}

	/** 显示该类的片段：已添加过的再次显示，其余隐藏 */
	protected void addFragment(Class<? extends Fragment> cls, Bundle args) {
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Fragments are tagged with their class name, so each class has at most one instance in
		// this manager.
		Fragment fragment = manager.findFragmentByTag(cls.getName());
		// The current fragment is hidden only when a different one is shown, so asking for the
		// same class again just shows it.
		if (currentFragment != null && currentFragment != fragment) {
			transaction.hide(currentFragment);
		}
		if (fragment == null) {
			// Only new fragments receive args; an existing one keeps its old arguments and args is
			// ignored.
			fragment = Fragment.instantiate(this, cls.getName(), args);
			transaction.add(getFragmentContainerId(), fragment, cls.getName());
		} else {
			transaction.show(fragment);
		}
		currentFragment = fragment;
		transaction.commit();
		// Running the transaction at once means the fragment's views exist when this method
		// returns.
		manager.executePendingTransactions();
	}
}
