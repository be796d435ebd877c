package unnamed;

/**
 * Pairs a section (MediaGroup) with its value; both are fixed at construction.
 */
public final class SectionPair {

    public final MediaGroup key;
    
    public final Pl value;
    
    public SectionPair(MediaGroup key,Pl value) {
        this.key = key;
        this.value = value;
    }
}
