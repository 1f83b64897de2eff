/*
 * Holds a single public int array of five constant values.
 */
package com.fenlezo.android.tuan800difangcai;

public final class R$styleable {
    public static final int[] ViewAttributes = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
}
