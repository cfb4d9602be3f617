/*
 * Lists the focus shapes by type. CIRCLE is the only value.
 */
package app.intro.shape;

public enum ShapeType {
    CIRCLE
}
