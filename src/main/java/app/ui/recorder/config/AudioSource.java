/*
 * Audio input choices for recording: MIC or CAMCORDER.
 */
package app.ui.recorder.config;

public enum AudioSource {
    MIC,
    CAMCORDER
}
