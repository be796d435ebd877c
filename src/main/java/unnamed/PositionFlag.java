/*
 * An immutable position and enabled pair with value equality.
 */
package unnamed;

public final class PositionFlag {
   public final int position;
   public final boolean enabled;

    public PositionFlag(int position, boolean enabled) {
      this.position = position;
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && PositionFlag.class == o.getClass()) {
         PositionFlag other = (PositionFlag) o;

         return this.position == other.position && this.enabled == other.enabled;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Both fields feed the hash, so it agrees with equals; position 3 gives 94 when enabled and
      // 93 when not.
      return this.position * 31 + (this.enabled ? 1 : 0);
   }
}
