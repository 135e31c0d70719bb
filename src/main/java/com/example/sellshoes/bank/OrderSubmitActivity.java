/*
 * Holds one static string flag that starts as the text false.
 */
package com.example.sellshoes.bank;

/**
 * 确认订单：是否已选择收货地址
 */
public class OrderSubmitActivity {
	public static String typeString = "false";
}
