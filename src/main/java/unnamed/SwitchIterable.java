package unnamed;

import java.util.Iterator;

public final class SwitchIterable implements ObjectIterable {

    public final Object source;
    public final int kind;

    public SwitchIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /*
      The kind tag selects how the iterator is produced:
      0 wraps an Iterable, 1 uses a LineIterator, anything else returns the stored Iterator.
     */
    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0: return ((Iterable) source).iterator();
            case 1: return new LineIterator(this);
            // With this kind, the same stored Iterator is returned on every call, so the sequence
            // can be walked only once.
            default: return ((Iterator)source) ;
        }
    }
}
