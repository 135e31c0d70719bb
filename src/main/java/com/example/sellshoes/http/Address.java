/*
 * Builds GET requests for three levels of area data and hands each one to ApiTool with the
 * caller's listener. URLs are the base plus mode plus the action, so getArea requests
 * .../Api/Address/getArea.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Address {

	/**
	 * Simple class name "Address", used as the URL path segment; renaming the class changes every
	 * endpoint.
	 */
	private String mode = Address.class.getSimpleName();

	/**
	 * 获取省列表信息
	 * 
	 * @param apiListener
	 */
	public void getArea(ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/getArea", params,
				apiListener);
	}

	/**
	 * 获取二级信息
	 * 
	 * @param apiListener
	 */
	public void getProvince(String province_id, ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("province_id",province_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/getProvince", params,
				apiListener);
	}

	/**
	 * 获取三级信息
	 * 
	 * @param apiListener
	 */
	public void getDistrict(String city_id, ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		// Each level is keyed by its parent's id: getProvince sends province_id and getDistrict
		// sends city_id.
		params.addQueryStringParameter("city_id",city_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/getDistrict", params,
				apiListener);
	}
	

}
