/*
 * Shows a deal's page in the inherited web view in one of three modes: 1 loads the deal's wap URL,
 * 2 its deal URL, and 3 the deal URL passed through an external transcoding gateway. onCreate
 * reads the Deal from the deal_entity extra and starts in mode 3 when the deal has no wap URL,
 * otherwise in mode 1. Each URL gets platform, version, channel, device, deal id and type
 * parameters from buildUrl. The title bar's right view, shown in modes 2 and 3, is wired to
 * DealWebViewTabListener.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.base.DeviceInfo;
import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;

public class DealWebViewActivity
	extends WebViewActivity
{

	/**
	 * Mode of the page last loaded by loadMode, one of 1, 2 or 3; starts at 1.
	 */
	int urlMode;
	private Deal deal;

	public DealWebViewActivity()
	{
		urlMode = 1;
	}

	/**
	 * Parameters are added in a fixed order (platform, version, channelId, deviceId, dealId,
	 * type); type "wap", for example, makes the URL end in "&type=wap".
	 */
	private String buildUrl(String baseUrl, String type)
	{
		// Only "&"-prefixed parameters are appended, so baseUrl must already carry a query string. A
		// null baseUrl yields the text "null".
		String withPlatform = (new StringBuilder(String.valueOf(baseUrl))).append("&platform=android").toString();
		String withVersion = (new StringBuilder(String.valueOf(withPlatform))).append("&version=").append(Application.getInstance().getVersionName()).toString();

		String withChannel = (new StringBuilder(String.valueOf(withVersion))).append("&channelId="+Config.partnerId).toString();
		String withDevice = (new StringBuilder(String.valueOf(withChannel))).append("&deviceId=").append(DeviceInfo.getDeviceId()).toString();
		String withDeal = (new StringBuilder(String.valueOf(withDevice))).append("&dealId=").append(deal.getDealId()).toString();
		return (new StringBuilder(String.valueOf(withDeal))).append("&type=").append(type).toString();
	}

	final void loadMode(int mode)
	{
	    String url;
		switch (mode){
		    case 1:
		        url=buildUrl(deal.getWapUrl(), "wap");
		        urlMode = mode;
		        titleView.getRightView().setVisibility(View.GONE);
		        break;

		    case 3:
		        // The whole built URL is passed through Uri.encode, so its & and = stay inside the
		        // gateway's src value instead of becoming gateway parameters.
		        url="http://gate.baidu.com/tc?bd_page_type=1&src="+
		                Uri.encode(buildUrl(deal.getDealUrl(), "web2wap"));
		        urlMode = mode;
		        titleView.getRightView().setText("电脑版");
		        titleView.getRightView().setVisibility(View.VISIBLE);
		        break;
		    case 2:
		        url=buildUrl(deal.getDealUrl(), "web");
		        urlMode = mode;
		        titleView.getRightView().setText("手机版");
		        titleView.getRightView().setVisibility(View.VISIBLE);
		        break;
		default:
			// Any other mode loads an empty URL and leaves urlMode and the title bar unchanged.
			url="";
			break;
		}


		// The current content is cleared before the new URL loads.
		webView.clearView();
		webView.loadUrl(url);
		System.out.println((new StringBuilder("url = ")).append(url).toString());
	}

	private void initTitleBar()
	{
		titleView.setTitle("\u56E2\u8D2D\u8BE6\u60C5");
		titleView.getLeftView().setText("\u8FD4\u56DE");
		titleView.getLeftView().setBackgroundResource(R.drawable.back_arrow);
		titleView.getLeftView().setVisibility(View.VISIBLE);
		titleView.getLeftView().setOnClickListener(new DealWebViewBackListener(this));
		titleView.setRightClickListener(new DealWebViewTabListener(this));
	}

	private void readDealFromIntent()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle bundle = intent.getExtras();
			if (bundle != null)
				deal = (Deal)bundle.get("deal_entity");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// deal_entity must hold a Deal, since the lines below dereference deal.
		readDealFromIntent();
		// 没有手机版地址时通过转码服务显示电脑版页面
		if (StringUtil.isEmpty(deal.getWapUrl()))
			loadMode(3);
		else
			loadMode(1);
		// loadMode has already used titleView before this call, so titleView must be ready once
		// super.onCreate returns.
		initTitleBar();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// All keys are consumed by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return true;
	}


}
