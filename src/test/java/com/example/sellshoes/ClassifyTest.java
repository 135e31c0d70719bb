/*
 * Drives the classify tab of the main screen after logging in, reading the left category list, the
 * right list of groups and each group's grid straight from their adapters. open logs in, taps the
 * classify radio button and looks the fragment up by its class name as tag. It must run first in
 * each test, because list() reads views from the main field that open sets. goods flattens a goods
 * list screen into "title price sales;" entries, so one string comparison checks every row and
 * their order. The last test calls onComplete directly to check that null or empty data leaves
 * both lists as open showed them.
 */
package com.example.sellshoes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sellshoes.classify.ClassifyFgt;
import com.example.sellshoes.homepage.GoodsListActivity;
import com.example.sellshoes.ui.MainActivity;

import org.junit.Test;

public class ClassifyTest extends ShopTestBase {

	private MainActivity main;

	private ClassifyFgt open() {
		main = logIn();
		click(main, R.id.main_rb_fenlei);
		// Gives null if no fragment was added under the class name tag; only the last test uses
		// the result.
		return (ClassifyFgt) main.getFragmentManager().findFragmentByTag(ClassifyFgt.class.getName());
	}

	private ListView list(int id) {
		return (ListView) main.findViewById(id);
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row from the adapter with no view to recycle, so the row shows the
		// adapter's current data rather than what the ListView last laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String goods(GoodsListActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.goods_list_listview);
		StringBuilder rows = new StringBuilder();
		// The null check lets a list that never got an adapter give an empty string instead of
		// throwing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			// Each row becomes title, price and sales joined by spaces and closed by ';', the
			// shape of the expected strings in the tests below.
			rows.append(text(row, R.id.item_goods_list_title)).append(' ').append(text(row, R.id.item_goods_list_price))
					.append(' ').append(text(row, R.id.item_goods_list_sales)).append(';');
		}
		return rows.toString();
	}

	@Test
	public void categoriesShowTheirGroupsAndATapSwitchesThem() {
		open();
		ListView left = list(R.id.classify_lv_left);
		assertEquals(2, left.getAdapter().getCount());
		assertEquals("运动鞋", text(row(list(R.id.classify_lv_right), 0), R.id.classify_lv_right_tv));
		assertEquals(2, list(R.id.classify_lv_right).getAdapter().getCount());

		// The row is rebuilt after the tap, so the colour read below reflects the new selection
		// rather than the state before it.
		clickItem(left, 1);
		assertEquals(Color.parseColor("#ec1407"), ((TextView) row(left, 1).findViewById(R.id.classify_lv_left_tv_name)).getCurrentTextColor());
		View group = row(list(R.id.classify_lv_right), 1);
		assertEquals("休闲鞋", text(group, R.id.classify_lv_right_tv));
		GridView grid = (GridView) group.findViewById(R.id.classify_lv_right_gridview);
		// The grid's own adapter is asked for its second cell, so the check does not depend on the
		// grid having been measured or laid out.
		assertEquals("板鞋", text(((ListAdapter) grid.getAdapter()).getView(1, null, grid), R.id.classifyfgt_gridview1_tv_name));
	}

	@Test
	public void eachGroupShowsItsOwnSubCategoriesAndOpensTheirGoods() {
		open();
		GridView grid = (GridView) row(list(R.id.classify_lv_right), 0).findViewById(R.id.classify_lv_right_gridview);
		GridView second = (GridView) row(list(R.id.classify_lv_right), 1).findViewById(R.id.classify_lv_right_gridview);
		assertEquals(1, second.getAdapter().getCount());
		assertEquals("商务皮鞋", text(((ListAdapter) second.getAdapter()).getView(0, null, second), R.id.classifyfgt_gridview1_tv_name));
		clickItem(grid, 0);
		// next asserts that the grid tap queued a GoodsListActivity and launches it; its list must
		// then hold exactly these two rows in this order.
		assertEquals("轻跑跑步鞋 ￥299.00 销量：120双;缓震跑步鞋 ￥399.00 销量：86双;", goods(next(main, GoodsListActivity.class)));
	}

	@Test
	public void searchAndTheAllBarOpenTheGoodsList() {
		open();
		EditText search = (EditText) main.findViewById(R.id.classify_search);
		search.setText("板鞋");
		search.requestFocus();
		// Makes getCurrentFocus on the activity return the search field before the search action
		// fires.
		shadowOf(main).setCurrentFocus(search);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("白色板鞋 ￥159.00 销量：175双;", goods(next(main, GoodsListActivity.class)));

		click(main, R.id.classify_left_relayout);
		// split drops the trailing empty piece after the last ';', so 7 pieces means seven rows.
		assertEquals(7, goods(next(main, GoodsListActivity.class)).split(";").length);
	}

	@Test
	public void nullOrEmptyDataLeavesTheListsAsTheyWere() {
		ClassifyFgt classify = open();
		// onComplete is called directly with a URL and a response body, so no request is made; the
		// counts checked below are the ones open already showed.
		classify.onComplete("http://shop.example/index.php/Api/Classification/className", "{\"flag\":\"success\",\"data\":null}");
		classify.onComplete("http://shop.example/index.php/Api/Classification/subShoes", "{\"flag\":\"success\",\"data\":\"\"}");
		assertEquals(2, list(R.id.classify_lv_left).getAdapter().getCount());
		assertEquals(2, list(R.id.classify_lv_right).getAdapter().getCount());
	}
}
