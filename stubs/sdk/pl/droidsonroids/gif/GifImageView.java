// Stand-in for android-gif-drawable's GifImageView: the library decodes through an Android-only
// native library that the JVM host cannot load, so this view shows the picture as an ImageView does.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }
}
