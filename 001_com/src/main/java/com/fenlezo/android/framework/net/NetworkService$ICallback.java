package com.fenlezo.android.framework.net;

public abstract interface NetworkService$ICallback
{
  public abstract void onResponse(int paramInt, String paramString);
}
