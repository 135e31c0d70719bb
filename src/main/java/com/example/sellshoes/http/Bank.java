/*
 * Wraps four bank card endpoints as POST requests with form body parameters, each built with a
 * fresh RequestParams and ApiTool and reported to the caller's listener. Unlike the other request
 * classes here, its URLs use https.
 */
package com.example.sellshoes.http;

import com.lidroid.xutils.http.RequestParams;
import com.toocms.frame.web.ApiListener;
import com.toocms.frame.web.ApiTool;

public class Bank {

	/**
	 * Resolves to "Bank", so bankCard posts to .../Api/Bank/bankCard.
	 */
	private String mode = Bank.class.getSimpleName();

	/**
	 * 添加银行卡
	 * 
	 * @param apiListener
	 */
	public void bankCard(String b_name,String number,String m_id,String cardid,String phone,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		// The five arguments are sent as body fields under these exact names.
		params.addBodyParameter("b_name",b_name);
		params.addBodyParameter("number",number);
		params.addBodyParameter("m_id",m_id);
		params.addBodyParameter("cardid",cardid);
		params.addBodyParameter("phone",phone);
		apiTool.postApi("https://shop.example/index.php/Api/" + mode + "/bankCard", params,
				apiListener);
	}

	/**
	 * 识别银行卡 信息
	 * 
	 * @param apiListener
	 */
	public void discernCard(String number,ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addBodyParameter("number",number);
		apiTool.postApi("https://shop.example/index.php/Api/" + mode + "/discernCard", params,
				apiListener);
	}

	/**
	 * 银行卡列表
	 * 
	 * @param apiListener
	 */
	public void bankList(String user_id, ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		params.addBodyParameter("user_id",user_id);
		apiTool.postApi("https://shop.example/index.php/Api/" + mode + "/bankList", params,
				apiListener);
	}
	/**
	 * 删除银行卡列表 信息
	 * 
	 * @param apiListener
	 */
	public void delbank(String bank_id,String user_id, ApiListener apiListener) {
		RequestParams params = new RequestParams();
		ApiTool apiTool = new ApiTool();
		// delbank sends both bank_id and user_id, so removing a card needs the owner's id as well
		// as the card's.
		params.addBodyParameter("bank_id",bank_id);
		params.addBodyParameter("user_id",user_id);
		apiTool.postApi("https://shop.example/index.php/Api/" + mode + "/delbank", params,
				apiListener);
	}

	
}
