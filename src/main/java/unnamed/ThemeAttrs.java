/*
 * Holds a fixed array of twelve attribute resource ids. Any lookup by position in this array
 * depends on its order, so inserting or reordering entries shifts every later index.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] THEME_ATTRS;

    static {
        int[] attrs = new int[12];
        attrs[0] = 16842948;
        attrs[1] = 16842987;
        attrs[2] = 16842993;
        attrs[3] = 2130968715;
        attrs[4] = 2130968716;
        attrs[5] = 2130968717;
        attrs[6] = 2130968718;
        attrs[7] = 2130968719;
        attrs[8] = 2130968755;
        attrs[9] = 2130968816;
        attrs[10] = 2130968844;
        attrs[11] = 2130968850;
        THEME_ATTRS = attrs;
    }
}
