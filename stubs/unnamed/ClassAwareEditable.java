package unnamed;

import android.text.SpannableStringBuilder;

/** UI toolkit piece: an editable text made by ClassAwareEditableFactory, tagged with the class of span watcher it was made for. */
public final class ClassAwareEditable extends SpannableStringBuilder {
    public final Class watcherClass;

    public ClassAwareEditable(Class watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }
}
