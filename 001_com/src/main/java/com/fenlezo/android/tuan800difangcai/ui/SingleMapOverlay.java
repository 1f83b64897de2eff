/*
 * Map overlay that holds at most one OverlayItem and, when item.a() is non-empty, draws a bubble
 * with that text above the item's point before the base overlay drawing. setLabel replaces the
 * item with a new one at the given point and then calls c(); size reports 0 or 1, and createItem
 * returns the same item for any index. Text size, width limit, bubble drawable and offsets come
 * from fields of the owning SingleMapActivity.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ellaza.android.maps.GeoPoint;
import com.ellaza.android.maps.ItemizedOverlay;
import com.ellaza.android.maps.MapView;
import com.ellaza.android.maps.OverlayItem;

/**
 * 只显示一个标记的地图覆盖物，在标记上方绘制带文字的气泡
 */
class SingleMapOverlay extends ItemizedOverlay {

	/** 保存的item实例，本类中一次只能显示一个气泡和文字 */
	private OverlayItem item = null;
	private Drawable icon;

	final SingleMapActivity mapActivity;

	public SingleMapOverlay(SingleMapActivity singleMapActivity, Drawable marker) {
		super(a(marker));
		mapActivity = singleMapActivity;
		icon = marker;
	}

	@Override
	protected OverlayItem createItem(int index) {
		// The index is ignored; size keeps the valid range to 0 or 1.
		return item;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		String label = item.a();

		if (label.length() != 0) {
			Paint textPaint = new Paint();
			textPaint.setAntiAlias(true);
			Point p = mapView.g().a(item.c(), null);

			// Offsets scale with labelSize. With 16: startx = -32, starty = -16 - 8 - 32 =
			// -56, then -80 after the extra -24.
			int startx = -2 * mapActivity.labelSize;

			textPaint.setTextSize(mapActivity.labelSize);
			String text = label.trim();
			int charCount = text.length();
			float textWidth = textPaint.measureText(text, 0, charCount);

			// 文字过长时逐字截断并追加省略号
			while (textWidth > mapActivity.zoomMin) {
				// Each pass cuts one more character from the trimmed label and re-measures it with
				// "..." appended, until the text fits zoomMin.
				charCount--;
				text = text.substring(0, charCount) + "...";
				textWidth = textPaint.measureText(text, 0, text.length());
			}
			int starty = -1 * mapActivity.labelSize - 8 + startx;
			// The bubble is at least 50 pixels wide: a 30-pixel text gets 50, while a 120-pixel
			// text keeps 120.
			int boxWidth = ((int) textWidth < 50) ? 50 : (int) textWidth;
			starty -= 24;

			// With boxWidth 50 and labelSize 16 (so starty is -80), the rect is left -39, top -88,
			// right 27, bottom -32.
			Rect r = new Rect(-boxWidth / 2 - 14, starty - 8, boxWidth / 2 + 2, -32);
			mapActivity.defaultIcon.setBounds(r);
			a(canvas, mapActivity.defaultIcon, p.x + 5, p.y
					- mapActivity.offsetX, false);
			// The text starts 10 pixels inside the rect's left edge; the labelSize shift below
			// moves it down one text height because drawText takes the baseline.
			p.offset(r.left + 10, r.top - mapActivity.offsetY);
			textPaint.setColor(Color.BLACK);
			p.offset(0, mapActivity.labelSize);
			canvas.drawText(text, p.x, p.y, textPaint);
		}
		super.draw(canvas, mapView, shadow);
		a(icon);
	}

	public void setLabel(GeoPoint point, String label) {
		item = new OverlayItem(point, label, "");
		c();
	}

	@Override
	public int size() {
		// 当且仅当item不为空时为1，其他状态下都为0
		return (item == null) ? 0 : 1;
	}

}
