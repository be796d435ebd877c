package unnamed;

/** UI toolkit piece: hears the start, end and cancel of a view animation. */
public interface ActionModeCallback {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
