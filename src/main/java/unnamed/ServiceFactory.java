/*
 * Provider whose kind picks what get returns: 0 a new ContextComponent, 1 a new ComponentFactory
 * whose options use Handler2(4), 2 a new FlagUtil, and any other kind one shared ContextSingleton
 * created on first use.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ServiceFactory implements ValueProvider {
   public final int kind;
   public final Context context;

   public ServiceFactory(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      ContextSingleton instance;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               Context context = this.context;
               ImmutableObjectArray defaults = ContextSingleton.DEFAULTS;
               // Locking on the class ensures concurrent calls build at most one instance; later
               // calls return it whatever context they hold.
               synchronized (ContextSingleton.class) {
                  if (ContextSingleton.instance == null) {
                     // The builder is created from the context and its values, option, flag,
                     // context and count go straight into the singleton.
                     ContextSingletonBuilder builder = new ContextSingletonBuilder(context);
                     HashMap values = (HashMap) builder.values;
                     SingletonOption option = (SingletonOption) builder.option;
                     boolean enabled = builder.enabled;
                     Context builderContext = (Context) builder.context;
                     int count = builder.count;
                     ContextSingleton.instance = new ContextSingleton(builderContext, values, count, option, enabled);
                  }

                  instance = ContextSingleton.instance;
               }

               return instance;
            } else {
               return new FlagUtil(this.context);
            }
         } else {
            FactoryOptions options = new FactoryOptions();
            options.handler = new Handler2(4);
            return new ComponentFactory(this.context, options);
         }
      } else {
         return new ContextComponent(this.context);
      }
   }
}
