/*
 * Declares an empty package-private class with no members.
 */
package com.fenlezo.android.tuan800difangcai.ui;

class EmptyPlaceholder {
}
