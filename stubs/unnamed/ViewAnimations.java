package unnamed;

import java.util.WeakHashMap;

/** UI toolkit piece: the view helpers' table of the animators running on views. */
public final class ViewAnimations {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
