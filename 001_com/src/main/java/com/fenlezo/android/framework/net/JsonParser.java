/*
 * Abstract base that implements the empty IJsonParser marker and adds no members of its own.
 */
package com.fenlezo.android.framework.net;

public abstract class JsonParser
  implements IJsonParser
{
}
