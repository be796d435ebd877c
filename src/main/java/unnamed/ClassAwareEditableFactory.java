package unnamed;

import android.text.Editable;

/** Editable factory that creates editables of a configured class once one is set. */
public final class ClassAwareEditableFactory extends Editable.Factory {
  public static volatile ClassAwareEditableFactory instance;
  public static Class editableClass;

  public static final Object lock = new Object();

  @Override
  public Editable newEditable(CharSequence source) {
    // Reads the static field once, so the null check and the use see the same class.
    Class editableClass = ClassAwareEditableFactory.editableClass;
    if (editableClass != null) {
      return new ClassAwareEditable(editableClass, source);
    }
    return super.newEditable(source);
  }
}
