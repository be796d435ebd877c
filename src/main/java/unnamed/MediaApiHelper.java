/*
 * Static wrappers, each forwarding one call to an Android audio, SSL socket or media codec API, so
 * callers reach those platform methods through one class. Each returns what the platform call
 * returns, or nothing.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public abstract class MediaApiHelper {

    public static void applyAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void doNothing() {
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int fps) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, fps);
    }

    /**
     * A fixed point of 1280×720 at 60 frames per second, built through createPerformancePoint.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createHdPerformancePoint() {
        return createPerformancePoint(1280, 720, 60);
    }
}
