/*
 * Three parameterless GET requests for home page data (index, apply and space), each sent with an
 * empty RequestParams to .../Api/Index/<action> and reported to the caller's listener.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Index {
	/**
	 * Simple class name "Index", so index() requests .../Api/Index/index.
	 */
	private String mode = Index.class.getSimpleName();
	

	/**
	 * 首页模块 信息
	 * 
	 * @param apiListener
	 */
	public void index(ApiListener apiListener) {
		RequestParams params = new RequestParams();
		// A new ApiTool is created per call, so nothing is kept between requests.
		ApiTool apiTool = new ApiTool();
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/index", params,
				apiListener);
	}

	/**
	 * 首页板块信息 信息
	 * 
	 * @param apiListener
	 */
	public void apply(ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/apply", params,
				apiListener);
	}
	/**
	 * 会员中心礼遇空间 信息
	 * 
	 * @param apiListener
	 */
	public void space(ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/space", params,
				apiListener);
	}
	

}
