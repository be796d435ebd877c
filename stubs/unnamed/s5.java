package unnamed;

import java.util.AbstractMap;
import java.util.Set;

/** Collection-library piece: an array map; j holds each entry's key and value side by side, k is the number of entries. */
public class s5 extends AbstractMap {
    public Object[] j = new Object[0];
    public int k;

    @Override
    public Set entrySet() {
        return new MapViewSet(this, 2);
    }

    /** Removes entry index, moving the later ones down. */
    public void removeAt(int index) {
        System.arraycopy(this.j, (index + 1) * 2, this.j, index * 2, (this.k - index - 1) * 2);
        this.k--;
        this.j[this.k * 2] = null;
        this.j[this.k * 2 + 1] = null;
    }
}
