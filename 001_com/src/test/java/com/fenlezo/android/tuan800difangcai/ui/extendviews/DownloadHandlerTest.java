/*
 * Drives one DownloadHandler with a message for each code in turn. After each message it reads
 * notification id 0 back from Robolectric's shadow NotificationManager and checks the title, text,
 * flags and the intent behind the content. The steps share the handler and its notifier, so their
 * order matters. The last step, code 0, comes right after the finished step and expects the
 * finished state to stay unchanged.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.fenlezo.android.tuan800difangcai.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** FileDownload's codes (1 progress in arg1, 2 finished, 3 failed, others ignored) as notification states. */
public class DownloadHandlerTest extends AppTest {

	@Test
	public void eachCodeShowsItsState() {
		Context app = RuntimeEnvironment.getApplication();
		AppRecommendationView view = new AppRecommendationView(app, Robolectric.buildAttributeSet().build());
		// Kept in a variable because the finished steps expect this exact object back from the
		// notification's pending intent, checked with assertSame.
		Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///data/地图.apk"));
		DownloadHandler handler = new DownloadHandler(view, new DownloadNotifier(view, "地图", open));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// code, arg1, text, flag, opens the file
		Object[][] steps = { { 1, 40, "已下载40%", Notification.FLAG_NO_CLEAR, false }, { 3, 0, "下载失败", Notification.FLAG_AUTO_CANCEL, false },
				{ 2, 100, "下载完成，点击安装", Notification.FLAG_AUTO_CANCEL, true }, { 0, 0, "下载完成，点击安装", Notification.FLAG_AUTO_CANCEL, true } };
		for (Object[] step : steps) {
			// The code goes in what and the percentage in arg1; arg2 stays 0 and the message has
			// no target handler.
			handler.handleMessage(Message.obtain(null, (Integer) step[0], (Integer) step[1], 0));
			// Every step reads id 0, so each state must replace the previous one under the same
			// id.
			Notification n = shadowOf(manager).getNotification(0);
			assertEquals("地图", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals(step[2], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(step[3], n.flags);
			Intent intent = shadowOf(n.contentIntent).getSavedIntent();
			if ((Boolean) step[4]) {
				assertSame(open, intent);
			} else {
				// While progress or failure is shown, the content intent carries no data URI,
				// unlike the finished state's file intent.
				assertNull(intent.getData());
			}
		}
	}
}
