/*
 * Checks the login screen that the launcher opens: its link to the forgotten-password screen, a
 * successful login with the seeded merchant, a refusal that shows the server's message, and an
 * empty field caught before any request. The successful case also checks what the login leaves
 * behind: the extra passed to MainActivity, the user id held by MyApplication, and a flag in the
 * shared preferences named "test".
 */
package com.example.sellshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.example.sellshoes.login.LoginActivity;
import com.example.sellshoes.ui.MainActivity;

import org.junit.Test;

public class LoginTest extends ShopTestBase {

	@Test
	public void launcherShowsTheLoginForm() {
		LoginActivity login = startApp();
		assertNotNull(login.findViewById(R.id.login_edit_name));
		login.findViewById(R.id.linearLayout1).performClick();
		// Only the queued intent is inspected; the forgotten-password activity is not launched
		// here.
		assertEquals("com.example.sellshoes.login.ForgetPasswordActivity",
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void seededMerchantLogsIn() {
		LoginActivity login = startApp();
		type(login, R.id.login_edit_name, PHONE);
		type(login, R.id.login_edit_password, PASSWORD);
		((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
		click(login, R.id.activity_login_bt);

		Intent main = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen is started with cart_type "11", the value MainTest also passes for a
		// start that is not on the cart tab.
		assertEquals("11", main.getStringExtra("cart_type"));
		assertTrue(login.isFinishing());
		assertEquals("1", ((MyApplication) login.getApplication()).getUserInfo().get("id"));
		assertEquals("true", login.getSharedPreferences("test", Context.MODE_PRIVATE).getString("login_typees_is", null));
		assertFalse(server.sentInClear(PASSWORD));
	}

	@Test
	public void refusedLoginShowsTheServersMessage() {
		LoginActivity login = submitLogin(PHONE, "wrong-password");
		assertEquals("账号或密码错误", toast());
		// No intent was queued, so a refused login never starts the main screen.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void emptyFieldIsRefusedBeforeAnyRequest() {
		LoginActivity login = startApp();
		type(login, R.id.login_edit_name, PHONE);
		click(login, R.id.activity_login_bt);
		assertEquals("手机号或密码尚未输入", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
