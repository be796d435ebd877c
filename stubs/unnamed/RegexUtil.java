package unnamed;

/** Library piece: a view animation listener whose end callback does nothing until a subclass overrides it. */
public class RegexUtil {
    public void onAnimationEnd() {
    }
}
