package unnamed;

/** UI toolkit piece: a menu list shown in a popup, which can be shown and queried. */
public interface SubMenuPresenter {
    void show();

    boolean isShowing();
}
