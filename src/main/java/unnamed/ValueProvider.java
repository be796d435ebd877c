package unnamed;

/**
 * Pairs a value with a timeline.
 */
public interface ValueProvider {

  Object getValue();

  BaseTimeline getSource();
}
