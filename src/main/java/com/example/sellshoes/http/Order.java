/*
 * Drives the order flow against the Order actions. account and submitOrder post checkout data in
 * the body, while standardList, afterMarketList and orderStatus go as GET queries, and payMoney
 * sends order_sn, token and pay_type as a query. Each call builds fresh RequestParams and a new
 * ApiTool and keeps no state beyond the class-name segment in mode. Results return only through
 * the ApiListener.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Order {
    /**
     * Simple class name forming the controller segment of every URL here, e.g. Api/Order/account.
     */
    private String mode = Order.class.getSimpleName();

    /**
     * 结算订单
     * */
    public void account(String name_id, String arrjson2,String arrjson1,String totprice, ApiListener listener){
        // arrjson1, arrjson2 and totprice are strings built by the caller; this method posts them
        // unchanged and does no parsing or checking, so their format is fixed entirely outside
        // this class.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("name_id",name_id);
        params.addBodyParameter("arrjson2",arrjson2);
        params.addBodyParameter("arrjson1",arrjson1);
        params.addBodyParameter("totprice",totprice);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/account",params,listener);
    }

    /**
     * 商品规格
     * */

    public void standardList(String name_id,String cart_id,String goods_id, ApiListener listener){
        // Sends name_id, cart_id and goods_id together in the query string.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        params.addQueryStringParameter("cart_id",cart_id);
        params.addQueryStringParameter("goods_id",goods_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/standardList",params,listener);
    }

    /**
     * 提交订单
     * */

    public void submitOrder(String arrjson1, String name_id, String totprice, String address_id, String content, ApiListener listener){
        // Shares arrjson1, name_id and totprice with account but drops arrjson2 and adds
        // address_id and content; all five are posted in the body.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("arrjson1",arrjson1);
        params.addBodyParameter("name_id",name_id);
        params.addBodyParameter("totprice",totprice);
        params.addBodyParameter("address_id",address_id);
        params.addBodyParameter("content",content);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/submitOrder",params,listener);
    }

    /**
     * 售后列表
     * */

    public void afterMarketList(String name_id, ApiListener listener){
        // Lists by name_id only, with no paging or status field.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/afterMarketList",params,listener);
    }

    /**
     * 支付订单
     * */
    public void payMoney(String order_sn, String token, String pay_type, ApiListener listener){
        // All three values go in the query string of a GET; nothing is placed in a body.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("order_sn",order_sn);
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("pay_type",pay_type);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/payMoney",params,listener);
    }

    /**
     * 订单状态列表
     * */

    public void orderStatus(String ostatus, String name_id, ApiListener listener){
        // ostatus is passed through as the caller's string; no mapping of status values happens
        // here.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("ostatus",ostatus);
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/orderStatus",params,listener);
    }

}
