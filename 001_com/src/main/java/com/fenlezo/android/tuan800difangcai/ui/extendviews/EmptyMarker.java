/*
 * Declares a class with no fields, methods or constructors.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

class EmptyMarker {

}
