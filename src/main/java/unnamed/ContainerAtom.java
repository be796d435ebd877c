/*
 * Holds a tree node's child atoms in two lists, containers and leaves, and returns the first child
 * whose type matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An atom holding child leaves and child containers, each looked up by its type field.
 */
public final class ContainerAtom extends Atom {
    /**
     * Neither list has an add method here, so callers fill them directly; insertion order sets
     * which child a lookup returns.
     */
    public final ArrayList containers;
    public final ArrayList leaves;
    public final long timestamp;

    public ContainerAtom(int type, long timestamp) {
        super(type);
        this.timestamp = timestamp;
        this.leaves = new ArrayList<>();
        this.containers = new ArrayList<>();
    }

    /**
     * Linear scan that returns the first container with a matching type, or null if none matches.
     */
    public final ContainerAtom getContainerOfType(int type) {
        int size = this.containers.size();
        for (int index = 0; index < size; index++) {
            ContainerAtom containerAtom = (ContainerAtom) this.containers.get(index);
            if (containerAtom.type == type) {
                return containerAtom;
            }
        }
        return null;
    }

    /**
     * Same first-match scan over leaves, returning null when nothing matches.
     */
    public final LeafAtom getLeafOfType(int type) {
        int size = this.leaves.size();
        for (int index = 0; index < size; index++) {
            LeafAtom leafAtom = (LeafAtom) this.leaves.get(index);
            if (leafAtom.type == type) {
                return leafAtom;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Prints the atom's type string followed by both child lists.
        return Atom.getAtomTypeString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
