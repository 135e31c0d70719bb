/*
 * Stand-in for the com.toocms.frame framework's ApiListener: receives the JSON answer of a
 * request made through ApiTool, on the main thread.
 */
package com.toocms.frame.web;

public interface ApiListener {

	void onComplete(String requestUrl, String jsonStr);
}
