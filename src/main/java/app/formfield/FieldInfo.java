/*
 * Plain holder of three public strings, name, id and type, with no annotations or methods.
 */
package app.formfield;

public class FieldInfo {
    public String name;
    public String id;
    public String type;
}
