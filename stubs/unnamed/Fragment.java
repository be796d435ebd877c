package unnamed;

/** UI toolkit piece: the base class of fragments; layouts may only name classes that extend it. */
public class Fragment {
}
