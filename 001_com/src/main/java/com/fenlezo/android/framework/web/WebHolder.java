/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenlezo.android.framework.web;

class WebHolder {

}
