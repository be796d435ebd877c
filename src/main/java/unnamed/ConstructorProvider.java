/*
 * Supplies a reflective Constructor and lets the lookup fail with any of the listed checked
 * exceptions.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface ConstructorProvider {
    Constructor<?> getConstructor() throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException,
            InvocationTargetException;
}
