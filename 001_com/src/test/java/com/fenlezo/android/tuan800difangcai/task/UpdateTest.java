/*
 * Runs the update check at app start. The first test lets the silent check offer a newer version,
 * accepts it and follows the download through its notification to the saved file. The second test
 * raises the installed version code to 2 first, starts the check from the more tab, and expects
 * only a toast. text() reads a notification's text by inflating its content view, so it can be
 * polled before the notification exists.
 */
package com.fenlezo.android.tuan800difangcai.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.ui.MainActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check and the download of the update. */
public class UpdateTest extends AppTest {

	@Test
	public void silentCheckAtStartOffersTheNewerVersionAndDownloadsIt() {
		chosenCity(1, "北京");
		MainActivity main = startApp(MainActivity.class);
		// The dialog appears only after the check's answer arrives, so the test waits rather than
		// asserting at once.
		waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
		// The message is the server's version and change notes, shown line by line.
		assertEquals("1.1版更新：\n1. 地图找团购\n2. 更快的加载", shadowOf(dialog).getMessage().toString());
		assertEquals(main.getString(R.string.update_later), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(main.getString(R.string.update_now), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// Accepting starts the download, whose progress is posted as notification 1 on the
		// NotificationManager.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// text() returns null until notification 1 is posted, so the wait ends only once the
		// finished text is shown.
		waitFor("the finished notification", () -> "客户端更新成功".equals(text(main, shadowOf(manager).getNotification(1))));
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals(0x7f030010, notification.contentView.getLayoutId());
		View shown = notification.contentView.apply(main, new FrameLayout(main));
		// When finished, the progress bar inside the notification reads 100.
		assertEquals(100, ((ProgressBar) shown.findViewById(0x7f060055)).getProgress());
		// The whole 102400-byte body is written to update.apk under the app's files directory.
		assertEquals(102400, new File(main.getFilesDir(), "update.apk").length());
		// The notification's tap intent points at the downloaded update.apk.
		assertEquals("update.apk", shadowOf(notification.contentIntent).getSavedIntent().getData().getLastPathSegment());
	}

	private static String text(Context context, Notification notification) {
		if (notification == null) return null;
		// Applying the RemoteViews into a throwaway FrameLayout gives real views whose text can be
		// read.
		View shown = notification.contentView.apply(context, new FrameLayout(context));
		return ((TextView) shown.findViewById(0x7f060054)).getText().toString();
	}

	@Test
	public void explicitCheckSaysAlreadyLatestWhenNothingNewerIsOffered() {
		Context app = RuntimeEnvironment.getApplication();
		// With the installed version code at 2, the version the server offers is not newer, so no
		// update dialog appears.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		chosenCity(1, "北京");
		MainActivity main = startApp(MainActivity.class);
		main.findViewById(R.id.tab_more).performClick();
		// The check is started by clicking clearCacheLayout on the more tab.
		main.findViewById(R.id.clearCacheLayout).performClick();
		waitFor("the toast", () -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
		// no update dialog: the latest is the check's progress dialog, now closed
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The check request carries platform=android and product=difangcai and is answered 200.
		assertTrue(server.requests().toString().contains("checkconfig?platform=android&product=difangcai -> 200"));
	}
}
