package com.fenlezo.android.tuan800difangcai;

public final class R {
}
