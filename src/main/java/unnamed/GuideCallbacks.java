package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.dorrorio.lite.ui.PlayerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * The guide grid's callbacks, each given a channel and a second value. Kind 0 loads a row's
 * programmes (the second value is the grid's callback for them); kind 1 shows the selected
 * programme (or null) in the info panel; kind 2 is the centre key on a cell: it plays the channel,
 * or offers to play it, toggle a reminder for a programme still to come and schedule or stop a
 * recording of one not yet over.
 */
public final class GuideCallbacks implements Function2<Object, Object, Object> {
    public final GuideScreenController controller;
    public final int kind;

    public GuideCallbacks(GuideScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        ChannelItem channel = (ChannelItem) first;
        switch (kind) {
            case 0:
                // The guide database and the provider are asked on the pool, off the UI thread.
                controller.imageExecutor.execute(new SwitchTask(controller, channel, second, 5));
                return Unit.INSTANCE;
            case 1: {
                ProgramEntry program = (ProgramEntry) second;
                if (program == null) {
                    controller.titleView.setText(channel.name);
                    controller.descriptionView.setText("No information");
                } else {
                    String times = controller.timeFormat.format(new Date(program.start * 1000L)) + " - "
                            + controller.timeFormat.format(new Date(program.end * 1000L)) + "  \u00b7  " + channel.name;
                    controller.titleView.setText(program.title);
                    controller.descriptionView.setText(TextUtils.isEmpty(program.plot) ? times : times + "\n" + program.plot);
                }
                return Unit.INSTANCE;
            }
            case 2:
                showActions(channel, (ProgramEntry) second);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    private void showActions(ChannelItem channel, ProgramEntry program) {
        if (program == null) {
            play(channel);
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        Credentials creds = controller.creds;
        String playlistId = EpgStore.streamUrl(creds);
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Runnable> actions = new ArrayList<>();
        labels.add("Watch " + channel.name);
        actions.add(() -> play(channel));
        if (program.start > now) {
            String key = playlistId + "|" + channel.id + "|" + program.start;
            labels.add(AppUtils.findReminder(controller.activity, key) != null ? "Remove reminder" : "Remind me (1 minute before)");
            actions.add(() -> new ReminderToggle(controller.activity, creds, channel, program).invoke());
        }
        if (program.end > now) {
            // A scheduled or running recording of this channel that overlaps the programme is
            // stopped or cancelled instead of scheduling another.
            RecordingEntry existing = null;
            for (RecordingEntry entry : RecordingsKt.ListCombiner(controller.activity)) {
                if (entry.playlistId.equals(playlistId) && entry.channelId.equals(channel.id)
                        && ("scheduled".equals(entry.status) || "recording".equals(entry.status))
                        && entry.startMs < program.end * 1000L && entry.stopMs > program.start * 1000L) {
                    existing = entry;
                }
            }
            RecordingEntry item = existing;
            labels.add(item == null ? "Record" : "recording".equals(item.status) ? "Stop recording" : "Cancel recording");
            actions.add(() -> new RecordingAction(item, controller.activity, creds, channel, program).invoke());
        }
        new AlertDialog.Builder(controller.activity).setTitle(program.title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .show();
    }

    // The player plays the grid's channels from this one on.
    private void play(ChannelItem channel) {
        List<ChannelItem> channels = controller.channelGrid.getChannels();
        ChannelState.credentials = controller.creds;
        ChannelState.channels = channels;
        ChannelState.index = Math.max(0, channels.indexOf(channel));
        controller.activity.startActivity(new Intent(controller.activity, PlayerActivity.class));
    }
}
