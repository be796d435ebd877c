package unnamed;

/** Library piece: a view animation listener whose callbacks (end, cancel, start) do nothing until a subclass overrides them. */
public class ViewPropertyAnimatorListenerAdapter {
    public void onAnimationEnd() {
    }

    public void onAnimationCancel() {
    }

    public void onAnimationStart() {
    }
}
