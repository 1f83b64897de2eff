/*
 * Declares no fields or methods; it is a holder class with nothing to cache.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

class EmptyHolder {
}
