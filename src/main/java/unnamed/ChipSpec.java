/*
 * Immutable description of a chip: a text label, an icon resource, a label resource and a color
 * resource.
 */
package unnamed;

public final class ChipSpec {
    public final int iconRes;
    public final String label;
    public final int labelRes;
    public final int colorRes;

    public ChipSpec(String str, int i, int i2, int i3) {
        this.label = str;
        this.iconRes = i;
        this.labelRes = i2;
        this.colorRes = i3;
    }

    /**
     * Takes the icon first and the label last, and sets colorRes to -1.
     */
    public ChipSpec(int i, int i2, String str) {
        this.label = str;
        this.iconRes = i;
        this.labelRes = i2;
        this.colorRes = -1;
    }
}
