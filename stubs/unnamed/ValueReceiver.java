package unnamed;

/** Media engine piece: told of an int value read at the time it is delivered (MultiTaskRunnable 28). */
public interface ValueReceiver {
    void onValue(int value);
}
