/*
 * Shares one IntConstant, built from 0, as the DEFAULT field.
 */
package unnamed;

public interface ConstantHolder {
    public static final IntConstant DEFAULT = new IntConstant(0);
}
