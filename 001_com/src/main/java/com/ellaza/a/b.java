package com.ellaza.a;

import com.ellaza.android.maps.Q;

public final class b {
    private static final b[] c = new b[14];
    private final int b;
    private final int a;

    static {
    	// Level 0 has scale 20. Each next scale is the previous one times Q.a(i)/Q.a(i+1),
    	// truncated to int.
    	int scale = 20;
    	for (int i = 0; i <= 13; ++i) {
    		c[i] = new b(i, scale);
    		scale = (int) ((float) scale * Q.a(i) / Q.a(i + 1));
    	}
    }

    /**
     * 构造方法。
     *
     * @param level
     *            缩放等级。
     * @param scale
     *            该等级的比例值。
     */
    private b(int level, int scale) {
    	this.b = level;
        this.a = scale;
    }

    /**
     * Returns null for any level outside 0 to 13.
     */
    public static b a(int level) {
        b zoomLevel = null;
        if (level >= 0 && level <= 13) {
        	zoomLevel = c[level];
        }
        return zoomLevel;
    }

	public final float a(b zoomLevel) {
		// The other level's scale divided by this one's, as a float.
		return (float) zoomLevel.a / a;
	}

    /**
     * @return 缩放等级。
     */
    public final int a() {
        return b;
    }

    /**
     * 获取当前缩放等级的下一等级。
     *
     * @return 当前缩放等级的下一等级。
     */
    public final b b() {
        // At level 13 this is null, because a(14) is out of range.
        return a(b + 1);
    }

    /**
     * True only when this level is strictly deeper than the other.
     */
    public final boolean b(b zoomLevel) {
        return b > zoomLevel.b;
    }

    /**
     * 获取当前缩放等级的上一等级。如果当前缩放等级已经是0，这个方法返回null。
     *
     * @return 当前缩放等级的上一等级。
     */
    public final b c() {
        return a(b - 1);
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
