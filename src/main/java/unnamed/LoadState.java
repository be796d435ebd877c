/*
 * Four load states as plain constants, with no fields or behaviour.
 */
package unnamed;

public enum LoadState {
   Ready,
   NotReady,
   Done,
   Failed;

   LoadState() {
   }
}
