package unnamed;

/** Media engine piece: a listener told of a data source's transfers. */
public interface TransferListener {
}
