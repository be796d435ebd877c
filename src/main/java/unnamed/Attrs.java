/*
 * Exposes a one-element array of attribute ids as a shared constant.
 */
package unnamed;

public abstract class Attrs {

    public static final int[] ATTR_IDS = {2130968815};
}
