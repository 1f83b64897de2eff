/*
 * Turns a non-negative coordinate pair and a zoom level into a relative tile path: the level, one
 * folder pair from level 5, a second from 8 and a third from 11, then the tile indices that remain
 * below the folder digits.
 */
package com.ellaza.android.maps;

public class TilePath {

	/**
	 * Per-level divisors for x, indexed by level; a tile's x index is x divided by the span.
	 */
	private static int[] xSpans = { 4500000, 2000000, 1000000, 500000, 250000, 100000, 50000, 25000, 10000,
		5000, 2500, 1000, 500, 250, 100 };

	/**
	 * The y divisors, paired by index with xSpans.
	 */
	private static int[] ySpans = { 3600000, 1600000, 800000, 400000, 200000, 80000, 40000, 20000, 8000,
		4000, 2000, 800, 400, 200, 80 };


	// 由坐标和缩放等级拼出形如 level/x_y 的路径，坐标为负时返回 null
	public static String build(int x, int y, int level) {
		String buf;
		if (x >= 0 && y >= 0) {
			buf = level + "";

			// The level indexes both span tables, so it must be 0 to 14.
			int xSpan = xSpans[level];
			int ySpan = ySpans[level];

			int x0 = x / xSpan;
			int y0 = y / ySpan;

			int xFactor = 1000;
			int yFactor = 800;

			// From level 5 the path gains folders. For example, level 5 with x=12345678 gives
			// x0=123 and folder 12, then x0 becomes 123 % 10 = 3.
			if (level >= 5) {

				buf += "/" + (x * 100 / xFactor / 100000) + "_" + (y * 100 / yFactor
						/ 100000);

				if (level >= 8) {

					buf += "/" + (x * 100 / (xFactor = 100) / 100000 % 10) + "_" + (y * 100
							/ (yFactor = 80) / 100000 % 10);

					if (level >= 11) {

						buf += "/" + (x * 100 / (xFactor = 10) / 100000 % 10) + "_" + (y * 100
								/ (yFactor = 8) / 100000 % 10);
					}
				}

				// The factors now hold their last assigned values, so the modulus matches the
				// deepest folder written.
				x0 %= 100000 * xFactor / xSpan / 100;

				y0 %= 100000 * yFactor / ySpan / 100;
			}

			// Below level 5 x0 and y0 stay the full quotients; e.g. level 0 with x=9000000 gives
			// x0=2 and the path 0/2_y0.
			buf += "/" + x0 + "_" + y0;

		} else {

			buf = null;
		}

		return buf;
	}



}
