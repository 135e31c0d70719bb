/*
 * Opens the message list from the classify tab and deletes the first message through the
 * long-press dialog. It then opens a message's detail screen and closes it with its back image.
 */
package com.example.sellshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;

import com.example.sellshoes.homepage.MessageActivity;
import com.example.sellshoes.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MessageTest extends ShopTestBase {

	@Test
	public void messagesOpenFromClassifyDeleteOnLongPressAndShowDetail() {
		MainActivity main = logIn();
		click(main, R.id.main_rb_fenlei);
		click(main, R.id.classify_news);
		MessageActivity messages = next(main, MessageActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		assertEquals(5, list.getAdapter().getCount());

		// Calls the long-click listener directly, with no view, to raise the delete dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets any request the confirmation started finish before the toast is read.
		settle();
		assertEquals("已删除", toast());

		clickItem(list, 0);
		DetailMessageActivity detail = next(messages, DetailMessageActivity.class);
		click(detail, R.id.detail_message_imgback);
		assertTrue(detail.isFinishing());
	}
}
