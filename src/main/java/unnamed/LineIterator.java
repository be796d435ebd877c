/*
 * Iterates the lines of the BufferedReader held in the source's source field, reading one line
 * ahead so that hasNext can answer. nextLine buffers a line until next() takes it, and endReached
 * stops further reads once readLine has returned null. The iterator is read-only.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator, ReadOnlyListBase {
    public String nextLine;
    public boolean endReached;
    public final SwitchIterable source;

    public LineIterator(SwitchIterable source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        try {
            // A read happens only when no line is buffered, so calling hasNext repeatedly does not
            // skip lines.
            if (this.nextLine == null && !this.endReached) {
                this.nextLine = ((BufferedReader) this.source.source).readLine();
                if (this.nextLine == null) {
                    this.endReached = true;
                }
            }
        } catch (Throwable thrown) {
            // An IOException from readLine is rethrown unchecked, because hasNext cannot declare
            // it.
            throw sneakyThrow(thrown);
        }

        return this.nextLine != null;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw (new NoSuchElementException());
        } else {
            String line = this.nextLine;
            // Clearing the buffer makes the following hasNext read a fresh line.
            this.nextLine = null;
            Intrinsics.checkNotNull(line);
            return line;
        }
    }

    @Override
    public final void remove() {
        throw (new UnsupportedOperationException("Operation is not supported for read-only collection"));
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
