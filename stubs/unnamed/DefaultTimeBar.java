package unnamed;

import android.content.Context;
import android.view.View;

/** Stand-in for the media engine's time bar (a drawn progress bar): it keeps its colours; nothing is drawn. */
public class DefaultTimeBar extends View {
    public int playedColor;
    public int scrubberColor;
    public int bufferedColor;
    public int unplayedColor;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public void setPlayedColor(int color) {
        playedColor = color;
    }

    public void setScrubberColor(int color) {
        scrubberColor = color;
    }

    public void setBufferedColor(int color) {
        bufferedColor = color;
    }

    public void setUnplayedColor(int color) {
        unplayedColor = color;
    }
}
