/*
 * Gson model for one form field, holding id, name, type and value strings. Each has a setter, so
 * callers can change a parsed field in place.
 */
package app.formfield;

import com.google.gson.annotations.SerializedName;

public class FormField {

    @SerializedName("_id")
    private String id;

    @SerializedName("fieldName")
    private String fieldName;

    @SerializedName("fieldType")
    private String fieldType;

    @SerializedName("value")
    private String value;

    /**
     * Not annotated, so Gson reads and writes it under the key edited. It starts false, and
     * nothing in this class sets it.
     */
    public boolean edited = false;

    // Getters
    public String getId() { return id; }
    public String getFieldName() { return fieldName; }
    public String getFieldType() { return fieldType; }
    public String getValue() { return value; }

    // Setters
    public void setId(String id) { this.id = id; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public void setFieldType(String fieldType) { this.fieldType = fieldType; }
    public void setValue(String value) { this.value = value; }
}
