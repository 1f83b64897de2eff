/*
 * Abstract counterpart of JsonParser, also implementing IJsonParser with no members of its own.
 */
package com.fenlezo.android.framework.net;

public abstract class ListJsonParser
  implements IJsonParser
{
}
