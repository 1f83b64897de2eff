/*
 * Reverse-geocodes fixed coordinates with GoogleGeoCoder against the server, and with MbGeoCoder
 * over a shadowed platform Geocoder. It checks how each splits the answer into Address fields, and
 * that a lookup with no result still returns an Address.
 */
package com.fenlezo.android.framework.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.tuan800difangcai.AppTest;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class GoogleGeoCoderTest extends AppTest {

	private static Location location(double latitude, double longitude) {
		Location location = new Location("network");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	private static Address reverseGeocode(double latitude, double longitude) {
		return new GoogleGeoCoder().reverseGeocode(location(latitude, longitude));
	}

	@Test
	public void theStreetAddressIsParsedAndNoResultLeavesItEmpty() {
		Address address = reverseGeocode(39.937, 116.455);
		assertEquals("北京市朝阳区三里屯路1号", address.shortAddress);
		assertEquals("北京", address.city);
		assertEquals("朝阳区", address.district);
		assertEquals("三里屯路", address.route);
		// (0, 0) gets no result: the Address keeps the queried location, but its shortAddress
		// stays null.
		Address none = reverseGeocode(0, 0);
		assertNull(none.shortAddress);
		assertEquals(0, none.location.getLatitude(), 0);
	}

	@Test
	public void anAsyncLookupWithoutResultStillAnswers() {
		Address[] answer = new Address[1];
		// The async lookup calls back with an empty Address rather than not at all, so the wait
		// ends.
		ServiceManager.getAddressService().reverseGeocodeAsync(location(0, 0), address -> answer[0] = address);
		waitFor("the address", () -> answer[0] != null);
		assertNull(answer[0].shortAddress);
	}

	/** The platform geocoder that the map SDK's hands on to, finding one address without a locality. */
	@Implements(android.location.Geocoder.class)
	public static class OneAddressGeocoder {
		@Implementation
		protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
			android.location.Address found = new android.location.Address(Locale.CHINA);
			found.setAdminArea("北京市");
			found.setAddressLine(0, "中国");
			found.setAddressLine(1, "北京市朝阳区");
			// The feature name is what follows the last address line in the formatted address.
			found.setFeatureName("三里屯路1号");
			return List.of(found);
		}
	}

	@Test
	@Config(shadows = OneAddressGeocoder.class)
	public void theMapSdkGeocoderKeepsTheLastAddressLineAndNeedsNoLocality() {
		// formattedAddress is the last line plus the feature name, 北京市朝阳区 + 三里屯路1号; shortAddress
		// drops the leading admin area 北京市; no locality was set, so city is null, and the first
		// line 中国 is not used.
		Address address = new MbGeoCoder().reverseGeocode(location(39.937, 116.455));
		assertEquals("北京市朝阳区三里屯路1号", address.formattedAddress);
		assertEquals("朝阳区三里屯路1号", address.shortAddress);
		assertNull(address.city);
	}
}
