package unnamed;

/** A programme reminder row of the Recordings tab. */
public final class ReminderHolder extends ListItem2 {
    public final Reminder reminder;

    public ReminderHolder(Reminder reminder) {
        this.reminder = reminder;
    }
}
