package unnamed;

import android.widget.ListAdapter;

/** UI toolkit piece: the popup that shows a spinner's choices. */
public interface SpinnerPopup {
    void show(int textDirection, int textAlignment);

    CharSequence getHintText();

    void setPromptText(CharSequence hintText);

    void setAdapter(ListAdapter adapter);

    void setHorizontalOffset(int offset);
}
