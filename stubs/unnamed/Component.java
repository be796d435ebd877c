package unnamed;

/** Library piece: the marker type that SerializableComponentBase joins with Serializable. */
public interface Component {
}
