package com.fenlezo.android.framework.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import com.fenlezo.android.tuan800difangcai.AppTest;

import org.junit.Test;

public class GoogleGeoCoderTest extends AppTest {

	private static Address reverseGeocode(double latitude, double longitude) {
		Location location = new Location("network");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return new GoogleGeoCoder().reverseGeocode(location);
	}

	@Test
	public void theStreetAddressIsParsedAndNoResultLeavesItEmpty() {
		Address address = reverseGeocode(39.937, 116.455);
		assertEquals("北京市朝阳区三里屯路1号", address.shortAddress);
		assertEquals("北京", address.city);
		assertEquals("朝阳区", address.district);
		assertEquals("三里屯路", address.route);
		Address none = reverseGeocode(0, 0);
		assertNull(none.shortAddress);
		assertEquals(0, none.location.getLatitude(), 0);
	}
}
