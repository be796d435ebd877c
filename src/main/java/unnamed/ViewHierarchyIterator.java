/*
 * Iterates either a mapped sequence or a view tree without recursion. In the tree walk, source
 * holds a stack of parent-level iterators, and iterator is the level being read. next() returns
 * the current view, then either descends into it or climbs back out of finished levels. hasNext()
 * only asks the current iterator, which works because next() never leaves an exhausted level in
 * use while the stack still holds others. remove() is never supported.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Kind 0 maps each element of a sequence through its transformer; kind 1 walks a view tree depth-first,
 * returning each parent before its children.
 */
public final class ViewHierarchyIterator implements Iterator, ReadOnlyListBase {

    public final int kind;
    public final Object source;
    /**
     * Replaced on each descent and each climb in the tree walk.
     */
    public Iterator iterator;

    public ViewHierarchyIterator(MultiTypeIterator iterator) {
        this.kind = 1;
        this.source = new ArrayList<>();
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return ((TransformingSequence) this.source).transformer.invoke(this.iterator.next());
            default: {
                Object next = this.iterator.next();
                View view = (View) next;
                ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
                Iterator children = null;
                if (group != null) {
                    children = new MultiTypeIterator(2, group);
                }
                // depth-first walk: descend into children, climb back up when a level is done
                ArrayList stack = (ArrayList) this.source;
                // A ViewGroup with no children is treated like a leaf, so no empty level is
                // pushed.
                if (children != null && children.hasNext()) {
                    stack.add(this.iterator);
                    this.iterator = children;
                } else {
                    // Climbs as many levels as are finished: after the last child of a last child,
                    // two levels are popped.
                    while (!this.iterator.hasNext() && !stack.isEmpty()) {
                        this.iterator = (Iterator) CollectionsKt.last(stack);
                        if (stack.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        stack.remove(ArrayHelpers.lastIndex(stack));
                    }
                }
                return next;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ViewHierarchyIterator(TransformingSequence sequence) {
        this.kind = 0;
        this.source = sequence;
        // Kind 0 reads from the sequence's own iterator and maps each element as it is returned.
        this.iterator = ((ObjectIterable) sequence.sequence).iterator();
    }
}
