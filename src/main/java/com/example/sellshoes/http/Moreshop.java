/*
 * Fetches product listings from the Moreshop actions, each as a GET whose query carries the page
 * number p. moreShop and moreSpace also send an id and an order value. Each call builds fresh
 * parameters and a new ApiTool, and replies arrive through the given ApiListener.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Moreshop {
    /**
     * Simple class name used as the URL controller segment, e.g. Api/Moreshop/moreShop.
     */
    private String mode = Moreshop.class.getSimpleName();

    /**
     * 分类商品
     * **/

    public void moreShop(String module_id, String order, int p, ApiListener listener){
        // module_id and order are passed through as given.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("module_id",module_id);
        params.addQueryStringParameter("order",order);
        // p becomes decimal text, e.g. 2 → "2".
        params.addQueryStringParameter("p",p + "");
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/moreShop",params,listener);
    }
    /**
     * 换货商品
     * */

    public void changeProduct(int p,ApiListener listener){
        // Takes only the page number; no member, id or sort field is sent.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("p", p + "");
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/changeProduct",params,listener);
    }

    /**
     * 专题商品
     * */

    public void moreSpace(String space_id, String order, int p, ApiListener listener){
        // Same shape as moreShop, with space_id in place of module_id.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("space_id",space_id);
        params.addQueryStringParameter("order",order);
        params.addQueryStringParameter("p",p + "");
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/moreSpace",params,listener);
    }
}
