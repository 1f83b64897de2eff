/*
 * Opens the deal panel by tapping the first nearby shop on a MainActivity started through
 * NearbyDealsTest.start, then idles the main looper for a second so the slide completes. The first
 * test reads the deal texts, then switches to another deal of the shop. It expands the shop list,
 * reads a shop's phones from a dialog and follows buy to DealWebViewActivity. Back must first
 * close the panel, then ask to exit. The second test sends raw touch events to the panel's
 * background and expects a cancelled drag to return the panel to READY.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.ui.DealWebViewActivity;
import com.fenlezo.android.tuan800difangcai.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A tapped shop slides in the panel with its deal, its other deals, shops, phones and buy. */
public class DealDetailPanelTest extends AppTest {

	/** Taps the first nearby shop and lets its panel slide in. */
	private static SlidingPanel tapFirstShop(MainActivity main) {
		// listView is read straight from DealsView, and row 0 is the tapped shop.
		ListView list = ((DealsView) main.findViewById(R.id.deals_view)).listView;
		list.performItemClick(list.getChildAt(0), 0, 0);
		// One second of looper time covers the slide, so the panel has settled when it is
		// returned.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return main.findViewById(R.id.details_panel);
	}

	@Test
	public void aTappedShopSlidesInItsDeal() {
		MainActivity main = NearbyDealsTest.start();
		SlidingPanel panel = tapFirstShop(main);
		assertTrue(panel.isOpen());
		assertEquals(SlidingPanel.State.READY, panel.state);
		DealDetailView detail = (DealDetailView) panel.getContent().getChildAt(0);
		String shown = texts(detail);
		// The text opens with the shop, price, original price, buy button, title and subtitle,
		// then the remaining time. That time varies, so the check stops at 还剩.
		assertTrue(shown, shown.startsWith("[王府井小吃城][￥68][￥100][立即购买][100元代金券][小吃城代金券][还剩"));
		assertTrue(shown, shown.contains("[已售444件][拼好购][王府井小吃城][王府井大街138号][本店还有2个团购]"));

		detail.findViewById(R.id.deal_detail_more_deals_btn).performClick();
		ListView others = detail.findViewById(R.id.deal_detail_deal_list);
		shadowOf(others).populateItems();
		// Each other deal shows its site, title, price and discount; row 1 is 烤鸭全家福.
		assertEquals("[[拼好购]][小吃城代金券][￥68][6.8折][[乐团网]][烤鸭全家福][￥388][5.6折]", texts(others));
		others.performItemClick(others.getChildAt(1), 1, 1);
		// Choosing another deal hides shopListLayout and moves the detail to that deal's shop.
		assertEquals(View.GONE, detail.shopListLayout.getVisibility());
		assertTrue(texts(detail).startsWith("[中关村烤鸭][￥388][￥688]"));

		ShopListView shops = detail.findViewById(R.id.deal_detail_shop_list);
		// The second shop stays hidden until the icon is tapped.
		assertFalse(shops.getChildAt(1).isShown());
		detail.findViewById(R.id.deal_detail_icon).performClick();
		assertEquals("[中关村烤鸭][中关村大街27号][王府井小吃城][王府井大街138号]", texts(shops));

		// The shop image opens a dialog listing the shop's phone numbers as items.
		shops.getChildAt(0).findViewById(R.id.shopImage).performClick();
		assertArrayEquals(new CharSequence[] { "010-62551234", "010-62551235" },
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
		// Dismissing it keeps this dialog out of the later checks on the latest dialog.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		detail.findViewById(R.id.deal_detail_buy_btn_bottom).performClick();
		Intent buy = nextStartedActivity();
		assertEquals(DealWebViewActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("烤鸭全家福", ((Deal) buy.getSerializableExtra("deal_entity")).getTitle());

		// The first Back closes the panel over its slide; the second one must show the exit
		// confirm.
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(panel.isOpen());
		main.onBackPressed();
		assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("[确定要退出吗？]"));
	}

	/**
	 * Dispatches one MotionEvent at x with y fixed at 400, then recycles the event.
	 */
	private static void touch(View view, int action, float x) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 400, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void aCancelledDragSettlesThePanel() {
		SlidingPanel panel = tapFirstShop(NearbyDealsTest.start());
		// Moving left by 50 and then by 100 pixels puts the panel into TRACKING; a cancel must
		// then settle it back to READY.
		touch(panel.backgroundView, MotionEvent.ACTION_DOWN, 300);
		touch(panel.backgroundView, MotionEvent.ACTION_MOVE, 250);
		touch(panel.backgroundView, MotionEvent.ACTION_MOVE, 200);
		assertEquals(SlidingPanel.State.TRACKING, panel.state);
		touch(panel.backgroundView, MotionEvent.ACTION_CANCEL, 200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(SlidingPanel.State.READY, panel.state);
	}
}
