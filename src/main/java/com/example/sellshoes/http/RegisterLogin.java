/*
 * Calls the account actions for sign-in, sign-up, verification codes, code checks and password
 * reset, each over an HTTPS URL built from the class name in mode plus the action. login,
 * register, resetPass and check post their text fields, plus files for register, in the body.
 * sendVerify sends phone and type as a query, and referral sends an empty parameter set. No state
 * is kept between calls; each reply reaches the caller through its ApiListener.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

import java.io.File;

public class RegisterLogin {
    /**
     * Simple class name used as the controller segment, e.g. Api/RegisterLogin/login.
     */
    private String mode = RegisterLogin.class.getSimpleName();

    /**
     * 登录
     * */
    public void login(String account, String password, ApiListener listener){
        // account and password are posted as given; nothing is stored here, so keeping any login
        // result is up to the listener.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("account",account);
        params.addBodyParameter("password",password);
        apiTool.postApi("https://shoes.example/index.php/Api/" + mode + "/login",params,listener);
    }

    /**
     * 获取验证码
     * */

    public void sendVerify(String phone, String type, ApiListener listener){
        // phone and type go in the query string; type is passed through as given, and check and
        // resetPass also carry a type field.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addQueryStringParameter("phone",phone);
        params.addQueryStringParameter("type",type);
        apiTool.getApi("https://shoes.example/index.php/Api/" + mode + "/sendVerify",params,listener);
    }
    /**
     * 注册
     * */
    public void register(String phone, String password, String legal_pernm, String shop_address, String email, String referral_id, String business_license_no, File photo2, File photo1, String province_id, String city_id, String district_id, ApiListener listener){
        // Posts the text fields and both files in one request; the signature takes photo2 before
        // photo1, and both come before the three region ids, so positional callers must keep that
        // order.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("password",password);
        params.addBodyParameter("legal_pernm",legal_pernm);
        params.addBodyParameter("shop_address",shop_address);
        params.addBodyParameter("email",email);
        params.addBodyParameter("referral_id",referral_id);
        params.addBodyParameter("business_license_no",business_license_no);
        params.addBodyParameter("photo2",photo2);
        params.addBodyParameter("photo1",photo1);
        params.addBodyParameter("province_id",province_id);
        params.addBodyParameter("city_id",city_id);
        params.addBodyParameter("district_id",district_id);
        apiTool.postApi("https://shoes.example/index.php/Api/" + mode + "/register",params,listener);
    }

    /**
     * 重置密码
     * */
    public void resetPass(String account,String xinpassword,String type,String verify,ApiListener listener) {
        // Uses account, xinpassword, type and verify, the same field names as Member.editPass
        // without oldpassword.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("account", account);
        params.addBodyParameter("xinpassword",xinpassword);
        params.addBodyParameter("type",type);
        params.addBodyParameter("verify",verify);
        apiTool.postApi("https://shoes.example/index.php/Api/"+mode+"/resetPass",params,listener);
    }

    /**
     * 手机号 验证码 type
     * */
    public void check(String phone, String vc, String type, ApiListener listener){
        // Posts phone, vc and type in the body; note the code field is named vc here but verify in
        // resetPass.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("vc",vc);
        params.addBodyParameter("type",type);
        apiTool.postApi("https://shoes.example/index.php/Api/" + mode + "/check",params,listener);
    }

    /**
     * 获取推荐人
     * */
    public void referral(ApiListener listener){
        // Passes an empty RequestParams, since getApi takes a params object even when no fields
        // are needed.
        RequestParams params = new RequestParams();
        ApiTool apiTool = new ApiTool();
        apiTool.getApi("https://shoes.example/index.php/Api/" + mode + "/referral",params,listener);
    }
}
