/*
 * Opens the forgotten-password screen from the login form. It checks that a reset with the texted
 * code lets the user log in with the new password, and that local checks and a wrong code keep the
 * screen open. fill types the phone, the code and both passwords, then presses submit and settles.
 */
package com.example.sellshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.sellshoes.login.ForgetPasswordActivity;
import com.example.sellshoes.login.LoginActivity;
import com.example.sellshoes.ui.MainActivity;

import org.junit.Test;

public class ForgetPasswordTest extends ShopTestBase {

	private ForgetPasswordActivity open() {
		LoginActivity login = startApp();
		login.findViewById(R.id.linearLayout1).performClick();
		return next(login, ForgetPasswordActivity.class);
	}

	private static void fill(ForgetPasswordActivity screen, String code, String password, String again) {
		type(screen, R.id.forget_password_edit_phone, PHONE);
		type(screen, R.id.forget_password_edit_authcode, code);
		type(screen, R.id.forget_password_edit_password, password);
		type(screen, R.id.forget_password_edit_passwordtwo, again);
		click(screen, R.id.forget_password_bt);
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() {
		ForgetPasswordActivity screen = open();
		type(screen, R.id.forget_password_edit_phone, PHONE);
		click(screen, R.id.forget_password_tv_authcode);
		assertEquals("短信已发送", toast());
		// smsCode reads the code that the server printed for PHONE after the send request above.
		fill(screen, smsCode(PHONE), "654321", "654321");
		assertEquals("密码修改成功", toast());
		assertTrue(screen.isFinishing());

		next(submitLogin(PHONE, "654321"), MainActivity.class);
		assertFalse(server.sentInClear("654321"));
	}

	@Test
	public void screenChecksStopBadInputAndTheServerRefusesAWrongCode() {
		ForgetPasswordActivity screen = open();
		fill(screen, "", "654321", "654321");
		assertEquals("信息不完整", toast());
		// A five-character password, so the length toast is the one expected.
		fill(screen, "111111", "12345", "12345");
		assertEquals("密码位数不得小于6位且不得超过15位", toast());
		fill(screen, "111111", "654321", "654322");
		assertEquals("两次输入的密码不一致", toast());

		click(screen, R.id.forget_password_tv_authcode);
		// Picks a code that cannot equal the one just sent: 000001 if the sent code happens to be
		// 000000, else 000000.
		String wrong = smsCode(PHONE).equals("000000") ? "000001" : "000000";
		fill(screen, wrong, "654321", "654321");
		assertEquals("验证码错误", toast());
		// A refused code must leave the screen open for another try.
		assertFalse(screen.isFinishing());
	}
}
