/*
 * Records the gender picked in the owning dialog's radio group by storing the checked button's
 * label text in owner.gender.
 */
package app.security.account;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welnolia.banjiapp.R;

import java.util.Objects;

public final class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ProfileFieldUpdateDialog owner;


    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        Objects.requireNonNull(owner);
        RadioButton selectedRadio;
        if (selectedId == R.id.maleRadio) {
            selectedRadio = owner.maleRadio;
        } else if (selectedId == R.id.femaleRadio) {
            selectedRadio = owner.femaleRadio;
        } else {
            // Any other id, such as -1 when the group is cleared, leaves owner.gender unchanged.
            if (selectedId != R.id.otherRadio) {

                return;
            }

            selectedRadio = owner.otherRadio;
        }

        // The stored value is the button's displayed text, so it follows whatever the layout
        // labels say.
        String selectedGender = selectedRadio.getText().toString();
        owner.gender = selectedGender;
    }

    public GenderRadioListener(ProfileFieldUpdateDialog owner) {
        this.owner = owner;
    }
}
