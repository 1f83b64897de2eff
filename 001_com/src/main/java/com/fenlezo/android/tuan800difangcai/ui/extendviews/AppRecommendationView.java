/*
 * Lays out recommended apps as a vertical stack of rows, with four equal-width tiles in each row,
 * and starts an app download when asked. setApps rebuilds every row from the list, using
 * createRowLayout for each row and createAppView for each tile. Clicking a filled tile goes to an
 * AppRecommendationClickListener that holds this view and the tile's AppInfo. downloadApp pairs a
 * DownloadNotifier with a DownloadHandler so that download messages reach the notifier, and gives
 * the notifier an intent that opens the downloaded file.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.file.FileHelper;
import com.fenlezo.android.framework.net.FileDownload;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.AppInfo;

import java.io.File;
import java.util.List;

public class AppRecommendationView
        extends LinearLayout {

    /**
     * Rows built by the last non-empty setApps call: the item count divided by four, rounded up.
     */
    private int rowCount; // 行数

    public AppRecommendationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows must stack top to bottom, so the orientation is set before any row is added.
        setVerticalLayout();
    }

    /** 做成可打开文件的跳转 */
    private Intent createOpenFileIntent(String filePath) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // NEW_TASK lets this intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The MIME type comes from the file path, so the system can pick a handler that fits the
        // file.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), FileHelper.getMimeTypeFromPath(filePath));

        return intent;

    }

    /** 创建应用推荐的View，初始化列表界面 */
    private View createAppView(AppInfo info) {

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins((int) getResources().getDimension(R.dimen.recommend_app_left_margin), 0,
                (int) getResources().getDimension(R.dimen.recommend_app_right_margin), 0);
        // Every tile, blank or not, has weight 1, so the four tiles in a row share its width
        // equally.
        layoutParams.weight = 1;

        // The tile is inflated without a parent, so the layout params set next are the only ones
        // it gets.
        RelativeLayout appView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.view_recommend_app_item, null);
        appView.setClickable(true);
        appView.setLayoutParams(layoutParams);

        // A null info gives a blank tile with no icon, text or click listener; these blanks pad
        // out the last row.
        if (info != null) {

            RemoteImageView iconImage = (RemoteImageView) appView.findViewById(R.id.app_icon);
            iconImage.loadImage(info.getIconUrl());

            TextView desc = (TextView) appView.findViewById(R.id.app_desc);
            desc.setText(info.getName());

            appView.setOnClickListener(new AppRecommendationClickListener(this, info));
        }
        return appView;

    }

    // 创建等分布局对象
    private LinearLayout createRowLayout() {

        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        int topMargin = (int) getResources().getDimension(R.dimen.recommend_app_layout_top_margin);
        layoutParams.setMargins(0, topMargin, 0, 0);
        LinearLayout layout = new LinearLayout(getContext());

        layout.setLayoutParams(layoutParams);

        return layout;

    }

    public void setVerticalLayout() {

        setOrientation(LinearLayout.VERTICAL);
    }

    public void downloadApp(String url, String name) {

        FileDownload task = new FileDownload(getContext());
        // The open intent's path and the download name both use name + ".apk", so the two stay in
        // step.
        String filePath = Application.getFilesDirPath() + File.separator + name + ".apk";
        DownloadNotifier notifier = new DownloadNotifier(this, name,
                createOpenFileIntent(filePath));

        // The notifier is started before the download is submitted, so it already exists when the
        // handler's first message arrives.
        notifier.startDownload();

        task.download(url, name + ".apk", new DownloadHandler(this, notifier));
    }

    /** 设置推荐列表应用的集合 */
    public void setApps(List apps) {

        // Old rows are removed first, so a null or empty list leaves the view empty.
        removeAllViews();

        if (apps == null || apps.size() == 0) {

            return;
        }

        int size = apps.size();

        // Rounds size/4 up: 6 apps give 2 rows, 8 give 2, and 9 give 3.
        rowCount = size % 4 == 0 ? size / 4 : size / 4 + 1;

        LinearLayout row = null;

        // k keeps counting across rows, so grid slot k shows apps.get(k). With 6 apps, slots 6 and
        // 7 in the second row are blank. Items are cast to AppInfo, so the list must hold only
        // AppInfo.
        for (int i = 0, k = 0; i < rowCount; i++) {

            row = createRowLayout();

            // 每行4个，不足的用空白项补齐
            for (int j = 0; j < 4; j++, k++) {

                if (k < apps.size()) {
                    row.addView(createAppView((AppInfo) apps.get(k)));
                } else {
                    row.addView(createAppView(null));
                }
            }

            addView(row);

        }
    }

}
