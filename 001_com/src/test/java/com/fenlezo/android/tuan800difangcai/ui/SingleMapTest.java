/*
 * Fetches the nearby shops page for 三里屯 from server, parses the first shop with ShopParser and
 * launches SingleMapActivity with it as the shop extra. The test then checks two values read from
 * the MapView. Finally it draws the view into a bitmap canvas whose drawText only records its
 * text, expecting the shop's address as the single label.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ellaza.android.maps.MapView;
import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.parser.ShopParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The shop's map is centred on the shop, and the overlay labels it with the shop's address. */
public class SingleMapTest extends AppTest {

	@Test
	public void centresOnTheShopAndDrawsItsAddress() throws Exception {
		// the shop nearest 三里屯 as the stand-in serves it: 川味小馆, 三里屯路19号
		Shop shop;
		// The whole response body is read and decoded as UTF-8 before ShopParser sees it.
		try (InputStream in = new URL("http://m.api.deals-app.example/mobile_api/android/get_near_shops?categoryId=5&cityId=1&latitude=39.937&longitude=116.455").openStream()) {
			shop = (Shop) ShopParser.parseShopsPage(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get(0);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleMapActivity.class);
		intent.putExtra("shop", shop);
		MapView map = launch(SingleMapActivity.class, intent).findViewById(R.id.mapView);
		// Both comparisons allow a difference of 1.
		assertEquals(39935200, map.d().a(), 1);
		assertEquals(116454200, map.d().b(), 1);

		List<String> drawn = new ArrayList<>();
		// Overriding drawText collects every label the view draws instead of painting glyphs; all
		// other drawing still goes to the bitmap.
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		// Exactly one text is expected, so nothing else on the map may draw text.
		assertEquals("[三里屯路19号]", drawn.toString());
	}
}
