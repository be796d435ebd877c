/*
 * Looks up a row's exo_text label and exo_check view once; below SDK 26 the row view is also made
 * focusable.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dorrorio.lite.R;

public final class TrackSelectionViewHolder extends ViewHolder {
    public final TextView text;
    public final View checkBox;

    public TrackSelectionViewHolder(View view) {
        super(view);
        if (Util.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.text = (TextView) view.findViewById(R.id.exo_text);
        this.checkBox = view.findViewById(R.id.exo_check);
    }
}
