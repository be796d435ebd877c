package unnamed;

/** Fragment-library piece: the host of a screen's fragments, whose registered items ConfigurationChangeListener runs on each change. */
public final class HostController {
    public final ItemRegistry registry = new ItemRegistry();
    // Set while the host's state is saved; cleared when the screen takes changes again.
    public boolean stateSaved;

    public final void noteStateNotSaved() {
        stateSaved = false;
    }
}
