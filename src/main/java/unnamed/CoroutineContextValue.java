/*
 * Serializable value told apart by an integer kind; class load builds DEFAULT with kind 0 and
 * EMPTY with kind 1. Kind 1 hashes to 0 and prints as EmptyCoroutineContext, while other kinds
 * keep Object's identity hash and text.
 */
package unnamed;

import java.io.Serializable;

public final class CoroutineContextValue implements Serializable {

    public static final CoroutineContextValue DEFAULT;

    public static final CoroutineContextValue EMPTY;
    
    public final int kind;

    static {
        DEFAULT = new CoroutineContextValue(0);
        EMPTY = new CoroutineContextValue(1);
    }

    
    public CoroutineContextValue(int i) {
        this.kind = i;
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 1:  return 0;                         
            default: return super.hashCode();          
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:  return "EmptyCoroutineContext";   
            default: return super.toString();          
        }
    }
}
