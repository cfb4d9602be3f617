/*
 * One entry of ContractInfo's additionalInfo list, a named and typed form field whose value is
 * held as text.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class FormField {
    @SerializedName("_id")
    private String recordId;

    @SerializedName("fieldName")
    private String fieldName;

    @SerializedName("fieldType")
    private String fieldType;

    @SerializedName("value")
    private String value;

    @SerializedName("fieldId")
    private String fieldId;

    @SerializedName("isDefault")
    private int isDefault;

    // Getters
    public String getFieldName() { return fieldName; }
    public String getFieldType() { return fieldType; }
    public String getValue() { return value; }

    /**
     * Setters change the object in place, so an instance taken from ContractInfo's list is edited
     * there too.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
