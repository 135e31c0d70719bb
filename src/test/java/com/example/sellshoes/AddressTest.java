/*
 * Robolectric tests of the delivery-address flow, driven through ShopTestBase helpers: log in,
 * open the list from the mine tab, add addresses through the add form and the region picker, then
 * check the list rows, the edit form, the order-submit pick mode and the required-field check.
 * Regions are picked by row position, so the expected names depend on the area data the test base
 * serves; for example rows 1, 0, 0 give 广东  广州  天河区.
 */
package com.example.sellshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sellshoes.address.AddNewAddressActivity;
import com.example.sellshoes.address.EditAddressActivity;
import com.example.sellshoes.address.RecieverAddressActivity;
import com.example.sellshoes.bank.OrderSubmitActivity;
import com.example.sellshoes.ui.MainActivity;

import org.junit.Test;

public class AddressTest extends ShopTestBase {

	/** Logs in and opens the address list from the Mine tab. */
	private RecieverAddressActivity openFromMine() {
		MainActivity main = logIn();
		click(main, R.id.main_rb_mine);
		click(main, R.id.mine_address);
		return next(main, RecieverAddressActivity.class);
	}

	/**
	 * Opens the add form, fills the text fields with a fixed phone and street, picks the region at
	 * rows 1, 0, 0, sets the default box and saves; the form must be finishing afterwards, which
	 * happens only on a success reply.
	 */
	private static void add(RecieverAddressActivity list, String name, boolean isDefault) {
		click(list, R.id.reciever_address_fbt);
		AddNewAddressActivity add = next(list, AddNewAddressActivity.class);
		type(add, R.id.add_new_address_edt_name, name);
		type(add, R.id.add_new_address_edt_phone, "13712345678");
		type(add, R.id.add_new_address_edt_address, "体育西路1号");
		ApplyTest.pickRegion(add, R.id.add_new_address_tv_area, 1, 0, 0);
		reshow(add);
		((CheckBox) add.findViewById(R.id.add_new_address_checkbox)).setChecked(isDefault);
		click(add, R.id.add_new_address_bt);
		assertTrue(add.isFinishing());
		reshow(list);
	}

	/**
	 * Builds a row view straight from the adapter, so rows can be checked without a layout pass.
	 */
	private static View row(RecieverAddressActivity list, int position) {
		ListView view = (ListView) list.findViewById(R.id.reciever_address_list);
		return view.getAdapter().getView(position, null, view);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listStartsEmptyThenShowsAnAddedAddress() {
		RecieverAddressActivity list = openFromMine();
		assertEquals("暂无收货地址", toast());
		add(list, "钱七", true);
		View row = row(list, 0);
		assertEquals("钱七", text(row, R.id.item_reciever_address_name));
		// Expected text: the picked region text followed by the street.
		assertEquals("广东  广州  天河区  体育西路1号", text(row, R.id.item_reciever_address_address));
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_reciever_address_moren).getVisibility());
	}

	@Test
	public void editIconOpensTheFilledFormAndSavesChanges() {
		RecieverAddressActivity list = openFromMine();
		add(list, "钱七", false);
		// Tapping the title switches the list into manage mode, shown by the title reading 完成.
		click(list, R.id.reciever_address_tv_title);
		assertEquals("完成", ((TextView) list.findViewById(R.id.reciever_address_tv_title)).getText().toString());
		row(list, 0).findViewById(R.id.item_reciever_address_img).performClick();
		EditAddressActivity edit = next(list, EditAddressActivity.class);
		assertEquals("钱七", ((TextView) edit.findViewById(R.id.edit_address_edt_name)).getText().toString());
		assertEquals("广东  广州  天河区", ((TextView) edit.findViewById(R.id.edit_address_tv_area)).getText().toString());

		type(edit, R.id.edit_address_edt_name, "孙八");
		// Rows 2, 1 stop the picker after two steps, so the expected address below has only a
		// province and a city.
		ApplyTest.pickRegion(edit, R.id.edit_address_tv_area, 2, 1);
		reshow(edit);
		click(edit, R.id.edit_address_bt);
		assertTrue(edit.isFinishing());
		reshow(list);
		assertEquals("孙八", text(row(list, 0), R.id.item_reciever_address_name));
		assertEquals("海南  三亚  体育西路1号", text(row(list, 0), R.id.item_reciever_address_address));
	}

	@Test
	public void orderSubmitPicksAnAddress() {
		add(openFromMine(), "钱七", false);
		// Reset first, so the assertion below shows that the pick itself set the flag.
		OrderSubmitActivity.typeString = "false";
		RecieverAddressActivity pick = launch(RecieverAddressActivity.class,
				new Intent().putExtra("Where", "OrderSubmit"));
		clickItem((ListView) pick.findViewById(R.id.reciever_address_list), 0);
		SharedPreferences prefs = pick.getSharedPreferences("test", Context.MODE_PRIVATE);
		assertEquals("钱七", prefs.getString("name", null));
		// The pick writes the row's name and phone into the same test preferences that
		// RecommendActivity uses.
		assertEquals("13712345678", prefs.getString("phone", null));
		assertEquals("true", OrderSubmitActivity.typeString);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertTrue(shadowOf(pick).getResultIntent().getBooleanExtra("flag", false));
		assertTrue(pick.isFinishing());
	}

	@Test
	public void editIconsShowAndOpenOnlyInManageMode() {
		RecieverAddressActivity list = openFromMine();
		add(list, "钱七", true);
		add(list, "孙八", true);
		// the new default cleared the old one
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.item_reciever_address_img).getVisibility());
		// Outside manage mode only the default row shows its marker, and tapping it opens nothing.
		View marker = row(list, 1).findViewById(R.id.item_reciever_address_img);
		assertEquals(View.VISIBLE, marker.getVisibility());
		marker.performClick();
		assertNull(shadowOf(list).getNextStartedActivity());

		// In manage mode every row's image is visible and opens the edit form.
		click(list, R.id.reciever_address_tv_title);
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_reciever_address_img).getVisibility());
		row(list, 0).findViewById(R.id.item_reciever_address_img).performClick();
		assertEquals(EditAddressActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyRequiredFieldsStopASave() {
		RecieverAddressActivity list = openFromMine();
		click(list, R.id.reciever_address_fbt);
		AddNewAddressActivity add = next(list, AddNewAddressActivity.class);
		type(add, R.id.add_new_address_edt_name, "钱七");
		// Phone, street and region are left empty, so the form toasts and stays open.
		click(add, R.id.add_new_address_bt);
		assertEquals("信息不完整", toast());
		assertFalse(add.isFinishing());
	}
}
