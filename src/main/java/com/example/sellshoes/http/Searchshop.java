/*
 * Queries the Searchshop actions for product search, filter options, subcategories and filtered
 * results, all as GET requests with their fields in the query string. showFiilter takes no input,
 * bigClass takes one id, and filterShop forwards eighteen query fields. That lets one call combine
 * a search term, category id or topic id with the price range and attribute ids. Each method
 * builds fresh parameters and a new ApiTool and answers through its ApiListener.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Searchshop {
    /**
     * Simple class name used as the controller segment, e.g. Api/Searchshop/searchShop.
     */
    private String mode = Searchshop.class.getSimpleName();

    /**
     * 搜索商品
     * */

    public void searchShop(String goods_name, int p, String order, ApiListener listener){
        // Parameter order is goods_name, p, order, unlike Moreshop where order precedes p; callers
        // passing arguments by position must follow this one.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("goods_name",goods_name);
        // p becomes decimal text, e.g. 1 → "1".
        params.addQueryStringParameter("p",p + "");
        params.addQueryStringParameter("order",order);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/searchShop",params,listener);
    }

    /**
     * 筛选信息
     * */

    public void showFiilter(ApiListener listener){
        // No fields are added; the path segment uses the exact spelling showFiilter.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/showFiilter",params,listener);
    }

    /**
     * 二级分类
     * */

    public void bigClass(String fication_id, ApiListener listener){
        // fication_id is the only field sent.
        RequestParams params  = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("fication_id",fication_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/bigClass",params,listener);
    }

    /**
     * 筛选商品
     * */

    public void filterShop(String start_price, String end_price, String heelclass_id, String sub_id, String brand_id, String color_id, String size_id, String materials_id, String lining_material_id, String sole_material_id, String topstyle_id, int p, String module_id, String goods_name, String space_id, String x_sub_id, String season_id, String order, ApiListener listener){
        // Every filter value is handed straight to addQueryStringParameter without checks or
        // defaults, so the query carries exactly what the caller passed for all eighteen names.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("start_price",start_price);
        params.addQueryStringParameter("end_price",end_price);
        params.addQueryStringParameter("heelclass_id",heelclass_id);
        params.addQueryStringParameter("sub_id",sub_id);
        params.addQueryStringParameter("brand_id",brand_id);
        params.addQueryStringParameter("color_id",color_id);
        params.addQueryStringParameter("size_id",size_id);
        params.addQueryStringParameter("materials_id",materials_id);
        params.addQueryStringParameter("lining_material_id",lining_material_id);
        params.addQueryStringParameter("sole_material_id",sole_material_id);
        params.addQueryStringParameter("topstyle_id",topstyle_id);
        // p is the only non-String argument; concatenation makes it decimal text, e.g. 4 → "4".
        params.addQueryStringParameter("p",p + "");
        params.addQueryStringParameter("module_id",module_id);
        params.addQueryStringParameter("goods_name",goods_name);
        params.addQueryStringParameter("space_id",space_id);
        params.addQueryStringParameter("x_sub_id",x_sub_id);
        params.addQueryStringParameter("season_id",season_id);
        params.addQueryStringParameter("order",order);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/filterShop",params,listener);
    }


}
