package unnamed;

/** UI toolkit piece: loads fragment classes by name and makes fragments through their no-argument constructor. */
public class FragmentFactory {
    public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        return Class.forName(className, false, classLoader);
    }

    public Fragment instantiate(String className) {
        try {
            return (Fragment) loadClass(FragmentFactory.class.getClassLoader(), className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
    }
}
