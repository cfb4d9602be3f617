/*
 * Links a MediaPlayer to a VisualizerController: prepare starts rendering and capture, completion
 * stops both, and pause/resume toggle capture. onDataFrame turns one FFT byte frame into per-bin
 * dB magnitudes and amplitudes, then samples one bin per band.
 */
package app.visualizer;

import android.content.Context;
import android.media.MediaPlayer;

public class VisualizerRenderer extends VisualizerBase<byte[]> implements VisualizerController.DataSink,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public float[] magnitudes;
    public float[] amplitudes;

    /**
     * Fractions of the frame length that pick each band's bin; a 1024-byte frame gives bins 1, 8,
     * 58 and 232.
     */
    public final float[] bandFractions = {
            0.001814059F, 0.007936508F, 0.05668934F, 0.22675736F};

    public final VisualizerController visualizer;

    public VisualizerRenderer(Context context, MediaPlayer player) {
        super();
        int id = player.getAudioSessionId();
        visualizer = new VisualizerController(context, id, this);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
    }

    @Override
    public void onDataFrame(
            Object handle, int resolution, float[] outMagnitudes, float[] outAmplitudes
    ) {
        // grab the raw FFT bytes
        byte[] data = (byte[]) handle;
        // Bytes are read as interleaved re/im pairs, so 1024 bytes give n = 511 bins.
        int n = data.length / 2 - 1;

        // prepare our magnitude/amplitude arrays
        if (magnitudes == null || magnitudes.length != n) {
            magnitudes = new float[n];
        }
        if (amplitudes == null || amplitudes.length != n) {
            amplitudes = new float[n];
        }

        // convert complex FFT components into dB magnitude and normalized amplitude
        for (int i = 0; i < n; i++) {
            int reIdx = 2 * i;
            int imIdx = reIdx + 1;

            // Signed bytes: re=3, im=4 gives power 25, about 13.98 dB, and interior amplitude
            // 2*5/511 ≈ 0.0196.
            float re = data[reIdx];
            float im = data[imIdx];
            float power = re * re + im * im;

            // convert power to decibels
            magnitudes[i] = (power != 0f) ? (float)(10 * Math.log10(power)) : 0f;

            // factor of 2 on the interior bins, then normalize
            float factor = (i == 0 || i == n - 1) ? 1f : 2f;
            amplitudes[i] = (float)(factor * Math.sqrt(power) / n);
        }

        // for each visual band
        for (int band = 0; band < resolution; band++) {
            // compute a stable index into the FFT array
            int idx = (int)(bandFractions[band] * data.length);

            // scale the dB magnitude down
            float intensity = magnitudes[idx] / 76f;

            // store outputs
            outMagnitudes[band] = intensity;
            // Dividing by 76 maps a full-scale bin (power 32768, about 45.2 dB) to about 0.59;
            // resolution must not exceed the four fractions.
            outAmplitudes[band] = amplitudes[idx];
        }
    }

    @Override
    public void release() {
        super.release();
        VisualizerController controller = visualizer;
        // After this the controller's fields are null, so release must run only once.
        controller.visualizer.setEnabled(false);
        controller.visualizer.release();
        controller.visualizer = null;
        controller.silencePlayer.release();
        controller.silencePlayer = null;
    }

    @Override
    public void pause() {
        visualizer.setCaptureEnabled(false);
    }

    @Override
    public void resume() {
        visualizer.setCaptureEnabled(true);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stop();
        visualizer.setCaptureEnabled(false);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        start();
        visualizer.setCaptureEnabled(true);
    }
}
