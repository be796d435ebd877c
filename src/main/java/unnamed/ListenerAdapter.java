/*
 * Relays item insertions and removals to TabState's static notify methods for the owning TabState,
 * which is also handed to the superclass with 4.
 */
package unnamed;

public class ListenerAdapter extends EmojiHelper {

    public final TabState owner;

    public ListenerAdapter(TabState tabState) {
        super(4, tabState);

        this.owner = tabState;
    }

    @Override
    public final void onItemInserted(int position) {
        TabState.notifyInserted(owner, position);
    }

    @Override
    public final void onItemRemoved(int position) {
        TabState.notifyRemoved(owner, position);
    }
}
