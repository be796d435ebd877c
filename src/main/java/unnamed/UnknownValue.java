/*
 * Holds a raw string that alone decides equality, hash and text form. A null raw hashes to 0 and
 * prints as Unknown(raw=null).
 */
package unnamed;

public final class UnknownValue extends Checks {
    public final String raw;

    public UnknownValue(String str) {
        this.raw = str;
    }

    public String toString() {
        String str = this.raw;
        return "Unknown(raw=" + str + ")";
    }

    public int hashCode() {
        return this.raw != null ? this.raw.hashCode() : 0;
    }

    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise only another UnknownValue whose raw
        // matches through Checks.areEqual is equal.
        if (this != obj) {
            if (!(obj instanceof UnknownValue)) {
                return false;
            }
            UnknownValue unknownValue = (UnknownValue) obj;
            if (!Checks.areEqual(this.raw, unknownValue.raw)) {
                return false;
            }
        }
        return true;
    }
}
