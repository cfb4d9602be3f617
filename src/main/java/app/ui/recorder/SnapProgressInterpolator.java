/*
 * Snaps a percentage to one of four visualizer levels and writes it into both output arrays.
 */
package app.ui.recorder;

import app.visualizer.VisualizerBase;

public class SnapProgressInterpolator extends VisualizerBase {

    // snaps the percentage to one of four levels
    @Override
    public void updateValues(Object data, int sampleRate, float[] magnitudes,
                        float[] phases) {
        // data must be a Float percentage. 55 becomes 0.55, which snaps to 0.2, while 65 gives
        // 0.6, 80 gives 1 and 50 or less gives 0.
        Float dur = (Float) data/100f;

        if(dur<=0.5){
            dur = 0f;
        }else if(dur>0.5 && dur<=0.6){
            dur = 0.2f;
        }else if(dur>0.6 && dur<=0.7){
            dur = 0.6f;
        }else if(dur>0.7){
            dur = 1f;
        }
        try {
            magnitudes[0] = dur;
            phases[0] = dur;
        }catch (Exception ignored){}
    }
}
