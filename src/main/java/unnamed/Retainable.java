/*
 * A BaseListener subtype that adds no members of its own.
 */
package unnamed;

public interface Retainable extends BaseListener {

}
