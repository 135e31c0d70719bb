/*
 * Builds the GET requests behind a goods detail view: basic info, intro, specifications, detail
 * changes, attribute choices and paged appraisals. Each method sends its id as a query string to
 * .../Api/Detailsgoods/<action> and hands the caller's listener to a fresh ApiTool.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Detailsgoods {

	/**
	 * Resolves to "Detailsgoods", lower-case g included, and every endpoint path carries it that
	 * way.
	 */
	private String mode = Detailsgoods.class.getSimpleName();

	/**
	 * 商品模块 信息
	 * 
	 * @param apiListener
	 */
	public void detailsGoods(String good_id,String name_id,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		// detailsGoods, goodsIntro and goodsStandard use the key good_id, while changeDetail,
		// choosecs and detailsAppraise use goods_id; each key must match its endpoint exactly.
		params.addQueryStringParameter("good_id",good_id);
		// Only detailsGoods sends name_id along with the goods id.
		params.addQueryStringParameter("name_id",name_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/detailsGoods", params,
				apiListener);
	}
	
	/**
	 * 详情模块 信息
	 * 
	 * @param apiListener
	 */
	public void goodsIntro(String good_id,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("good_id",good_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/goodsIntro", params,
				apiListener);
	}
	
	/**
	 * 规格模块 信息
	 * 
	 * @param apiListener
	 */
	public void goodsStandard(String good_id,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("good_id",good_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/goodsStandard", params,
				apiListener);
	}
	
	/**
	 * 商品详情模块 信息
	 * 
	 * @param apiListener
	 */
	public void changeDetail(String goods_id,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("goods_id",goods_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/changeDetail", params,
				apiListener);
	}
	
	/**
	 * 属性模块 信息
	 * 
	 * @param apiListener
	 */
	public void choosecs(String goods_id,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("goods_id",goods_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/choosecs", params,
				apiListener);
	}

	/**
	 * 评论详情 信息
	 * 
	 * @param apiListener
	 */
	public void detailsAppraise(String goods_id, int p,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("goods_id", goods_id);
		// The page number is sent as text, so p = 1 becomes the query value "1".
		params.addQueryStringParameter("p", String.valueOf(p));
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/detailsAppraise", params,
				apiListener);
	}

}
