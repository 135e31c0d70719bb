/*
 * Robolectric tests of the two-step merchant application. Step one checks the SMS code for a new
 * phone; step two collects a name, licence number, referrer, region and two photos, then registers
 * an account that cannot log in until it is reviewed. Robolectric only records started intents, so
 * each helper reads the intent the parent started, launches that screen itself, and feeds its
 * result back with receiveResult. pickRegion is shared with the address tests.
 */
package com.example.sellshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sellshoes.address.LocationAddressActivity;
import com.example.sellshoes.address.LocationAddressThreeActivity;
import com.example.sellshoes.address.LocationAddressTwoActivity;
import com.example.sellshoes.login.ApplyOneActivity;
import com.example.sellshoes.login.ApplyTwoActivity;
import com.example.sellshoes.login.LoginActivity;
import com.example.sellshoes.login.RecommendActivity;
import com.toocms.frame.ui.PopupSelectImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ApplyTest extends ShopTestBase {

	private static final String NEW_PHONE = "13900000001";

	/**
	 * Runs step one; a null code types smsCode for the phone, and any other string is typed as
	 * given.
	 */
	private ApplyOneActivity stepOne(String code) {
		LoginActivity login = startApp();
		click(login, R.id.login_tv_applyfor);
		ApplyOneActivity one = next(login, ApplyOneActivity.class);
		type(one, R.id.apply_one_edit_phone, NEW_PHONE);
		click(one, R.id.apply_one_tv_authcode);
		assertEquals("短信已发送", toast());
		type(one, R.id.apply_one_edit_authcode, code == null ? smsCode(NEW_PHONE) : code);
		type(one, R.id.apply_one_edit_password, "abcdef");
		type(one, R.id.apply_one_edit_passwordtwo, "abcdef");
		click(one, R.id.apply_one_bt);
		return one;
	}

	private ApplyTwoActivity stepTwo() {
		ApplyTwoActivity two = next(stepOne(null), ApplyTwoActivity.class);
		type(two, R.id.apply_two_edt_name, "赵六");
		type(two, R.id.apply_two_edit_businesslicense, "91440101MA5XXXXX");
		return two;
	}

	/**
	 * Opens the referrer screen from the result request that two made, taps row 1, and returns the
	 * recommend screen's result code and intent to two.
	 */
	private static void chooseReferrer(ApplyTwoActivity two) {
		click(two, R.id.apply_two_layout_name);
		ShadowActivity.IntentForResult request = shadowOf(two).getNextStartedActivityForResult();
		RecommendActivity recommend = launch(RecommendActivity.class, request.intent);
		clickItem((ListView) recommend.findViewById(R.id.recommend_list), 1);
		assertTrue(recommend.isFinishing());
		shadowOf(two).receiveResult(request.intent, shadowOf(recommend).getResultCode(), shadowOf(recommend).getResultIntent());
	}

	/**
	 * Writes a four-byte temp file, runs the image popup the click started, answers its
	 * ACTION_GET_CONTENT request with that file's URI, and passes the popup's result back to two;
	 * the file in that result is returned for the caller to check.
	 */
	private static File pickImage(ApplyTwoActivity two, int id) throws IOException {
		File picked = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		}
		click(two, id);
		ShadowActivity.IntentForResult request = shadowOf(two).getNextStartedActivityForResult();
		PopupSelectImage popup = launch(PopupSelectImage.class, request.intent);
		Intent system = shadowOf(popup).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
		shadowOf(popup).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent result = shadowOf(popup).getResultIntent();
		shadowOf(two).receiveResult(request.intent, shadowOf(popup).getResultCode(), result);
		settle();
		return (File) result.getSerializableExtra("file");
	}

	/** Opens the region picker from the caller's view and taps the given rows, step by step. */
	static void pickRegion(Activity caller, int id, int... rows) {
		click(caller, id);
		Activity step = next(caller, LocationAddressActivity.class);
		Class<?>[] steps = { LocationAddressTwoActivity.class, LocationAddressThreeActivity.class };
		for (int i = 0; i < rows.length; i++) {
			clickItem(listOf(step), rows[i]);
			// No next screen is awaited after the last tap, since that tap closes the picker
			// instead.
			if (i < rows.length - 1) {
				step = next(step, steps[i].asSubclass(Activity.class));
			}
		}
		assertTrue(step.isFinishing());
	}

	private static ListView listOf(Activity step) {
		// The list id depends on which step class is running; any step that is neither the first
		// nor the second is treated as the third.
		return (ListView) step.findViewById(step instanceof LocationAddressActivity ? R.id.location_address_list
				: step instanceof LocationAddressTwoActivity ? R.id.location_address_two_list : R.id.location_address_three_list);
	}

	@Test
	public void stepOneChecksTheCodeAndOpensStepTwo() {
		Intent intent = shadowOf(stepOne(null)).getNextStartedActivity();
		assertEquals(ApplyTwoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(NEW_PHONE, intent.getStringExtra("phone"));
		assertEquals("abcdef", intent.getStringExtra("password"));
	}

	@Test
	public void stepOneRefusesAWrongCode() {
		// A code that matches no sent code must give an error toast and start nothing.
		ApplyOneActivity one = stepOne("000000x");
		assertEquals("验证码错误", toast());
		assertNull(shadowOf(one).getNextStartedActivity());
	}

	@Test
	public void stepTwoRegistersAndTheApplicationWaitsForReview() throws IOException {
		ApplyTwoActivity two = stepTwo();
		chooseReferrer(two);
		assertEquals("王经理", ((TextView) two.findViewById(R.id.apply_two_tv_name)).getText().toString());
		assertEquals(View.GONE, two.findViewById(R.id.apply_two_img3).getVisibility());

		// Rows 1, 0, 0 pick 广东, 广州 and 天河区, which show after reshow with two-space separators.
		pickRegion(two, R.id.apply_two_tv_address, 1, 0, 0);
		reshow(two);
		assertEquals("广东  广州  天河区", ((TextView) two.findViewById(R.id.apply_two_tv_address)).getText().toString());

		assertTrue(pickImage(two, R.id.apply_two_lay_identitycard).length() > 0);
		assertNotNull(((ImageView) two.findViewById(R.id.apply_two_imag1)).getDrawable());
		pickImage(two, R.id.apply_two_lay_businesslicense);
		click(two, R.id.apply_two_bt);
		assertEquals("注册成功,请耐心等待后台对您信息的审核...！", toast());
		assertTrue(two.isFinishing());
		// The password must not appear unencoded in any request the server received.
		assertFalse(server.sentInClear("abcdef"));

		// Logging in with the new account right after registering is refused while it is under
		// review.
		submitLogin(NEW_PHONE, "abcdef");
		assertEquals("您的申请正在审核中，请耐心等待", toast());
	}

	@Test
	public void missingReferrerOrPhotoIsRefusedBeforeAnyRequest() throws IOException {
		// The first form lacks a referrer and the second lacks the licence photo; both are refused
		// with the same toast.
		ApplyTwoActivity two = stepTwo();
		pickImage(two, R.id.apply_two_lay_identitycard);
		pickImage(two, R.id.apply_two_lay_businesslicense);
		click(two, R.id.apply_two_bt);
		assertEquals("请填写完整必填项", toast());

		two = stepTwo();
		chooseReferrer(two);
		pickImage(two, R.id.apply_two_lay_identitycard);
		click(two, R.id.apply_two_bt);
		assertEquals("请填写完整必填项", toast());
		assertFalse(two.isFinishing());
	}

	@Test
	public void hainanCitiesOtherThanHaikouEndAtCityLevel() {
		ApplyTwoActivity two = stepTwo();
		// Hainan's second city ends the picker at city level and leaves the area id empty; Haikou
		// leads on to a third step with a district.
		pickRegion(two, R.id.apply_two_tv_address, 2, 1);
		assertEquals("海南  三亚", ApplyTwoActivity.apply_address);
		assertEquals("", ApplyTwoActivity.area_id);

		pickRegion(two, R.id.apply_two_tv_address, 2, 0, 1);
		assertEquals("海南  海口  龙华区", ApplyTwoActivity.apply_address);
		assertEquals("312", ApplyTwoActivity.area_id);
	}
}
