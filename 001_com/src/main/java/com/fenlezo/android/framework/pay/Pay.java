/*
 * Declares an abstract class with no fields or methods of its own.
 */
package com.fenlezo.android.framework.pay;

public abstract class Pay {
}
