package unnamed;

/** UI toolkit piece: hears the end and start of a set of view animations. */
public interface ViewPropertyAnimatorListener {
    void onAnimationEnd();

    void onAnimationStart();
}
