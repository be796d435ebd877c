package unnamed;

/** UI toolkit piece: the fragment manager: its store of added and active fragments and its fragment factory. */
public final class FragmentManager {
    public final AssistantState store = new AssistantState();
    public final FragmentFactory fragmentFactory = new FragmentFactory();

    /** The app adds no fragments, so there is none to find. */
    public Fragment findFragment() {
        return null;
    }
}
