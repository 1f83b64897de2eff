/*
 * Keeps one shared, immutable instance for each zoom level from 0 to 13, built once when the class
 * loads, each with a scale derived from ZoomScale. Callers get them through get, walk them with
 * next and previous, and compare them by level or by scale ratio.
 */
package com.ellaza.android.maps;

public final class ZoomLevel {
    /**
     * Indexed by level; get returns these same objects, so two lookups of one level give the
     * identical instance.
     */
    private static final ZoomLevel[] levels = new ZoomLevel[14];
    private final int level;
    private final int scale;

    static {
    	// Level 0 has scale 20. Each next scale is the previous one times
    	// ZoomScale.forLevel(i)/ZoomScale.forLevel(i+1), truncated to int.
    	int scale = 20;
    	for (int i = 0; i <= 13; ++i) {
    		levels[i] = new ZoomLevel(i, scale);
    		scale = (int) ((float) scale * ZoomScale.forLevel(i) / ZoomScale.forLevel(i + 1));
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
    private ZoomLevel(int level, int scale) {
    	this.level = level;
        this.scale = scale;
    }

    /**
     * Returns null for any level outside 0 to 13.
     */
    public static ZoomLevel get(int level) {
        ZoomLevel zoomLevel = null;
        if (level >= 0 && level <= 13) {
        	zoomLevel = levels[level];
        }
        return zoomLevel;
    }

	/**
	 * The division is done in float, which keeps the fraction: scale 20 against a scale of 50
	 * gives 2.5 rather than 2.
	 */
	public final float ratioTo(ZoomLevel zoomLevel) {
		// The other level's scale divided by this one's, as a float.
		return (float) zoomLevel.scale / scale;
	}

    /**
     * @return 缩放等级。
     */
    public final int getLevel() {
        return level;
    }

    /**
     * 获取当前缩放等级的下一等级。
     *
     * @return 当前缩放等级的下一等级。
     */
    public final ZoomLevel next() {
        // At level 13 this is null, because get(14) is out of range.
        return get(level + 1);
    }

    /**
     * True only when this level is strictly deeper than the other.
     */
    public final boolean isDeeperThan(ZoomLevel zoomLevel) {
        return level > zoomLevel.level;
    }

    /**
     * 获取当前缩放等级的上一等级。如果当前缩放等级已经是0，这个方法返回null。
     *
     * @return 当前缩放等级的上一等级。
     */
    public final ZoomLevel previous() {
        return get(level - 1);
    }

    @Override
    public final String toString() {
        // Adds nothing to the default text, so the result shows the class name and hash, not the
        // level.
        return super.toString();
    }
}
