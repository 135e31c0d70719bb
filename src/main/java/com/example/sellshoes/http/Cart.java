/*
 * Builds the cart requests. Listing, deleting and changing a quantity go out as GET with query
 * parameters, while cart is a POST whose body carries arrjson1, arrjson2 and name_id. Each method
 * creates its own RequestParams and ApiTool and passes the caller's listener through.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Cart {
	/**
	 * Evaluates to "Cart", the path segment between Api/ and each action name.
	 */
	private String mode = Cart.class.getSimpleName();
	
	/**
	 * 购物车模块
	 * @param apiListener
	 */
	public void cartList(String name_id,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("name_id",name_id);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/cartList", params,
				apiListener);
	}
	
	/**
	 * 删除购物车商品
	 * @param apiListener
	 */
	public void delCart(String goodsattrid,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("goodsattrid",goodsattrid);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/delCart", params,
				apiListener);
	}
	
	/**
	 * 加入购物车 
	 * @param apiListener
	 */
	public void cart(String arrjson1,String arrjson2,String name_id,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addBodyParameter("arrjson1",arrjson1);
		params.addBodyParameter("arrjson2",arrjson2);
		params.addBodyParameter("name_id",name_id);
		apiTool.postApi("http://shop.example/index.php/Api/" + mode + "/cart", params,
				apiListener);
	}
	
	/**
	 * 更改数量 
	 * @param apiListener
	 */
	public void cartNumber(String goodattr_id,String goods_num,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addQueryStringParameter("goodattr_id",goodattr_id);
		// Both values travel as query strings, so a quantity held as an int must first be turned
		// into a String; for example, 3 becomes "3".
		params.addQueryStringParameter("goods_num",goods_num);
		apiTool.getApi("http://shop.example/index.php/Api/" + mode + "/cartNumber", params,
				apiListener);
	}
}
