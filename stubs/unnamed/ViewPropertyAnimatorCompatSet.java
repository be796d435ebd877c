package unnamed;

import java.util.ArrayList;

/** UI toolkit piece: a set of view animations run together: the animations, the listener of the set, and whether it runs (isStarted). */
public final class ViewPropertyAnimatorCompatSet {
    public final ArrayList animators = new ArrayList();
    public ViewPropertyAnimatorListener listener;
    public boolean isStarted;
}
