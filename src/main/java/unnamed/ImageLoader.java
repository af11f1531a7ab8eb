/*
 * Fluent loader: with makes a fresh instance, load stores the path, and into decodes the file
 * synchronously.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows an image file in a view, decoded at once on the calling thread:
 * ImageLoader.with(context).load(path).into(imageView).
 */
public final class ImageLoader {
    public String path;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView view) {
        // decodeFile gives null for a missing or undecodable file, which leaves the view with no
        // image.
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
