package unnamed;

public final class FactorySupplier implements ValueProvider {
   public final int kind;
   public final Object source;
   public final MetadataProvider key;

   public FactorySupplier(Object source, MetadataProvider key, int kind) {
      this.kind = kind;
      this.source = source;
      this.key = key;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      if (kind != 0) {
         // Kinds 0, 1 and 2 all create from the class held in source; any other kind builds ProgressiveMediaSourceFactory
         // from the options in source's data.
         return kind != 1 ? (kind != 2 ? new ProgressiveMediaSourceFactory(this.key, (FactoryOptions) (OptionsBase) ((AiSuggestionHelper) this.source).first) : ComponentFactory.create((Class) this.source, this.key)) : ComponentFactory.create((Class) this.source, this.key);
      } else {
         return ComponentFactory.create((Class) this.source, this.key);
      }
   }
}
