package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The wide artwork behind a hero. Screens clear it to alpha 0 and hand it to the image loader; it
 * fades itself in once an image is set, so a slow or missing backdrop never flashes.
 */
public final class BackdropView extends ImageView {

    public BackdropView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        animate().cancel();
        if (drawable != null) {
            animate().alpha(1.0f).setDuration(300L).start();
        }
    }
}
