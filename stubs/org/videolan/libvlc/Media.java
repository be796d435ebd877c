package org.videolan.libvlc;

import android.net.Uri;

/** Stand-in for LibVLC's media (native code that can't run here): the address to play and its decoder choice. */
public class Media {
    public final LibVLC libVlc;
    public final Uri uri;
    public boolean hwDecoderEnabled;
    public boolean hwDecoderForced;
    public boolean released;

    public Media(LibVLC libVlc, Uri uri) {
        this.libVlc = libVlc;
        this.uri = uri;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
        hwDecoderForced = force;
    }

    public void release() {
        released = true;
    }
}
