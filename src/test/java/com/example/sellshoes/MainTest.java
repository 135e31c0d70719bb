/*
 * Checks tab switching on the main screen. Fragments are looked up by their class name as tag and
 * are shown and hidden rather than recreated. The first tab is chosen by the cart_type extra, or
 * switched by a broadcast. A second back press finishes every MainActivity that is open.
 */
package com.example.sellshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.widget.RadioGroup;

import com.example.sellshoes.cart.CartFgt;
import com.example.sellshoes.classify.ClassifyFgt;
import com.example.sellshoes.homepage.HomePageFgt;
import com.example.sellshoes.ui.MainActivity;

import org.junit.Test;

public class MainTest extends ShopTestBase {

	/**
	 * Gives null when no fragment was added under that class name.
	 */
	private static Fragment tab(MainActivity main, Class<?> cls) {
		return main.getFragmentManager().findFragmentByTag(cls.getName());
	}

	@Test
	public void opensOnHomeAndShowsATabAgainWithoutAddingItTwice() {
		MainActivity main = logIn();
		Fragment home = tab(main, HomePageFgt.class);
		assertTrue(home.isVisible());
		click(main, R.id.main_rb_fenlei);
		assertTrue(tab(main, ClassifyFgt.class).isVisible());
		assertTrue(home.isHidden());
		click(main, R.id.main_rb_shouye);
		assertSame(home, tab(main, HomePageFgt.class));
		assertTrue(home.isVisible());
		assertTrue(tab(main, ClassifyFgt.class).isHidden());
		// Only home and classify were ever selected, so a count of two means that reselecting home
		// reused the first fragment instead of adding another.
		assertEquals(2, main.getFragmentManager().getFragments().size());
	}

	@Test
	public void opensOnCartWhenAsked() {
		// launch builds the activity straight from this intent, with no login; the extra alone
		// selects the cart tab.
		MainActivity main = launch(MainActivity.class, new Intent().putExtra("cart_type", "购物车"));
		assertEquals(R.id.main_rb_gouwuche, ((RadioGroup) main.findViewById(R.id.main_radiogroup)).getCheckedRadioButtonId());
		assertTrue(tab(main, CartFgt.class).isVisible());
	}

	@Test
	public void broadcastSelectsTheClassifyTab() {
		MainActivity main = logIn();
		// The broadcast carries index "shouye" yet the classify tab is expected, so the test pins
		// the mapping the receiver uses; settle runs the looper so the broadcast is delivered.
		main.sendBroadcast(new Intent("com.example.stock.ui").putExtra("index", "shouye"));
		settle();
		assertEquals(R.id.main_rb_fenlei, ((RadioGroup) main.findViewById(R.id.main_radiogroup)).getCheckedRadioButtonId());
		assertTrue(tab(main, ClassifyFgt.class).isVisible());
	}

	@Test
	public void backTwiceClosesEveryActivity() {
		MainActivity main = logIn();
		// A second MainActivity shows that the double back press finishes other activities too,
		// not only the one pressed.
		MainActivity other = launch(MainActivity.class, new Intent().putExtra("cart_type", "11"));
		main.onBackPressed();
		// The first press only shows this toast and keeps the activity open.
		assertEquals("再按一次返回桌面", toast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertTrue(other.isFinishing());
	}
}
