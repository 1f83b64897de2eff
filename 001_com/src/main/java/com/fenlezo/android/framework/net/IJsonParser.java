/*
 * Empty marker interface that JsonParser and ListJsonParser implement; it declares no methods.
 */
package com.fenlezo.android.framework.net;

public abstract interface IJsonParser
{
}
