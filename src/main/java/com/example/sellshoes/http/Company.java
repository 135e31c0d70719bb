/*
 * Two request builders: aboutUs fetches with a GET and no parameters, and reback posts name_id and
 * content as form body fields. Both pass the caller's listener to ApiTool.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Company {

	private String mode = Company.class.getSimpleName();

	/**
	 * 关于我们模块
	 * 
	 * @param apiListener
	 */
	public void aboutUs(ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/aboutUs", params,
				apiListener);
	}

	/**
	 * 意见反馈 信息
	 * 
	 * @param apiListener
	 */
	public void reback(String name_id,String content, ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		// These are sent as form body fields, so the content text does not appear in the URL.
		params.addBodyParameter("name_id", name_id);
		params.addBodyParameter("content", content);
		apiTool.postApi("http://shop.example/index.php/Api/" + mode + "/reback", params,
				apiListener);
	}
	

}
