package unnamed;

/** UI toolkit piece: the attributes of a fragment tag in a layout: android:name (the class), android:id, android:tag. */
public final class FragmentStyleable {
    public static final int[] attrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
}
