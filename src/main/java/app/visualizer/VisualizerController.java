/*
 * Wraps an Android Visualizer on an audio session, capturing FFT frames at the largest capture
 * size and the maximum rate and handing each frame to the renderer sink. The constructor leaves
 * the visualizer enabled with no listener. setCaptureEnabled attaches or detaches the FFT
 * listener, and VisualizerRenderer.release() frees the visualizer and silence player created here.
 */
package app.visualizer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import com.welnolia.banjiapp.R;

public class VisualizerController {

  public int maxCaptureRate;
  public android.media.audiofx.Visualizer visualizer;
  public long lastSilenceMillis;
  public Visualizer.OnDataCaptureListener captureListener;
  public MediaPlayer silencePlayer;

    public VisualizerController(Context context, int sessionId, DataSink sink) {
      silencePlayer = MediaPlayer.create(context, R.raw.av_workaround_1min);
      visualizer = new Visualizer(sessionId);
      visualizer.setEnabled(false);
      int[] range = Visualizer.getCaptureSizeRange();
      // range[1] is the largest allowed capture size, so every FFT frame has that many bytes.
      visualizer.setCaptureSize(range[1]);
      maxCaptureRate = Visualizer.getMaxCaptureRate();
      captureListener = new Visualizer.OnDataCaptureListener() {
        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}

        @Override
        public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
          boolean isSilent = true;
          for (byte b : bytes) {
            if (b != 0) {
              isSilent = false;
              break;
            }
          }
          // after 500 ms of silent data the capture listener is set again
          if (lastSilenceMillis == 0) {
            if (isSilent) {
              lastSilenceMillis = System.currentTimeMillis();
            }
          } else {
            if (isSilent) {
              long now = System.currentTimeMillis();
              if (now - lastSilenceMillis >= 500) {
                setCaptureEnabled(true);
                lastSilenceMillis = 0;
              }
            } else {
              lastSilenceMillis = 0;
            }
          }
          ((VisualizerRenderer) sink).submitData(bytes);
        }
      };
      visualizer.setEnabled(true);
    }

    public void setCaptureEnabled(boolean enabled) {
      // Once release has nulled the visualizer, calls here do nothing.
      if (visualizer == null) return;
      visualizer.setEnabled(false);
      if (enabled) {
        // The flags request FFT data only, never waveform data.
        visualizer.setDataCaptureListener(captureListener, maxCaptureRate, false, true);
      } else {
        visualizer.setDataCaptureListener(null, maxCaptureRate, false, false);
      }
      visualizer.setEnabled(true);
    }

    public interface DataSink {

    }
}
