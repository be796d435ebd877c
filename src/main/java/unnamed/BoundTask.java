/*
 * Abstract task carrying an owner and callback, whose work subclasses supply through execute.
 */
package unnamed;

public abstract class BoundTask {
   public TaskOwner owner;
   public TaskCallback callback;

   public abstract void execute();
}
