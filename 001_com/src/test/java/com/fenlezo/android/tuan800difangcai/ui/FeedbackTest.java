/*
 * Checks the feedback screen's send button and the callbacks of FeedbackTask. The first test walks
 * the validation order: empty content, then empty contact, then a post that server records,
 * followed by the success toast and the screen finishing. The other tests call onPostExecute and
 * onProgressUpdate directly on a task built with the activity, so their outcome depends only on
 * the value passed in.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback. */
public class FeedbackTest extends AppTest {

	@Test
	public void asksForContentThenContactThenPostsSignedAndCloses() {
		FeedbackActivity feedback = launch(FeedbackActivity.class);
		View send = feedback.findViewById(R.id.btn_right);
		// Counting feedbacks before the click lets the test read the posted record at index
		// before.
		int before = server.feedbacks().size();
		send.performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.content)).setText(" 地图很好用 ");
		// The content was entered with spaces around it; the posted value is expected without
		// them.
		send.performClick();
		assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.contact)).setText("13800000000");
		send.performClick();
		waitFor("the screen to close", feedback::isFinishing);
		assertEquals(feedback.getString(R.string.feedback_success_prompt), ShadowToast.getTextOfLatestToast());
		// the stand-in records only what carries the right key
		assertEquals(before + 1, server.feedbacks().size());
		Map<String, String> posted = server.feedbacks().get(before);
		assertEquals("地图很好用", posted.get("content"));
		assertEquals("13800000000", posted.get("contact"));
	}

	@Test
	public void onlyStatusZeroCloses_noOrUnreadableAnswerIsANetworkError() {
		FeedbackActivity feedback = launch(FeedbackActivity.class);
		FeedbackTask task = new FeedbackTask(feedback, feedback, "c", "d");
		String networkError = feedback.getString(R.string.network_error);
		String failure = feedback.getString(R.string.feedback_failure_prompt);
		// Each pair is a server answer and the toast it should produce. Null and non-JSON text
		// count as a network error. Parsed JSON with status 1 or no status gives the failure
		// prompt.
		String[][] cases = { { null, networkError }, { "<html>", networkError }, { "{\"status\":1}", failure }, { "{}", failure } };
		for (String[] c : cases) {
			task.onPostExecute(c[0]);
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
			// The activity must stay open after every answer in the table, so only the later
			// status 0 may finish it.
			assertFalse(feedback.isFinishing());
		}
		task.onPostExecute("{\"status\":0}");
		assertEquals(feedback.getString(R.string.feedback_success_prompt), ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void publishedProgressCancelsTheTask() {
		FeedbackActivity feedback = launch(FeedbackActivity.class);
		FeedbackTask task = new FeedbackTask(feedback, feedback, "c", "d");
		// Calling onProgressUpdate with any value, here 50, is expected to cancel the task.
		task.onProgressUpdate(new Object[] { 50 });
		assertTrue(task.isCancelled());
	}
}
