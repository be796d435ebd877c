package unnamed;

/**
 * Pairs a Section with its value; both are fixed at construction.
 */
public final class SectionPair {

    public final Section key;
    
    public final Pl value;
    
    public SectionPair(Section key,Pl value) {
        this.key = key;
        this.value = value;
    }
}
