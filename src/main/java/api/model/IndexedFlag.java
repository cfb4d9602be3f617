/*
 * Plain mutable pair of a position and an on/off flag.
 */
package api.model;

public class IndexedFlag {
    public int index;
    public boolean enabled;

    public IndexedFlag(int pos, boolean flag) {
        index = pos;
        enabled = flag;
    }
}
