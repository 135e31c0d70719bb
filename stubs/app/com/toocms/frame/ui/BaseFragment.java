/*
 * Stand-in for the com.toocms.frame framework's BaseFragment: inflates the fragment's layout,
 * injects its views, then runs initialized() and requestData(); shows the server's message when
 * an answer's flag isn't success.
 */
package com.toocms.frame.ui;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zero.android.common.util.JSONUtils;
import cn.zero.android.common.util.ToastUtils;

import com.lidroid.xutils.ViewUtils;
import com.toocms.frame.web.ApiListener;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements ApiListener, View.OnClickListener {

	private ProgressDialog progressDialog;

	protected abstract int getLayoutResId();

	protected abstract void initialized();

	protected abstract void requestData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResId(), container, false);
		ViewUtils.inject(this, view);
		initialized();
		requestData();
		return view;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onComplete(String requestUrl, String jsonStr) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
		if (!"success".equals(map.get("flag")) && getActivity() != null) {
			ToastUtils.show(getActivity(), map.get("message"));
		}
	}

	public void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(getActivity(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	protected void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("加载中…");
		}
		progressDialog.show();
	}

	protected void showProgressContent() {
		showProgressDialog();
	}
}
