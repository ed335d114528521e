/*
 * Holds asset-loading state for a Lottie drawable: an AssetManager from the callback's View
 * context, empty image, bitmap and font caches, and a font extension that starts as ".ttf".
 */
package lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

public final class LottieAssetStore {
    public final AssetManager assets;
    public final MutablePair fontCache = new MutablePair();
    public final HashMap imageCache;
    public final HashMap bitmapCache;
    public String fontExtension;

    public LottieAssetStore(Drawable.Callback callback) {
        this.imageCache = new HashMap();
        this.bitmapCache = new HashMap();
        this.fontExtension = ".ttf";
        // Without a View there is no Context to reach assets, so assets stays null and a warning
        // is logged.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View) callback).getContext().getAssets();
        }
    }

}
