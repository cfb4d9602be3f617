package app.intro.shape;

/**
 * Where in the target the focus is centred.
 */
public enum FocusGravity {
    CENTER
}
