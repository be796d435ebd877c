package unnamed;

/** One row of the Recordings tab: a section header, a recording or a reminder. */
public abstract class ListItem2 {
}
