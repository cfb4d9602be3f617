/*
 * Marker interface that declares no methods for its implementers.
 */
package app.network.callback;

public interface ResultTag {
}
