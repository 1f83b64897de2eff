/*
 * Image view that fetches a URL through its own ImagePool and shows a placeholder while it waits.
 * loadImage skips repeated requests and limits retries for one URL. loadImageAt records the list
 * position and the adapter view before loading, and the position goes into each
 * RemoteImageCallback.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenlezo.android.framework.util.ImagePool;

public class RemoteImageView extends ImageView {
	
	/**
	 * Set by loadImageAt and passed to every callback created afterwards.
	 */
	int position;

	public RemoteImageView(Context context) {
		super(context);
		initPool();
	}
	
	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPool();
	}
	
	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPool();
	}	
	
	/**
	 * Each constructor gives the view its own pool, and calling this again replaces it.
	 */
	public void initPool() {
		imagePool = new ImagePool();
	}

	/**
	 * While null, showPlaceholder leaves the current image unchanged.
	 */
	private Integer placeholderResId;
    
    private ImagePool imagePool;
    
    private boolean cancelled = false;
    
    String imageUrl;
    
    String lastUrl;
    
    /**
     * Counts repeat requests for imageUrl and resets to 0 when a different URL arrives.
     */
    private int retryCount;
    
    private AdapterView adapterView;
    
    private void showPlaceholder() {
        if (placeholderResId != null) {
            setImageResource(placeholderResId);
        }
    }
    
    /**
     * A run of calls with one URL loads at most four times: the first call sets retryCount to 0,
     * the next three raise it to 1, 2 and 3 and still load, and the fifth makes it 4, so only the
     * placeholder is shown.
     */
    public void loadImage(final String url) {
    	if (!cancelled) {    		
    		// This shortcut only applies while no adapter view is set, that is, outside
    		// loadImageAt.
    		if ((adapterView == null) && (lastUrl != null) && (lastUrl.equals(url))) {
    			return;
    		}
	    	if ((this.imageUrl != null) && (this.imageUrl.equals(url))) {
	    		retryCount ++;
	    		if (retryCount > 3) {
	    			showPlaceholder();
	    			return;
	    		}
	    	} else {
	    		this.imageUrl = url;
	    		retryCount = 0;
	    	}
	    	showPlaceholder();
	    	imagePool.load(url, new RemoteImageCallback(this, url, position));
    	}
    }
    
    /**
     * The position and adapter view are stored before loadImage, so the callback it creates
     * carries the new position.
     */
    public void loadImageAt(final String url, int position, AdapterView adapterView) {
    	this.position = position;
    	this.adapterView = adapterView;
    	loadImage(url);
    }
}
