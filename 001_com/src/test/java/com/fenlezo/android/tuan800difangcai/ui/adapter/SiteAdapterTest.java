/*
 * Parses four sites from inline JSON with SiteParser and checks each row's stars and complaint
 * resolution text.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.parser.SiteParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A site row's stars (level / 2 in half steps) and complaint resolution rate (at most four characters). */
public class SiteAdapterTest extends AppTest {

	@Test
	public void ratingInHalfStepsAndComplaintRateText() {
		SiteAdapter adapter = new SiteAdapter(RuntimeEnvironment.getApplication());
		adapter.setItems(SiteParser.parseSites("{\"sites\":["
				+ "{\"rating\":7,\"complainCount\":3,\"noProcessComplainCount\":1},"
				+ "{\"rating\":4,\"complainCount\":3,\"noProcessComplainCount\":2},"
				+ "{\"rating\":1,\"complainCount\":40,\"noProcessComplainCount\":2},"
				+ "{\"rating\":0,\"complainCount\":0,\"noProcessComplainCount\":0}]}"));
		// Stars are rating / 2: 7 gives 3.5, 4 gives 2, 1 gives 0.5 and 0 gives 0.
		float[] stars = {3.5f, 2f, 0.5f, 0f};
		// The rate is handled complaints over all complaints. (3-1)/3 gives 66.7, (3-2)/3 gives
		// 33.3 and (40-2)/40 gives 95, while zero complaints count as 100.
		String[] rates = {"66.7", "33.3", "95", "100"};
		for (int i = 0; i < stars.length; i++) {
			// getView is given a null parent here.
			View row = adapter.getView(i, null, null);
			assertEquals(stars[i], ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0);
			assertEquals("投诉解决率" + rates[i] + "%", ((TextView) row.findViewById(R.id.complaintRate)).getText().toString());
		}
	}
}
