/*
 * Package-private empty class with no fields, methods or behavior.
 */
package com.fenlezo.android.framework;

class Placeholder {}
