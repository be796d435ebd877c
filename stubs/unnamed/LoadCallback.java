package unnamed;

/** Library piece (emoji support): a callback told when the emoji data has loaded; it does nothing until a subclass overrides it. */
public abstract class LoadCallback {
    public void onLoaded() {
    }
}
