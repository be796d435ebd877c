package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/** UI toolkit piece: the adapter of a dialog's list of choices; ids are positions, so checked rows stay checked. */
public final class SimpleChoiceAdapter extends ArrayAdapter<CharSequence> {
    public SimpleChoiceAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
