/*
 * Shows a live camera preview on a surface: the constructor registers this view as its own surface
 * holder callback, and the surface lifecycle then drives the camera. Creation attaches the camera
 * and starts the preview, each size or format change stops and restarts it on the same holder, and
 * destruction releases the camera. Once the surface is destroyed, the camera passed in is released
 * by this view.
 */
package app.portal.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import app.helpers.TextHelpers;

public class CameraPreview extends SurfaceView implements
        SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;

    // Constructor that obtains context and camera
    public CameraPreview(Context context, Camera camera) {
        super(context);

        this.camera = camera;

        holder = this.getHolder();
        holder.addCallback(this);
        // Push-buffer type lets the camera push frames straight into the surface rather than the
        // app drawing them.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (this.holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            // Reattaches the stored holder rather than the callback argument; any failure is only
            // logged, which leaves the preview stopped.
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();

        } catch (Exception e) {
            Log.d("", TextHelpers.newBuilderWith("Error starting camera preview: ").append(e.getMessage()).toString());
        }
    }
    public void surfaceCreated(SurfaceHolder holder) {
        // A null camera means there is nothing to preview, so the surface stays blank.
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.d("", TextHelpers.newBuilderWith("Error setting camera preview: ").append(e.getMessage()).toString());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Releasing frees the camera for other users; the same object can't be previewed again
            // after this.
            camera.release();
        }
    }
}
