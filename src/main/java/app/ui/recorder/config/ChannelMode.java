/*
 * Recording channel layouts: STEREO or MONO.
 */
package app.ui.recorder.config;

public enum ChannelMode {
    STEREO,
    MONO
}
