package app.intro.shape;

/**
 * How much of the target the focus covers; MINIMUM fits the target's shorter side.
 */
public enum FocusType {
    MINIMUM
}
