package unnamed;

/**
 * Value type keyed on section; equals compares the sections with Intrinsics.areEqual.
 */
public final class OpenSection extends Pl {

    public final String section;

    public OpenSection(String value) {      
        this.section = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof OpenSection)) {
            return false;
        } else if(!Intrinsics.areEqual(this.section,((OpenSection)obj).section)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A null section hashes as 0, as equals accepts it.
        return this.section != null ? this.section.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder buil = new StringBuilder();
        String str = "OpenSection(section=";

        buil.append(str);
        buil.append(section);
        buil.append(")");

        return buil.toString();
    }
}
