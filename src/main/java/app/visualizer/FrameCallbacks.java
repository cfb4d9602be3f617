/*
 * Declares FrameListener, a nested callback with one argument-free method, onFrame.
 */
package app.visualizer;

public interface FrameCallbacks {

    interface FrameListener {
        void onFrame();
    }

}
