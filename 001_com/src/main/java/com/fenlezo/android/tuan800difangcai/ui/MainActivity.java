/*
 * Main screen with three tabs (deals list, sites, more) held in a ViewFlipper, a location bar, and
 * a sliding deal-detail panel. Tab clicks reach onClick, and switchTab then updates the flipper,
 * title, tab indicator and analytics together. currentView records what back should undo: a cover
 * over the list, an open detail panel, or nothing, in which case it asks to exit.
 * ShopSelectListener and SlidingPanelListener update currentView from outside. Deals use the city
 * coordinates when the selected city differs from the current city, and the GPS coordinates
 * otherwise.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.BaseActivity;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.BaseCustomTitleView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.DealDetailView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.DealsView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.LocationBarView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.MoreView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.SiteListView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.SlidingPanel;
import com.fenlezo.android.tuan800difangcai.task.UpdateChecker;

import java.util.List;

/**
 * 应用主界面，包含团购列表、站点列表和更多，使用了{@link SlidingPanel}
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Red bar drawn under the selected tab. onCreate sizes it to a third of the screen width and 4
     * px tall, so a 1080 px screen gives 360x4.
     */
    private PaintDrawable tabIndicator;
    private BaseCustomTitleView titleBar;
    private ViewFlipper viewFlipper;
    DealsView dealsView;
    private SiteListView siteListView;
    private MoreView moreView;
    private LocationBarView locationBar;
    private RadioButton listTab;
    private RadioButton siteTab;
    private RadioButton moreTab;
    LinearLayout detailContainer;
    SlidingPanel slidingPanel;
    /**
     * Index of the shown flipper child, expected to be 0, 1 or 2.
     */
    private int selectedTab = 0;
    /**
     * Drives onBackPressed; set from outside by ShopSelectListener and SlidingPanelListener.
     */
    public CurrentView currentView = CurrentView.LIST_VIEW;
    /**
     * GPS position, used when the selected city equals the current city.
     */
    double gpsLatitude;
    double gpsLongitude;
    /**
     * Position of the selected city, used when it differs from the current city.
     */
    double cityLatitude;
    double cityLongitude;

    /**
     * Sends exactly one event for each of the three tabs: ui_resume for the chosen tab and
     * ui_pause for the others. Tab 1 gives pause mainlist, resume sitelist, pause more; any other
     * value pauses all three.
     */
    private void trackTabAnalytics(int tab) {
        if (tab == 0) {
            Analytics.onEvent(this, "ui_resume", new String[] { "n:mainlist" });
        } else {
            Analytics.onEvent(this, "ui_pause", new String[] { "n:mainlist" });
        }

        if (tab == 1) {
            Analytics.onEvent(this, "ui_resume", new String[] { "n:sitelist" });
        } else {
            Analytics.onEvent(this, "ui_pause", new String[] { "n:sitelist" });
        }

        if (tab == 2) {
            Analytics.onEvent(this, "ui_resume", new String[] { "n:more" });
        } else {
            Analytics.onEvent(this, "ui_pause", new String[] { "n:more" });
        }
    }

    /**
     * The activity itself handles title-button and tab clicks, and onClick tells them apart by
     * view id.
     */
    private void bindListeners() {
        this.titleBar.setLeftClickListener(this);
        this.titleBar.setRightClickListener(this);
        this.listTab.setOnClickListener(this);
        this.siteTab.setOnClickListener(this);
        this.moreTab.setOnClickListener(this);
        this.slidingPanel.setPanelStateListener(new SlidingPanelListener(this));
        this.dealsView.setListener(new ShopSelectListener(this));
        this.siteListView.setCallback(new MainSiteSelectListener(this));
        this.detailContainer.setOnTouchListener(new CityPanelTouchListener(
                this));
        this.locationBar.setLocateListener(new MainCallback(this));
    }

    /**
     * Shows the loading state first, then picks the coordinate pair. selectedCityName must be
     * non-null here, because equals is called on it.
     */
    final void refreshDeals() {
        this.dealsView.showLoading();
        if (!AppConfig.selectedCityName.equals(AppConfig.currentCityName)) {
            this.dealsView.setLocation(this.cityLatitude, this.cityLongitude);
        } else {
            this.dealsView.setLocation(this.gpsLatitude, this.gpsLongitude);
        }

        this.dealsView.loadDeals();
    }

    /**
     * Hands the map screen the current deals, the price index and the same coordinate choice that
     * refreshDeals makes.
     */
    private void openDealMap() {
        Intent intent = new Intent(this, DealMapActivity.class);
        intent.putExtra("shop_list", this.dealsView.getDeals());
        intent.putExtra("price_index", this.dealsView.getPriceIndex());
        if (!AppConfig.selectedCityName.equals(AppConfig.currentCityName)) {
            intent.putExtra("latitude", this.cityLatitude);
            intent.putExtra("longitude", this.cityLongitude);
        } else {
            intent.putExtra("latitude", this.gpsLatitude);
            intent.putExtra("longitude", this.gpsLongitude);
        }

        this.startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.exit_confirm_title));
        builder.setMessage(this.getString(R.string.exit_confirm_content));
        builder.setPositiveButton(this.getString(R.string.exit_ok), new ExitDialogListener(this));
        // A null listener means the cancel button only dismisses the dialog.
        builder.setNegativeButton(this.getString(R.string.exit_cancel), null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            // Both request codes reset the filter and tab text and refresh the city name. A
            // different city is geocoded by name through MainLocationListener and clears the cover
            // navigation; the current city reuses the GPS point and reloads at once.
            if (requestCode == 1000 || requestCode == 10001) {
                this.dealsView.resetFilter();
                this.dealsView.setTabText("热门商区");
                this.moreView.refreshCityName();
                this.dealsView.showLoading();
                if (!AppConfig.selectedCityName.equals(AppConfig.currentCityName)) {
                    new MainLocationListener(this)
                            .execute(new String[] { AppConfig.selectedCityName });
                    this.dealsView.getCoverView().clearNavigation();
                } else {
                    this.dealsView.setLocation(this.gpsLatitude, this.gpsLongitude);
                    this.dealsView.loadDeals();
                }
            }
        }

    }

    /**
     * When the panel reports collapsed, SlidingPanelListener makes detailContainer visible again.
     */
    final void hideDetailPanel() {
        this.slidingPanel.collapse(true);
    }

    public void switchTab(int tab) {
        // selectedTab is stored first, because the following calls read it.
        this.selectedTab = tab;
        this.viewFlipper.setDisplayedChild(this.selectedTab);
        this.updateTitle(this.selectedTab);
        this.updateTabIcons(tab);
        this.trackTabAnalytics(this.selectedTab);
    }

    public void showDealDetail(List deals) {
        // The first child of the panel content is reused as the detail view, and one is created
        // and added only on first use, so repeated calls update a single view.
        LinearLayout content = (LinearLayout) this.slidingPanel.getContent();
        DealDetailView detailView = (DealDetailView) content.getChildAt(0);
        if (detailView == null) {
            detailView = new DealDetailView(this);
            content.addView(detailView);
        }

        detailView.setDeals(deals);
        // The container is shown before expanding. The panel listener hides it again once the
        // panel has slid out (onPanelExpanded).
        this.detailContainer.setVisibility(View.VISIBLE);
        this.slidingPanel.expand(true);
        Analytics.onEvent(this, "ui_resume", new String[] { "n:deal" });
    }

    public void hideLocationBar() {
        // Calls locate(false) on the location bar; this method does not change the bar's
        // visibility.
        this.locationBar.locate(false);
    }

    /**
     * Exactly one tab carries the indicator; values outside 0 to 2 leave all three unchanged.
     */
    public void updateTabIcons(int tab) {
        switch (tab) {
            case 0:
                this.listTab.setCompoundDrawables(null, null, null,
                        tabIndicator);
                this.siteTab.setCompoundDrawables(null, null, null, null);
                this.moreTab.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                this.listTab.setCompoundDrawables(null, null, null, null);
                this.siteTab.setCompoundDrawables(null, null, null,
                        tabIndicator);
                this.moreTab.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                this.listTab.setCompoundDrawables(null, null, null, null);
                this.siteTab.setCompoundDrawables(null, null, null, null);
                this.moreTab.setCompoundDrawables(null, null, null, tabIndicator);
                break;
        }

    }

    public int getTitleHeight() {
        return this.titleBar.getHeight();
    }

    /**
     * Only the deals tab shows the right title button, with the category hint, and the location
     * bar; the other two tabs hide both.
     */
    public void updateTitle(int tab) {
        switch (tab) {
            case 0:
                this.titleBar.setTitle(this.getString(R.string.title_deals));
                this.titleBar.getLeftView().setVisibility(View.GONE);
                this.titleBar.getRightView().setText(
                        this.getString(R.string.category_hint));
                this.titleBar.getRightView().setVisibility(View.VISIBLE);
                this.locationBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.titleBar.setTitle(this.getString(R.string.title_sites));
                this.titleBar.getLeftView().setVisibility(View.GONE);
                this.titleBar.getRightView().setVisibility(View.GONE);
                this.locationBar.setVisibility(View.GONE);
                break;
            case 2:
                this.titleBar.setTitle(this.getString(R.string.title_more));
                this.titleBar.getLeftView().setVisibility(View.GONE);
                this.titleBar.getRightView().setVisibility(View.GONE);
                this.locationBar.setVisibility(View.GONE);
        }

    }

    public void applyTransitionAnimation() {
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onBackPressed() {
        // LIST_VIEW asks before exiting. The two overlay states each return to LIST_VIEW and close
        // their own overlay.
        switch (this.currentView) {
            case LIST_VIEW:
                this.showExitDialog();
                break;
            case LIST_TO_COVER_VIEW:
                this.currentView = CurrentView.LIST_VIEW;
                this.dealsView.hideCover();
                break;
            case LIST_TO_DETAIL_VIEW:
                this.currentView = CurrentView.LIST_VIEW;
                this.slidingPanel.collapse(true);
                break;
            default:
                super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                this.openDealMap();
                break;
            case R.id.tab_list:
                this.switchTab(0);
                // AppConfig.ready works as a one-shot skip: when it is set, this click does not
                // reload, and it is cleared on every click, so the next click reloads.
                if (!AppConfig.ready) {
                    this.refreshDeals();
                }

                AppConfig.ready = false;
                break;
            case R.id.tab_site:
                this.switchTab(1);
                // The site list is refreshed on every click of its tab.
                this.siteListView.refresh();
                break;
            case R.id.tab_more:
                this.switchTab(2);
                // An update check runs on every click of the more tab.
                this.moreView.checkUpdate();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_main);
        this.tabIndicator = new PaintDrawable(this.getResources().getColor(R.color.common_red));
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Bounds must be set because setCompoundDrawables uses the drawable's own bounds.
        this.tabIndicator.setBounds(0, 0, metrics.widthPixels / 3, 4);
        this.titleBar = (BaseCustomTitleView) this.findViewById(R.id.ctv_title);
        this.viewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
        this.dealsView = (DealsView) this.findViewById(R.id.deals_view);
        this.siteListView = (SiteListView) this.findViewById(R.id.site_view);
        this.moreView = (MoreView) this.findViewById(R.id.more_view);
        this.locationBar = (LocationBarView) this.findViewById(R.id.location_bar);
        this.listTab = (RadioButton) this.findViewById(R.id.tab_list);
        this.siteTab = (RadioButton) this.findViewById(R.id.tab_site);
        this.moreTab = (RadioButton) this.findViewById(R.id.tab_more);
        this.detailContainer = (LinearLayout) this.findViewById(R.id.deal_detail_container);
        this.slidingPanel = (SlidingPanel) this.findViewById(R.id.details_panel);
        // Every view must be found before switchTab, which touches the flipper, title bar,
        // location bar and tabs, and before bindListeners.
        this.switchTab(this.selectedTab);
        this.bindListeners();
        this.hideLocationBar();
        UpdateChecker.check(this, false);
    }

    /**
     * States read by onBackPressed to decide what a back press undoes.
     */
    public enum CurrentView {
        LIST_VIEW,
        LIST_TO_DETAIL_VIEW,
        LIST_TO_COVER_VIEW
    }
}
