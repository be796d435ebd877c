package unnamed;

/** UI-toolkit piece: the selected position of a tab strip and its scroll offset, kept in step with item inserts and removals. */
public final class TabState {
    public int position;
    public float offset;

    public static void notifyInserted(TabState state, int position) {
        if (position <= state.position) {
            state.position++;
        }
    }

    public static void notifyRemoved(TabState state, int position) {
        if (position < state.position) {
            state.position--;
        }
    }

    public static void updateValue(TabState state, int position, float offset) {
        state.position = position;
        state.offset = offset;
    }
}
