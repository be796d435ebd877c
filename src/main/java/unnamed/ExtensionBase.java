/*
 * Declares an abstract AbstractRecord subtype that adds no members.
 */
package unnamed;

public abstract class ExtensionBase extends AbstractRecord {}
