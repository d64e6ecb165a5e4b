/*
 * Loads a drawable resource into an image view through Glide, using the view's context, applying
 * no transformations and caching all data on disk.
 */
package app.galvabex.update;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    public static void load(int res, ImageView ivImage) {
        Glide.with(ivImage.getContext())
                .load(res)
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivImage);
    }
}
