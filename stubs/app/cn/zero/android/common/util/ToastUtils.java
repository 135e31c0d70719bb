/*
 * Stand-in for cn.zero's ToastUtils (not served by any registry): shows a short toast.
 */
package cn.zero.android.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
