/*
 * Builds GET requests for classification data: the category list, a filtered and paged goods list,
 * recommendations for a fication_id, and a default view. The parameterless methods still send an
 * empty RequestParams.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Classification {

	/**
	 * Resolves to "Classification", which forms URLs like .../Api/Classification/className.
	 */
	private String mode = Classification.class.getSimpleName();

	/**
	 * 分类模块（安卓端） 信息
	 * 
	 * @param apiListener
	 */
	public void className(ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();

		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/className", params,
				apiListener);
	}

	/**
	 * 筛选页面 信息
	 * 
	 * @param apiListener
	 */
	public void subGoodslist(String sub_id,String order, int p,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("sub_id",sub_id);
		params.addQueryStringParameter("order",order);
		// The page number is an int sent as its decimal text, so p = 2 adds p=2 to the query;
		// sub_id and order pass through unchanged.
		params.addQueryStringParameter("p",String.valueOf(p));
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/subGoodslist", params,
				apiListener);
	}

	/**
	 * 跳转鞋首页推荐 信息
	 * 
	 * @param apiListener
	 */
	public void subShoes(String fication_id,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("fication_id",fication_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/subShoes", params,
				apiListener);
	}

	/**
	 * 默认跳转 信息
	 * 
	 * @param apiListener
	 */
	public void defaultshow(ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/defaultshow", params,
				apiListener);
	}
}
