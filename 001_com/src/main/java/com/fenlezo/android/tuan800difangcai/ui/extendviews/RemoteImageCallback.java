/*
 * Image-load callback that sets the bitmap on a RemoteImageView only if the view still wants this
 * request's url and position. A row reused for another item therefore keeps its own image.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fenlezo.android.framework.util.ImagePool.ICallback;

/**
 * 异步下载图片的回调
 */
class RemoteImageCallback implements ICallback {
    final RemoteImageView targetView;
    String url = "";
    int requestedPosition = 0;

    /**
     * @param callbackView   回调时需要设置图片的 就是这个RemoteImageView
     * @param requestUrl     在下载的时候 需要知道此图片地址
     * @param requestedPosition  标识 以此来标识回调时 是不是这次请求的数据
     */
    RemoteImageCallback(RemoteImageView callbackView, String requestUrl, int requestedPosition) {
        this.targetView = callbackView;
        this.url = requestUrl;
        this.requestedPosition = requestedPosition;
    }

    @Override
    public void onImageLoaded(Drawable loadedImage) {

        //只有图片对应，设置图片
        if (url.equals(targetView.imageUrl)) {

            if (loadedImage == null) {
                // A null image with a matching url starts the load again through loadImage.
                targetView.loadImage(url);

            } else if (targetView.position == requestedPosition) {
                // The drawable must be a BitmapDrawable; lastUrl records the image now shown.
                targetView.setImageBitmap(((BitmapDrawable) loadedImage).getBitmap());
                targetView.lastUrl = url;
            }

        }
    }

}
