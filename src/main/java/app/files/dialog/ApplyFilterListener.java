/*
 * Resets every selection of the sheet it belongs to in one click, changing the lists it was handed
 * rather than replacing them.
 */
package app.files.dialog;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clear of the contract filter sheet: unticks every status box and empties both chosen lists,
 * which Apply reads.
 */
public final class ApplyFilterListener implements View.OnClickListener {
    public final MaterialCheckBox[] boxes;
    public final ArrayList<HashMap<String, String>> items;
    public final ArrayList<HashMap<String, String>> returnItems;

    public ApplyFilterListener(MaterialCheckBox actionRequired, MaterialCheckBox waiting, MaterialCheckBox pending, MaterialCheckBox running,
                               MaterialCheckBox cancelled, MaterialCheckBox expired, MaterialCheckBox yetToStart,
                               ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> returnItems) {
        // The boxes are packed into an array in parameter order so onClick can untick all seven in
        // one loop; a null box would throw there.
        this.boxes = new MaterialCheckBox[]{actionRequired, waiting, pending, running, cancelled, expired, yetToStart};
        this.items = items;
        this.returnItems = returnItems;
    }

    @Override
    public final void onClick(View view) {
        for (MaterialCheckBox box : boxes) {
            box.setChecked(false);
        }
        // clear() empties the list objects passed in, so any code keeping the same references sees
        // the reset before Apply reads them.
        items.clear();
        returnItems.clear();
    }
}
