/*
 * Drives the deals screen's Back handling through its exit confirm dialog. A cancel leaves the
 * activity running. A confirm finishes it and adds exactly one analytics record to server, holding
 * the city and client info and an event log. Both presses go through pressBack, which returns the
 * dialog only after checking its title and message.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back on the list asks to exit; exiting sends the analytics. */
public class ExitTest extends AppTest {

	/**
	 * Returns the latest AlertDialog right after Back, with no looper idle in between, so the
	 * dialog must already be shown by onBackPressed. Fails if its title or message differs from
	 * the exit_confirm strings.
	 */
	private static AlertDialog pressBack(MainActivity main) {
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.exit_confirm_title), shadowOf(dialog).getTitle().toString());
		assertEquals(main.getString(R.string.exit_confirm_content), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backAsksCancelStaysConfirmSendsTheAnalyticsAndCloses() {
		chosenCity(1, "北京");
		MainActivity main = startApp(MainActivity.class);
		// The update check's dialog must appear first; otherwise it could show up after Back and
		// become the latest dialog that pressBack reads.
		waitFor("the update check", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

		pressBack(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs whatever the click posted, so isFinishing reflects what the
		// button actually did.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());
		// Counting records before the confirm lets the test read the one the exit sends at index
		// before, whatever earlier records exist.
		int before = server.analytics().size();
		pressBack(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertEquals(before + 1, server.analytics().size());
		Map<String, String> sent = server.analytics().get(before);
		assertEquals("/analytics/log", sent.get("path"));
		assertTrue(sent.get("info"), sent.get("info").contains("cityid=1&phone=") && sent.get("info").contains("&client=tuan800&partner=0b2e3f&version=1.0"));
		String[] lines = sent.get("events").split("\n");
		// Events are separated by newlines, each made of digits and then |type|name|. The first
		// must be r for launch and the last e for main.
		assertTrue(lines[0], lines[0].matches("\\d+\\|r\\|launch\\|"));
		assertTrue(lines[lines.length - 1], lines[lines.length - 1].matches("\\d+\\|e\\|main\\|"));
	}
}
