package unnamed;

import java.util.ArrayList;

/** UI toolkit piece: a set of view animations run together: the animations (a), the listener of the set (d), and whether it runs (e). */
public final class uD {
    public final ArrayList a = new ArrayList();
    public vD d;
    public boolean e;
}
