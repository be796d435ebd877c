/*
 * An abstract base that makes a Component Java-serializable without adding any members.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableComponentBase implements Component, Serializable {
}
