/*
 * Checks the area tree AreaParser.getSubAreas builds for a city, flattening each level into "id
 * name;" strings for comparison.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.beans.Area;

import java.util.List;

import org.junit.Test;

public class AreaParserTest extends AppTest {

	private static String names(List areas) {
		StringBuilder names = new StringBuilder();
		for (Object area : areas) {
			names.append(((Area) area).areaId).append(' ').append(((Area) area).name).append(';');
		}
		return names.toString();
	}

	@Test
	public void allAreasComeFirstAndEachDistrictHasItsWholeArea() {
		List areas = AreaParser.getSubAreas(1);
		// An all-areas entry with id -1 comes before the districts, which keep their own ids.
		assertEquals("-1 所有区域;101 朝阳区;102 海淀区;103 东城区;", names(areas));
		// The all-areas entry has one child, itself again with id -1.
		assertEquals("-1 所有区域;", names(((Area) areas.get(0)).getChildren()));
		// Each district's children begin with a -1 entry named after the district plus 全境,
		// followed by its own areas.
		assertEquals("-1 朝阳区全境;10101 三里屯;10102 国贸;", names(((Area) areas.get(1)).getChildren()));
		// A city id with no area data gives null, not an empty list.
		assertNull(AreaParser.getSubAreas(99));
	}
}
