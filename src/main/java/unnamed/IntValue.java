/*
 * A final IntBase subclass whose constructor passes age straight up.
 */
package unnamed;

public final class IntValue extends IntBase {
   public IntValue(int age) {
      super(age);
   }
}
