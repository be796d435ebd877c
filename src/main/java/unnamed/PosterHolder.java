package unnamed;

import android.view.View;

/** A row of the Movies / TV Shows grid: the header panel or one PosterCell. */
public final class PosterHolder extends ViewHolder {
    public final View view;

    public PosterHolder(View view) {
        super(view);
        this.view = view;
    }
}
