/*
 * Keeps the images folder, the application context and a map of LottieImageAsset by key. It sets
 * bitmaps on those assets under a lock shared by every instance.
 */
package lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import com.airbnb.lottie.LottieImageAsset;

public final class LottieImageAssetLoader {
    public static final Object lock = new Object();
    public final Context context;
    public final String imagesFolder;
    public final Map<String, LottieImageAsset> assetMap;

    public LottieImageAssetLoader(Drawable.Callback callback, String folder, Map assets) {

        // Appends a trailing slash so that file names can be joined on directly: "images" becomes
        // "images/", while null or empty stays unchanged.
        if (!TextUtils.isEmpty(folder) && folder.charAt(folder.length() - 1) != '/') {
            folder = folder + '/';
        }

        this.imagesFolder = folder;
        this.assetMap = assets;
        if (!(callback instanceof View)) {
            this.context = null;
        } else {
            this.context = ((View) callback).getContext().getApplicationContext();
        }

    }

    public final void putBitmap(String key, Bitmap bitmap) {
        // The key must already be in assetMap; a missing key throws NullPointerException inside
        // the lock.
        synchronized (lock) {
            (this.assetMap.get(key)).setBitmap(bitmap);
        }
    }
}
