/*
 * Declares an abstract subclass of AbstractRecord that adds no members.
 */
package unnamed;

public abstract class BaseComponent extends AbstractRecord {
}
