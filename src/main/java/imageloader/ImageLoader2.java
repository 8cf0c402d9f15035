/*
 * Singleton wrapper that forwards to Universal Image Loader's ImageLoader and builds
 * DisplayImageOptions around a placeholder drawable. Every option set made here starts from
 * builder, so it caches in memory and on disk and shows the placeholder for an empty url or a
 * failed load. loadImage and the two static factories also show the placeholder while loading, and
 * the factories add a RoundedBitmapDisplayer.
 */
package imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shortcuts over Universal Image Loader's singleton (initialised by BaseApplication): an int
 * argument is the drawable shown for an empty url or a failed load.
 */
public class ImageLoader2 {
    private static final ImageLoader2 instance = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    public void displayImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /**
     * Here the placeholder appears only for an empty url or a failure, not during loading.
     */
    public void displayImage(String url, ImageView view, int failRes) {
        ImageLoader.getInstance().displayImage(url, view, builder(failRes).build());
    }

    /** Like displayImage, with the drawable also shown while the image loads. */
    public void loadImage(String url, ImageView view, int res) {
        ImageLoader.getInstance().displayImage(url, view, builder(res).showImageOnLoading(res).build());
    }

    public static DisplayImageOptions getRoundedOptions(int res, int radiusPx) {
        return builder(res).showImageOnLoading(res).displayer(new RoundedBitmapDisplayer(radiusPx)).build();
    }

    /**
     * Uses a corner radius of 0 and only the margin in pixels, unlike getRoundedOptions, which
     * rounds the corners.
     */
    public static DisplayImageOptions displayOptions(int res, int marginPx) {
        return builder(res).showImageOnLoading(res).displayer(new RoundedBitmapDisplayer(0, marginPx)).build();
    }

    private static DisplayImageOptions.Builder builder(int failRes) {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(failRes).showImageOnFail(failRes)
                .cacheInMemory(true).cacheOnDisk(true);
    }
}
