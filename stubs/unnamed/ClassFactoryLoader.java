package unnamed;

/** Media engine piece: supplies a new media source factory of the class, made with its no-argument constructor (kind 0). */
public final class ClassFactoryLoader implements ValueProvider {
    public final Class factoryClass;

    public ClassFactoryLoader(int kind, Class factoryClass) {
        this.factoryClass = factoryClass;
    }

    @Override
    public Object get() {
        try {
            return factoryClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
