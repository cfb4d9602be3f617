/*
 * Seven recording sample rates, listed from highest to lowest.
 */
package app.ui.recorder.config;

public enum SampleRate {
    HZ_48000,
    HZ_44100,
    HZ_32000,
    HZ_22050,
    HZ_16000,
    HZ_11025,
    HZ_8000
}
