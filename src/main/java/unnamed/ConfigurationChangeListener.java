/*
 * One listener class serves four kinds of host events, selected by the type fixed at construction.
 * The value is a Configuration, an Integer level, a window-mode state or a picture-in-picture
 * state. Each case forwards every item in the host's registry to the same dispatch helper. Only
 * the level case filters, dispatching just when the level equals 80.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigurationChangeListener implements ResultCallback2 {
   public final int type;
   public final HostController host;

   public ConfigurationChangeListener(HostController host, int type) {
      this.type = type;
      this.host = host;
   }

   @Override
   public final void onResult(Object value) {
      int type = this.type;
      // Type 0 expects a Configuration, 1 an Integer and 2 a WindowModeState; any other type
      // expects a PipModeState, and a mismatched value makes the cast throw ClassCastException.
      switch(type) {
      case 0:
         Configuration configuration = (Configuration)value;
         for (Object item : this.host.registry.getAll()) {
            LayoutFactory.dispatchItem(item);
         }

         return;
      case 1:
         Integer level = (Integer)value;
         HostController lowMemoryHost = this.host;
         // Calling getClass() on the host throws NullPointerException if it is null, before the
         // registry is touched.
         lowMemoryHost.getClass();
         // Any other level, such as 60, dispatches nothing.
         if (level.intValue() == 80) {
            for (Object item : lowMemoryHost.registry.getAll()) {
               LayoutFactory.dispatchItem(item);
            }
         }

         return;
      case 2:
         WindowModeState windowMode = (WindowModeState)value;
         HostController windowModeHost = this.host;
         windowModeHost.getClass();
         boolean windowModeEnabled = windowMode.enabled;
         for (Object item : windowModeHost.registry.getAll()) {
            LayoutFactory.dispatchItem(item);
         }

         return;
      default:
         PipModeState pipMode = (PipModeState)value;
         HostController pipHost = this.host;
         pipHost.getClass();
         boolean pipEnabled = pipMode.enabled;
         for (Object item : pipHost.registry.getAll()) {
            LayoutFactory.dispatchItem(item);
         }

      }
   }
}
