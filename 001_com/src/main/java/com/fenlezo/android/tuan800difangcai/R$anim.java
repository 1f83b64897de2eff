package com.fenlezo.android.tuan800difangcai;

/**
 * Declares no constants, so it holds no resource ids of this kind.
 */
public final class R$anim {
}
