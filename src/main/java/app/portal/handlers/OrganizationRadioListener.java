/*
 * Switches the name field's hint between the organization and name strings as the account-type
 * radio selection changes.
 */
package app.portal.handlers;

import android.widget.RadioGroup;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.WelnoliaAuthActivity;

public final class OrganizationRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final WelnoliaAuthActivity activity;

    public OrganizationRadioListener(WelnoliaAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String hint;
        if (checkedId == R.id.orgRadio) {
            hint = activity.getString(R.string.organization);
            activity.nameLayout.setHint(hint);
        } else {
            // Any other checked id returns with the hint unchanged. This includes -1, which a
            // radio group reports when it is cleared.
            if (checkedId != R.id.indRadio) return;
            hint = activity.getString(R.string.name);
            activity.nameLayout.setHint(hint);
        }
    }
}
