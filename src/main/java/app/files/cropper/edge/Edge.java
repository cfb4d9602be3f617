package app.files.cropper.edge;

/**
 * The edges of the crop window on screen, in pixels of the image shown. Only one crop window is
 * shown at a time, so the edges are shared.
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    public float coordinate;
}
