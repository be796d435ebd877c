package unnamed;

import java.util.Comparator;

/** Library piece: the node type that EmptyNode implements; each operation gives back a node. */
public abstract class A9 {
    public abstract A9 a(int i, int i2);

    public abstract A9 b(Object obj, Object obj2, Comparator comparator);

    public abstract A9 c(boolean z, boolean z2);

    public abstract A9 d(boolean z, boolean z2);

    public abstract int e();
}
