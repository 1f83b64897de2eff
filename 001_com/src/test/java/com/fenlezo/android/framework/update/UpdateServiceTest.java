/*
 * Feeds UpdateService.parsePartner with built check-config answers and malformed input. It then
 * runs downloadUpdate with a package address that cannot be fetched and waits for the handler
 * message of the failed step.
 */
package com.fenlezo.android.framework.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The check-config answer: only a newer version for this app's partner (0b2e3f) is offered; the app is version 1. */
public class UpdateServiceTest extends AppTest {

	/**
	 * The other partner comes first, so parsing must pick the partner by id, not by position.
	 */
	private static String answer(int versionCode, String partnerId) {
		return "{\"versionCode\":" + versionCode + ",\"versionName\":\"x\",\"partners\":[{\"id\":\"other\",\"url\":\"o\"},"
				+ "{\"id\":\"" + partnerId + "\",\"description\":\"d\",\"url\":\"u\"}]}";
	}

	@Test
	public void newerVersionGivesThePartner_otherwiseNull() {
		UpdateService service = new UpdateService();
		RemoteStableVersion.Partner partner = service.parsePartner(answer(2, "0b2e3f"));
		assertEquals("0b2e3f", partner.id);
		assertEquals("d", partner.description);
		assertEquals("u", partner.url);
		// Version 1 equals the app's own, so it is not newer, and 0 is older.
		assertNull(service.parsePartner(answer(1, "0b2e3f")));
		assertNull(service.parsePartner(answer(0, "0b2e3f")));
		assertNull(service.parsePartner(answer(2, "9f9f9f")));
		// Text that is not JSON, and null, give null rather than throwing.
		assertNull(service.parsePartner("<html>"));
		assertNull(service.parsePartner(null));
	}

	@Test
	public void aPackageAddressThatIsNoUrlEndsAsAFailedDownload() {
		UpdateService service = new UpdateService();
		// parsePartner stores the partner on the service, so the download uses its url "u", which
		// is no URL.
		service.parsePartner(answer(2, "0b2e3f"));
		List<Integer> steps = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				steps.add(msg.what);
			}
		};
		service.downloadUpdate(RuntimeEnvironment.getApplication(), R.layout.notification_update, R.id.notification_progress,
				R.id.notification_text, R.id.notification_icon, R.drawable.icon,
				"更新失败", "客户端更新成功", "正在下载", R.drawable.icon, handler);
		// Waits on the main looper for message 3, the failed step, to reach the handler.
		waitFor("the failed step", () -> steps.contains(3));
	}
}
