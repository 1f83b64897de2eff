/*
 * Starts PushService twice with different device ids, then checks the single registration the
 * server received, the XMPP credentials saved in preferences, and the notification built from a
 * message the server pushes to that user. AsyncTasks run inline and waitFor runs the main looper,
 * so each start's login work has happened before the next step.
 */
package com.fenlezo.android.framework.rpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fenlezo.android.framework.store.preference.PreferenceStore;
import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.ui.LaunchActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A device without credentials registers, logs in to the push server and shows what is pushed. */
public class PushServiceTest extends AppTest {

	@Test
	public void registersLogsInAndNotifiesThePushedMessage() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// the login task runs at once, so each start has reached registerDevice when the looper is idle
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		shadowOf(phone).setDeviceId("000000000000000");
		// Only one registration reaches the server and it carries the second id, so this first
		// start does not register.
		ServiceController<PushService> service = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		// The push host and port come from config and match the 5222 port the server opens in
		// AppTest.
		assertEquals("127.0.0.1:5222", PushService.host + ":" + PushService.port);
		shadowOf(Looper.getMainLooper()).idle();

		shadowOf(phone).setDeviceId("356938035643809");
		service.startCommand(0, 2);
		waitFor("the registration", () -> !server.registrations().isEmpty());
		Map<String, String> registration = server.registrations().get(0);
		assertEquals(1, server.registrations().size());
		assertEquals("356938035643809", registration.get("deviceid"));
		assertEquals("tuan800", registration.get("product"));
		// Preferences answer empty until the login has stored the password, which is what this
		// waits for; the stored username must then be the registered one.
		waitFor("the credentials", () -> !PreferenceStore.getInstance().get("xmpp_password").isEmpty());
		assertEquals(registration.get("username"), PreferenceStore.getInstance().get("xmpp_username"));

		// a message pushed before the chat listener is set is dropped, so it is pushed until one arrives
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("the pushed message", () -> server.push(registration.get("username"), "hello")
				&& shadowOf(notifications).size() > 0);
		// The notification shows the app name as title and the message as text, and its content
		// intent opens LaunchActivity.
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
		assertEquals("hello", shadowOf(notification).getContentText().toString());
		assertEquals(LaunchActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
