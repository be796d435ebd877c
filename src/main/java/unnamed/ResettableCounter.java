/*
 * Counter state that adds a byte count; resetState zeros the inherited count along with byteCount,
 * while finishReset is left to subclasses.
 */
package unnamed;

public abstract class ResettableCounter extends BaseState {
    public long byteCount;

    public abstract void finishReset();

    public void resetState() {
        count = 0;
        byteCount = 0;
    }
}
