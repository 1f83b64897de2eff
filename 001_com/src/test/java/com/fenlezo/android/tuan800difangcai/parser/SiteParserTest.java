/*
 * Checks which fields SiteParser.parseSites maps from the sites array, and what it returns for
 * empty, non-JSON and site-less answers.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.beans.Site;

import org.junit.Test;

/** SiteParser: the fields the sites list reads, and empty or unreadable answers. */
public class SiteParserTest extends AppTest {

	@Test
	public void mapsTheFieldsTheListReads() {
		Site site = (Site) SiteParser.parseSites("{\"sites\":[{\"id\":\"2\",\"name\":\"聚惠网\",\"imageUrl\":\"http://img.deals.example/site/2.png\","
				+ "\"rating\":4,\"complainCount\":25,\"noProcessComplainCount\":5,\"telephones\":[\"400-600-0002\"]}]}").get(0);
		// imageUrl maps to the logo URL, complainCount to the complaint count and
		// noProcessComplainCount to the unprocessed count; the telephones array is not checked.
		assertEquals("2|聚惠网|http://img.deals.example/site/2.png|4|25|5", site.getId() + "|" + site.getName() + "|"
				+ site.getLogoUrl() + "|" + site.getRating() + "|" + site.getComplaintCount() + "|" + site.getUnprocessedComplaintCount());
	}

	@Test
	public void emptyAnswerGivesNull_unreadableOrWithoutSitesGivesNoSites() {
		// The three answers differ: an empty body gives null, while non-JSON text or an object
		// without sites gives an empty list, so null means only an empty answer.
		assertNull(SiteParser.parseSites(""));
		assertEquals(0, SiteParser.parseSites("<html>").size());
		assertEquals(0, SiteParser.parseSites("{}").size());
	}
}
