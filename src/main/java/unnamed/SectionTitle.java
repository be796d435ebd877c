/*
 * Supplier with two shared instances: PARENTAL_CONTROLS supplies its title string and DEFAULT
 * supplies Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class SectionTitle extends AbstractFunction2 implements Supplier {
    public static final SectionTitle DEFAULT = new SectionTitle(0, 1);
    public static final SectionTitle PARENTAL_CONTROLS = new SectionTitle(0, 0);
    public final int kind;

    /**
     * The first argument goes to the superclass and the second sets kind; both shared instances
     * pass 0 first.
     */
    public SectionTitle(int i, int i1) {
        super(i);
        this.kind = i1;
    }

    /**
     * Kind 0 returns the parental controls title; any other kind returns Unit.INSTANCE.
     */
    public final Object get() {
        switch (this.kind) {
            case 0:
                return "Parental controls";
            default:
                return Unit.INSTANCE;
        }
    }
}
