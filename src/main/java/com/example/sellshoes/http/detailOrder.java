/*
 * Wraps the server's order-detail endpoints: each public method builds a fresh xUtils
 * RequestParams and ApiTool, copies its String arguments in as named parameters and fires one
 * request. The result is handed to the caller's ApiListener rather than returned. The first three
 * methods send form-body POSTs; the other five send GETs with query-string parameters. The only
 * shared state is the mode path segment.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class detailOrder {

	/**
	 * Holds the simple class name "detailOrder", which becomes the path segment in every URL, e.g.
	 * ".../Api/detailOrder/appraisezs"; renaming the class changes all endpoints.
	 */
	private String mode = detailOrder.class.getSimpleName();
	
	
	public void appraisezs(String goods_id,ApiListener apiListener) {
		
		RequestParams params = new RequestParams();
		// A new ApiTool is created per call, so no request state is shared between methods or
		// calls.
		ApiTool apiTool = new ApiTool();
		
		params.addBodyParameter("goods_id", goods_id);
		
		// Returns nothing; the server reply reaches the caller only through apiListener.
		apiTool.postApi("http://shoes.example/index.php/Api/"+mode+"/appraisezs", params, apiListener);
		
	}
	
	
	//提交付款
	public void detailPay(String name_id,String arrjson1,String order_sn,ApiListener apiListener) {
		
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		
		params.addBodyParameter("name_id", name_id);
		// arrjson1 goes through as one opaque string; the caller must build it, as no encoding or
		// checking happens here.
		params.addBodyParameter("arrjson1", arrjson1);
		params.addBodyParameter("order_sn", order_sn);
		
		apiTool.postApi("http://shoes.example/index.php/Api/"+mode+"/detailPay", params, apiListener);
		
	}
	
	
	//评价提交
	public void appraise(String goods_id,String content,String score1,String score2,String score3,String anonymity,String name_id,String order_sn,ApiListener apiListener) {
		
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		
		params.addBodyParameter("goods_id", goods_id);
		params.addBodyParameter("content", content);
		params.addBodyParameter("score1", score1);
		params.addBodyParameter("score2", score2);
		params.addBodyParameter("score3", score3);
		params.addBodyParameter("anonymity", anonymity);
		params.addBodyParameter("name_id", name_id);
		params.addBodyParameter("order_sn", order_sn);
		
		apiTool.postApi("http://shoes.example/index.php/Api/"+mode+"/appraise", params, apiListener);
		
	}
	
	//换货获取售后
	public void detailChange(String after_id,String name_id,ApiListener apiListener) {
		
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		
		// Parameters are added in a different order from the method signature; they are named, so
		// only their names matter to the server.
		params.addQueryStringParameter("name_id", name_id);
		params.addQueryStringParameter("after_id", after_id);
		
		
		apiTool.getApi("http://shoes.example/index.php/Api/"+mode+"/detailChange", params, apiListener);
		
	}
	
	//退货处理
	public void returnPro(String order_sn,String goods_id,String name_id,ApiListener apiListener) {
		
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		
		params.addQueryStringParameter("order_sn", order_sn);
		params.addQueryStringParameter("goods_id", goods_id);
		params.addQueryStringParameter("name_id", name_id);
		
		
		apiTool.getApi("http://shoes.example/index.php/Api/"+mode+"/returnPro", params, apiListener);
		
	}
	
	
	//换货处理
	public void exchangeGoods(String order_sn,String goods_id,String name_id,ApiListener apiListener) {
		
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		
		params.addQueryStringParameter("order_sn", order_sn);
		params.addQueryStringParameter("goods_id", goods_id);
		params.addQueryStringParameter("name_id", name_id);
		
		
		apiTool.getApi("http://shoes.example/index.php/Api/"+mode+"/exchangeGoods", params, apiListener);
		
	}
	
	
	//换货提交
	public void qrProduct(String arrjson1,String order_sn,String name_id,ApiListener apiListener) {
		
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		
		// Unlike detailPay, arrjson1 travels here in the URL query string, so its whole content
		// becomes part of the GET URL.
		params.addQueryStringParameter("arrjson1", arrjson1);
		params.addQueryStringParameter("order_sn", order_sn);
		params.addQueryStringParameter("name_id", name_id);
		
		
		apiTool.getApi("http://shoes.example/index.php/Api/"+mode+"/qrProduct", params, apiListener);
		
	}
	
	//订单线下支付
	public void offPay(String arrjson1,String name_id,String order_sn,ApiListener apiListener) {
		
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		
		// Takes the same three fields as detailPay, but sends them as a GET query instead of a
		// POST body.
		params.addQueryStringParameter("arrjson1", arrjson1);
		params.addQueryStringParameter("name_id", name_id);
		params.addQueryStringParameter("order_sn", order_sn);
		
		
		apiTool.getApi("http://shoes.example/index.php/Api/"+mode+"/offPay", params, apiListener);
		
		
	}

	

	

	
	
}
