package org.videolan.libvlc;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Stand-in for LibVLC's media player (native code that can't run here): it keeps the media, the play state, the
 * position and the scale in fields and tells its listener of play, pause and stop; nothing is decoded or shown,
 * so the length stays unknown (0) and there are no audio or subtitle tracks.
 */
public class MediaPlayer {
    public enum ScaleType {
        SURFACE_BEST_FIT,
        SURFACE_FIT_SCREEN,
        SURFACE_FILL
    }

    /** An audio or subtitle track: its id and name. */
    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Event {
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public final LibVLC libVlc;
    public Media media;
    public VLCVideoLayout videoLayout;
    public EventListener eventListener;
    public ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    public boolean playing;
    public long time;
    public long length;
    public boolean released;

    public MediaPlayer(LibVLC libVlc) {
        this.libVlc = libVlc;
    }

    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean enableSubtitles, boolean useTextureView) {
        videoLayout = layout;
    }

    public void detachViews() {
        videoLayout = null;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setMedia(Media media) {
        this.media = media;
        time = 0;
    }

    public void setVideoScale(ScaleType type) {
        videoScale = type;
    }

    public void play() {
        if (media != null && !playing) {
            playing = true;
            notify(Event.Playing);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            notify(Event.Paused);
        }
    }

    public void stop() {
        playing = false;
        time = 0;
        notify(Event.Stopped);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = Math.max(0, time);
    }

    public long getLength() {
        return length;
    }

    public TrackDescription[] getAudioTracks() {
        return null;
    }

    public int getAudioTrack() {
        return -1;
    }

    public TrackDescription[] getSpuTracks() {
        return null;
    }

    public int getSpuTrack() {
        return -1;
    }

    /** Selects an audio track; there are none here, so it fails (false). */
    public boolean setAudioTrack(int index) {
        return false;
    }

    /** Selects a subtitle track; there are none here, so it fails (false). */
    public boolean setSpuTrack(int index) {
        return false;
    }

    public void release() {
        released = true;
        eventListener = null;
    }

    private void notify(int type) {
        if (eventListener != null) {
            eventListener.onEvent(new Event(type));
        }
    }
}
