package app.data.model.label;

import api.model.common.Translations;

import com.google.gson.annotations.SerializedName;

/**
 * The labels reply stored under "LABEL_DATA": its "data" is one Translations record.
 */
public class LabelData {

    @SerializedName("data")
    private Translations data;

    public Translations getData() {
        return data;
    }

}
