package com.fenlezo.android.framework.net;

public class NetworkService$NetworkException extends Exception
{
  public int statusCode = 600;
  final NetworkService service;

  public NetworkService$NetworkException(NetworkService paramNetworkService, int paramInt, String paramString)
  {
    super(paramString);
    this.service = paramNetworkService;
    this.statusCode = paramInt;
  }
}
