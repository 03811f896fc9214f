/*
 * Decodes a named asset into a bitmap and closes the stream afterwards; an asset that cannot be
 * opened throws IOException to the caller, unlike the text readers.
 */
package flashcards.client.hien.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the menu icons bundled in the assets.
 */
public class ImageUtils {

    /**
     * Returns the icon asset of that name; a missing icon throws.
     */
    public static Bitmap getImage(Context context, String icon) throws IOException {
        try (InputStream in = context.getAssets().open(icon)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
