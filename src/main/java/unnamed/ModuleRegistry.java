/*
 * Keeps one process-wide list of registered module names, seeded with media3.common.
 */
package unnamed;

import java.util.HashSet;

public abstract class ModuleRegistry {
   public static final HashSet registeredModules = new HashSet();
   public static String moduleList = "media3.common";

   /**
    * Synchronized so concurrent registrations cannot lose an append; a repeated name is skipped
    * because add returns false.
    */
   public static synchronized void register(String module) {
      if (registeredModules.add(module)) {
         // Registering media3.decoder once turns the list into "media3.common, media3.decoder".
         moduleList = moduleList + ", " + module;
      }

   }
}
