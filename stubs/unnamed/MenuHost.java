package unnamed;

import android.view.LayoutInflater;

/** UI toolkit piece: the list menu presenter that MenuAdapter serves: the menu it shows and the inflater for its rows. */
public final class MenuHost {
    public PointerEvent menu;
    public LayoutInflater inflater;
}
