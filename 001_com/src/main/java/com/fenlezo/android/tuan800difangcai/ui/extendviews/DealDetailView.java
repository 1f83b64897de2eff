/*
 * The detail screen for one deal among a merchant's deals. setDeals copies the list, makes its
 * first item the current deal, resets the scroll position and calls bindDealData. bindDealData
 * fills the cover, prices, time left, sold count, merchant and shop list from currentDeal. The buy
 * buttons open DealWebViewActivity with the current deal, and the more-deals button reveals a list
 * of the merchant's deals whose item clicks go to DealDetailItemClickListener. The scroll, touch,
 * shop-arrow and shop-list listener objects each get this view and work on its package-private
 * fields, such as scrollView, coverImage, the shop layouts, currentDeal and deals.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.ui.DealWebViewActivity;
import com.fenlezo.android.tuan800difangcai.ui.adapter.DealAdapter;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DealDetailView
        extends LinearLayout
        implements View.OnClickListener {

    private BaseCustomTitleView titleView; // 自定义顶部控件
    ExtendsScrollView scrollView;

    RemoteImageView coverImage; // 封面图片
    private RemoteImageView shopImage;
    private ImageView shopArrow;

    private TextView salePriceView; // 售价
    private TextView originalPriceView; // 原价
    private TextView salePriceLargeView;
    private TextView originalPriceLargeView;

    private TextView shopName, dealTitle; // 团购名称
    private TextView remainingTime; // 剩余时间
    private TextView soldCount; // 已卖出
    private TextView dealDescription; // 团购描述

    private Button buyButtonTop, buyButtonBottom; // 购买按钮

    RelativeLayout shopInfoLayout, shopListLayout; // 商家
    private ListView dealListView; // 同一商家的团购列表
    private Button moreDealsButton; // 查看店铺其他团购
    private DealAdapter dealAdapter; // 商家的团购列表的适配器

    private ShopListView shopList; // 店铺列表
    private ImageView expandIcon; // 展开收缩的图标

    /**
     * Null until setDeals receives a non-empty list; while it is null, bindDealData does nothing.
     */
    Deal currentDeal; // 当前的团购
    /**
     * The copy of the list given to setDeals, which is also the item list handed to dealAdapter.
     */
    ArrayList deals; // 所有同商家的团购列表
    /**
     * Records what toggleShopList last told shopList; it starts collapsed.
     */
    private boolean shopListExpanded = false; // 店铺列表是否展开

    public DealDetailView(Context context) {
        super(context);
        initViews();
    }

    public DealDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * GONE takes the shop-list layout out of the layout entirely, not only out of sight.
     */
    void setShopListVisible(boolean visible) {
        if (visible) {
            shopListLayout.setVisibility(VISIBLE);
        } else {
            shopListLayout.setVisibility(GONE);
        }
    }

    /**
     * Called at the end of initViews, because every view used here must already be found. The buy
     * buttons, the shop list and the more-deals button all go to onClick; scrolling, touch, the
     * arrow and shop events go to their own listener objects.
     */
    private void bindListeners() {

        buyButtonTop.setOnClickListener(this);
        buyButtonBottom.setOnClickListener(this);
        shopList.setOnClickListener(this);
        moreDealsButton.setOnClickListener(this);

        scrollView.setScrollListener(new DealDetailScrollListener(this));

        shopListLayout.setOnTouchListener(new DealDetailTouchListener(this));

        shopArrow.setOnClickListener(new DealDetailClickListener(this));
        shopList.setShopListener(new DealDetailShopListener(this));
    }

    /** 展开或收缩店铺列表 */
    final void toggleShopList() {
        // The flag, the list's expanded state and the icon change together, so they stay in step
        // as long as only this method expands or collapses shopList.
        if (shopListExpanded == false) {
            shopList.setExpanded(true);
            shopListExpanded = true;
            expandIcon.setImageResource(R.drawable.list_drawup_icon);
        } else {
            shopList.setExpanded(false);
            shopListExpanded = false;
            expandIcon.setImageResource(R.drawable.list_drawdown_icon);
        }
    }

    /**
     * Reads only currentDeal and deals, so it must run after setDeals has set them; calling it
     * again binds the same deal again.
     */
    final void bindDealData() {
        if (currentDeal != null) {
            // 绑定文本数据
            coverImage.loadImage(currentDeal.getNormalImageUrl());
            // Large and small price views get identical text so they always match; sale price
            // comes from getPrice, original from getOriginalPrice.
            salePriceView.setText(CommonUtil.trimSuffix(
                    "\uffe5" + currentDeal.getPrice(),
                    ".0"));
            salePriceLargeView.setText(CommonUtil
                    .trimSuffix("\uffe5" + currentDeal.getPrice(), ".0"));

            originalPriceView.setText(CommonUtil.trimSuffix("\uffe5"
                    + currentDeal.getOriginalPrice(),
                    ".0")); // 原价格

            originalPriceLargeView
                    .setText(CommonUtil.trimSuffix("\uffe5" + currentDeal.getOriginalPrice(), ".0"));

            // setFlags replaces the paint's flags, so both original-price views end up with only
            // antialiasing and strike-through.
            originalPriceView.getPaint().setFlags(
                    Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceLargeView.getPaint().setFlags(
                    Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // Time left is the deal's end time minus now, in milliseconds; for an expired deal,
            // formatRemainingTime receives a negative value.
            remainingTime.setText(CommonUtil.formatRemainingTime(currentDeal.getEndTime().getTime()
                    - System.currentTimeMillis()));
            // For example, a sold count of 25 gives "已售25件".
            soldCount.setText("已售" + currentDeal.getSoldCount() + "件");
            dealDescription.setText(currentDeal.getTitle());
            dealTitle.setText(currentDeal.getNotice());

            // With no site, the logo and merchant name keep whatever they showed before.
            if (currentDeal.getSite() != null) {
                shopImage.loadImage(currentDeal.getSite().getLogoUrl());
                shopName.setText(currentDeal.getSite().getName());
            }
            // 如果有同商家的其他的团购项目，则显示查看按钮
            if (deals != null && deals.size() > 1) {
                moreDealsButton.setVisibility(VISIBLE);
                // The count is the size of the whole list, current deal included, so 3 deals give
                // "本店还有3个团购".
                moreDealsButton.setText("本店还有" + deals.size() + "个团购");
            } else {
                moreDealsButton.setVisibility(GONE);
            }

            // The title shows the first shop's name, and the arrow appears only when there are at
            // least two shops. With no shops, the title, shop list and arrow keep their previous
            // state.
            if (currentDeal.getShops() != null && currentDeal.getShops().size() > 0) {
                shopList.setShops(currentDeal.getShops());
                Shop shop = (Shop) currentDeal.getShops().get(0);
                String shopName = shop.getName();
                // 设置标题
                titleView.setTitle(shopName);

                if (currentDeal.getShops().size() < 2) {
                    shopArrow.setVisibility(GONE);
                } else {
                    shopArrow.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Only reveals the list and sets the item listener; setDeals has already attached the adapter.
     */
    private void showDealList() {
        setShopListVisible(true);
        dealListView.setOnItemClickListener(new DealDetailItemClickListener(this));

    }

    /**
     * Inflates view_detail_content into this layout, then finds each child. dealAdapter is created
     * here, so it is never null after construction.
     */
    public void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_detail_content, this);

        // 获取控件
        titleView = (BaseCustomTitleView) findViewById(R.id.detail_content_title);
        scrollView = (ExtendsScrollView) findViewById(R.id.deal_detail_scrollview);
        coverImage = (RemoteImageView) findViewById(R.id.deal_detail_cover);
        shopImage = (RemoteImageView) findViewById(R.id.deal_detail_shops);
        shopArrow = (ImageView) findViewById(R.id.deal_detail_icon);
        salePriceView = (TextView) findViewById(R.id.deal_detail_sale_price);
        originalPriceView = (TextView) findViewById(R.id.deal_detail_original_price);
        salePriceLargeView = (TextView) findViewById(R.id.deal_detail_sale_price_large);
        originalPriceLargeView = (TextView) findViewById(R.id.deal_detail_original_price_large);
        shopName = (TextView) findViewById(R.id.deal_detail_shop_name);
        dealTitle = (TextView) findViewById(R.id.deal_detail_title);
        remainingTime = (TextView) findViewById(R.id.deal_detail_remaining_time);
        soldCount = (TextView) findViewById(R.id.deal_detail_sold_count);
        dealDescription = (TextView) findViewById(R.id.deal_detail_desc);
        buyButtonTop = (Button) findViewById(R.id.deal_detail_buy_btn_top);
        buyButtonBottom = (Button) findViewById(R.id.deal_detail_buy_btn_bottom);
        shopInfoLayout = (RelativeLayout) findViewById(R.id.deal_detail_shop_info);
        shopListLayout = (RelativeLayout) findViewById(R.id.deal_detail_shop_list_layout);
        dealListView = (ListView) findViewById(R.id.deal_detail_deal_list);
        moreDealsButton = (Button) findViewById(R.id.deal_detail_more_deals_btn);
        dealAdapter = new DealAdapter(getContext());
        shopList = (ShopListView) findViewById(R.id.deal_detail_shop_list);
        expandIcon = (ImageView) findViewById(R.id.deal_detail_icon);

        bindListeners();
    }

    /** 设置同一商家的团购集合数据 */
    public void setDeals(List deals) {

        // A null list is ignored, and the screen keeps its current deal and list.
        if (deals == null) {
            return;
        }
        setShopListVisible(false);

        if (this.deals != null && this.deals.size() > 0) {
            this.deals.clear();
            if (dealAdapter != null) {
                dealAdapter.notifyDataSetChanged();
            }
        }
        // 将集合中的数据拷贝到成员变量deals中
        this.deals = new ArrayList(deals);

        // Because this.deals is a copy, later changes to the caller's list do not reach the
        // adapter.
        if (dealAdapter != null) {
            dealAdapter.setItems(this.deals);
            dealListView.setAdapter(dealAdapter);
            // 设置数据在界面上显示
            dealAdapter.setItems(this.deals);
            dealAdapter.notifyDataSetChanged();
        }
        // 选择列表中的第一项
        if (this.deals.size() > 0) {
            // With an empty list, currentDeal is not changed, so bindDealData shows the previously
            // selected deal again.
            this.currentDeal = (Deal) this.deals.get(0);
        }

        // 重设置页面
        scrollView.post(new DealDetailScrollResetTask(this));
        // 绑定团购数据
        bindDealData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deal_detail_buy_btn_top:
            case R.id.deal_detail_buy_btn_bottom:

                //使用intent跳转
                Intent intent = new Intent(getContext(), DealWebViewActivity.class);
                // The deal goes to the web view screen as a Serializable extra under the key
                // deal_entity.
                Bundle data=new Bundle();
                data.putSerializable("deal_entity",currentDeal);    
                intent.putExtras(data);
                // The context is cast to Activity on the next line, so this view must live in an
                // Activity. overridePendingTransition comes right after startActivity so that the
                // slide animations apply to this launch.
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.left_to_screen,R.anim.screen_to_left);
                break;

            case R.id.deal_detail_more_deals_btn: // 显示其他团购列表
                showDealList();
                break;

            default:
                break;
        }
    }

}
