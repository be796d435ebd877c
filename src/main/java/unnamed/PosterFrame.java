package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Holds a poster at the portrait 2:3 shape (kind 0): its height follows the width it is given. */
public final class PosterFrame extends FrameLayout {
    public final int kind;

    public PosterFrame(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width * 3 / 2, View.MeasureSpec.EXACTLY));
    }
}
