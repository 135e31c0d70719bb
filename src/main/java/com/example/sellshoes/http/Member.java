/*
 * Wraps the shop backend's member actions: each public method copies its arguments into a fresh
 * RequestParams under fixed field names, then hands them with a URL to a new ApiTool. Lookups and
 * removals go as GET with query fields, while forms and uploads go as POST with body fields. The
 * URL path is the API prefix, then the value of mode, then an action segment spelled exactly like
 * the method's name. Calls share no state beyond mode and need no particular order. Methods return
 * nothing; replies reach the caller only through the ApiListener passed in.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

import java.io.File;

public class Member {
    /**
     * Holds the simple class name, Member, which becomes the controller segment of every URL here,
     * e.g. Api/Member/keepGoods; renaming the class changes every endpoint path at once.
     */
    private String mode = Member.class.getSimpleName();

    /**
     * 收藏商品
     * **/

    public void keepGoods(String goods_id, String name_id, ApiListener listener){
        // goods_id and name_id travel in the query string; offKeep sends the identical pair to
        // reverse this.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("goods_id",goods_id);
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/keepGoods",params,listener);
    }
    /**
     * 我的收藏
     * */

    public void myKeep(String name_id, ApiListener listener){
        // Only name_id selects the list; unlike applyChangeProduct, no page number p is sent.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/myKeep",params,listener);
    }
    /**
     * 我的信息
     * */

    public void Membertop(String name_id, ApiListener listener){
        // Same single-field GET as Memberdetail; the two differ only in the action segment.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/Membertop",params,listener);
    }

    /**
     * 个人中心
     * */
    public void Memberdetail(String name_id, ApiListener listener){
        // Sends only name_id, so the action segment alone decides what comes back compared with
        // Membertop.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/Memberdetail",params,listener);
    }

    /**
     * 编辑个人信息
     * */

    public void editMember(String name, String name_id, String sex, String contact, String shop_address, String email, String province, String city, String district, File photo, ApiListener listener){
        // Goes by POST with body fields because the request may carry a photo file next to the
        // text fields.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("name",name);
        params.addBodyParameter("name_id",name_id);
        params.addBodyParameter("sex",sex);
        params.addBodyParameter("contact",contact);
        params.addBodyParameter("shop_address",shop_address);
        params.addBodyParameter("email",email);
        params.addBodyParameter("province",province);
        params.addBodyParameter("city",city);
        params.addBodyParameter("district",district);
        // The photo part is added only when a File is given, so an edit without a new picture
        // sends just the nine text fields.
        if (photo != null) {
            params.addBodyParameter("photo", photo);
        }
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/editMember",params,listener);
    }


    /**
     * 添加收货地址
     * */
    public void addAddress(String name_id, String tel, String province, String city, String district, String address, String isdefault, String aname, ApiListener listener) {
        // isdefault is sent as a plain string with whatever value the caller chose; no default is
        // filled in here.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("name_id",name_id);
        params.addBodyParameter("tel",tel);
        params.addBodyParameter("province",province);
        params.addBodyParameter("city",city);
        params.addBodyParameter("district",district);
        params.addBodyParameter("address",address);
        params.addBodyParameter("isdefault",isdefault);
        params.addBodyParameter("aname",aname);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/addAddress",params,listener);
    }

    /**
     * 地址详情
     * */

    public void oneAddress(String name_id, String address_id, ApiListener listener){
        // Pairs name_id with address_id in the query string; delAddress sends the same pair to a
        // different action.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        params.addQueryStringParameter("address_id",address_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/oneAddress",params,listener);
    }

    /**
     * 地址列表
     * */

    public void myAddress(String name_id, ApiListener listener){
        // Lists by name_id alone, with no paging field.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/myAddress",params,listener);
    }

    /**
     * 删除收货地址
     * */

    public void delAddress(String name_id, String address_id, ApiListener listener){
        // Removal goes over GET with the same two query fields as oneAddress, so only the action
        // segment separates reading an address from deleting it.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        params.addQueryStringParameter("address_id",address_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/delAddress",params,listener);
    }

    /**
     * 编辑收货地址
     * */

    public void editAddress(String address_id, String name_id, String aname, String tel, String province, String city, String district, String address, String isdefault, ApiListener listener){
        // Sends the fields of addAddress plus address_id, which names the record to change. The
        // parameter order differs from addAddress (aname and tel come first here), so positional
        // callers must follow this signature.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("address_id",address_id);
        params.addBodyParameter("name_id",name_id);
        params.addBodyParameter("aname",aname);
        params.addBodyParameter("tel",tel);
        params.addBodyParameter("province",province);
        params.addBodyParameter("city",city);
        params.addBodyParameter("district",district);
        params.addBodyParameter("address",address);
        params.addBodyParameter("isdefault",isdefault);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/editAddress",params,listener);
    }

    /**
     * 修改密码
     * */
    public void editPass(String account,String type,String verify,String oldpassword,String xinpassword,ApiListener listener){
        // All five values are posted unchanged; the method does no checking or transformation, so
        // oldpassword and xinpassword arrive at the server exactly as passed.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("account",account);
        params.addBodyParameter("type",type);
        params.addBodyParameter("verify",verify);
        params.addBodyParameter("oldpassword",oldpassword);
        params.addBodyParameter("xinpassword",xinpassword);
        apiTool.postApi("http://shoes.example/index.php/Api/"+mode+"/editPass",params,listener);
    }
    /**
     * 取消收藏
     * */

    public void offKeep(String goods_id, String name_id, ApiListener listener){
        // Mirror of keepGoods: the same goods_id and name_id query fields, sent to the offKeep
        // action.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("goods_id",goods_id);
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/offKeep",params,listener);
    }

    /**
     * 已付款待收货
     * */
    public void readyDelivery(String name_id, ApiListener listener){
        // Single name_id query; no status or paging value is added.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/readyDelivery",params,listener);
    }

    /**
     * 评价
     * */
    public void judge(String name, ApiListener listener){
        // Posts a single name field; unlike the other member actions it sends no name_id.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("name",name);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/judge",params,listener);
    }

    /**
     * 换货商品
     * */
    public void applyChangeProduct(String name_id, int p, ApiListener listener){
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("name_id",name_id);
        // The int p is turned into decimal text by concatenation with an empty string, e.g. p = 3
        // becomes "3".
        params.addQueryStringParameter("p",p + "");
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/applyChangeProduct",params,listener);
    }

    /**
     * 撤销申请
     * */
    public void undoChange(String apply_id, String name_id, String order_sn, ApiListener listener){
        // The application is identified by apply_id together with name_id and order_sn, all posted
        // in the body.
        RequestParams params =  new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("apply_id",apply_id);
        params.addBodyParameter("name_id",name_id);
        params.addBodyParameter("order_sn",order_sn);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/undoChange",params,listener);
    }

   /**
    *
    * 再次申请
    * */
    public void oneChange(String apply_id, ApiListener listener){
        // Fetches one application by apply_id alone over GET; editChange posts its changes keyed
        // by the same apply_id.
        RequestParams  params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("apply_id",apply_id);
        apiTool.getApi("http://shoes.example/index.php/Api/" + mode + "/oneChange",params,listener);
    }

    /**
     * 修改换货申请
     * */

    public void editChange(String apply_id, String apply_name, String apply_tell, String apply_price, String apply_num, String apply_cause, ApiListener listener){
        // Resends the five editable apply_* fields with apply_id; the member, goods and order
        // fields that applyChange sends are absent here.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("apply_id",apply_id);
        params.addBodyParameter("apply_name",apply_name);
        params.addBodyParameter("apply_tell",apply_tell);
        params.addBodyParameter("apply_price",apply_price);
        params.addBodyParameter("apply_num",apply_num);
        params.addBodyParameter("apply_cause",apply_cause);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/editChange",params,listener);
    }
    /**
     * 申请换货
     * */

    public void applyChange(String apply_name, String apply_tell, String apply_price, String apply_num, String apply_cause, String name_id, String goods_id, String order_sn, String goods_color, String goods_size, String order_id, ApiListener listener){
        // Posts the five apply_* form fields, followed by the member, goods and order identifiers
        // name_id, goods_id, order_sn, goods_color, goods_size and order_id.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("apply_name",apply_name);
        params.addBodyParameter("apply_tell",apply_tell);
        params.addBodyParameter("apply_price",apply_price);
        params.addBodyParameter("apply_num",apply_num);
        params.addBodyParameter("apply_cause",apply_cause);
        params.addBodyParameter("name_id",name_id);
        params.addBodyParameter("goods_id",goods_id);
        params.addBodyParameter("order_sn",order_sn);
        params.addBodyParameter("goods_color",goods_color);
        params.addBodyParameter("goods_size",goods_size);
        params.addBodyParameter("order_id",order_id);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/applyChange",params,listener);
    }


    /**
     * 提交售后申请
     * */

    public void alterMarket(String name_id, String after_sn, String type, String after_num, String after_desc, String goods_id, String goods_size, String goods_price, File photo1, File photo2, File photo3, String goods_color, String order_id, ApiListener listener){
        // Posts the text fields, then up to three optional image files, then goods_color and
        // order_id.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("name_id",name_id);
        params.addBodyParameter("after_sn",after_sn);
        params.addBodyParameter("type",type);
        params.addBodyParameter("after_num",after_num);
        params.addBodyParameter("after_desc",after_desc);
        params.addBodyParameter("goods_id",goods_id);
        params.addBodyParameter("goods_size",goods_size);
        params.addBodyParameter("goods_price",goods_price);
        // Each photo is checked on its own, so any subset may be sent; e.g. with photo1 and photo3
        // given and photo2 null, the body carries photo1 and photo3 only.
        if (photo1 != null) {
            params.addBodyParameter("photo1", photo1);
        }
        if (photo2 != null) {
            params.addBodyParameter("photo2", photo2);
        }
        if (photo3 != null) {
            params.addBodyParameter("photo3", photo3);
        }
        params.addBodyParameter("goods_color",goods_color);
        params.addBodyParameter("order_id",order_id);
        apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/alterMarket",params,listener);
    }

     /**
      * 修改账户信息
      * */
     public void editAccount(String x_account, String vc,String type,String name_id, ApiListener listener){
         // Posts x_account, vc and type with name_id; vc and type are the same field names that
         // RegisterLogin.check uses, sent here under the Member path.
         RequestParams params = new RequestParams();
         ApiTool apiTool = new ApiTool();
         params.addBodyParameter("x_account",x_account);
         params.addBodyParameter("vc",vc);
         params.addBodyParameter("type",type);
         params.addBodyParameter("name_id",name_id);
         apiTool.postApi("http://shoes.example/index.php/Api/" + mode + "/editAccount",params,listener);
     }
}
