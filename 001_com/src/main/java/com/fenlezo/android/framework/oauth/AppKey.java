/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenlezo.android.framework.oauth;

public class AppKey {
}
