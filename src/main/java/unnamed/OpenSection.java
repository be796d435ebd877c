package unnamed;

/**
 * Value type keyed on section; equals delegates the comparison to Pl.c.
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
        } else if(!Pl.c(this.section,((OpenSection)obj).section)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A null section throws NullPointerException here, although equals may accept it.
        return this.section.hashCode();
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
