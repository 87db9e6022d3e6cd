/*
 * Applies a routed output device to an AudioTrackOutput. It stores the device as the preferred
 * device, tells the routing listener, and passes the preference on to the live track when one
 * exists. A null device clears the preference.
 */
package app.media.pipeline;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioDeviceUpdater {
    public static void applyRoutedDevice(ChannelsFragment sink, Object device) {
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) device;
        AudioTrackOutput output = (AudioTrackOutput) sink;
        output.preferredDevice = audioDeviceInfo == null ? null : new PreferredAudioDevice(audioDeviceInfo);
        AudioRoutingListener routingListener = output.routingListener;
        if (routingListener != null) {
            routingListener.setRoutedDevice(audioDeviceInfo);
        }
        AudioTrack audioTrack = output.audioTrack;
        if (audioTrack != null) {
            AudioTrackRouting.setPreferredDevice(audioTrack, output.preferredDevice);
        }
    }
}
