/*
 * Clickable span that switches a label between its full and shortened text on the public profile
 * screen. On click it runs the fade-in helper on the tapped view, the counts block and the
 * file/folder container. It then resets the label's text from its tag and passes the label back to
 * the activity's ellipsize helper. The link text and the flag sent to that helper are the opposite
 * of the current branch, so each tap flips the state.
 */
package app.publicprofile.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import app.ui.text.UnderlineClickableSpan;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;
import app.network.ApiClient;

public class ExpandTextClickListener extends UnderlineClickableSpan {

    public final PublicProfileActivity activity;

    /**
     * True selects the expand branch, where the text goes out with limit -1 and the read-less
     * label; false limits it again to 2 lines with the read-more label.
     */
    public final boolean flag;

    public final TextView label;

    public ExpandTextClickListener(PublicProfileActivity activity, boolean showUnderline, boolean flag, TextView label) {
        super(showUnderline);
        this.activity = activity;
        this.flag = flag;
        this.label = label;
    }

    @Override
    public void onClick(final View view) {
        this.activity.preferences.hideViewThenRun(view, 0, R.anim.fadein);

        activity.preferences.hideViewThenRun(activity.findViewById(R.id.countsLayout), 0, R.anim.fadein);

        activity.preferences.hideViewThenRun(activity.findViewById(R.id.fileFolderContainer), 0, R.anim.fadein);
        if (this.flag) {
            ViewGroup.LayoutParams layoutParams = label.getLayoutParams();
            label.setLayoutParams(layoutParams);
            // Before either ellipsize call the text is reset from the label's tag, so the helper
            // starts from the tag's string and not from whatever the label shows now.
            label.setText(label.getTag().toString(), TextView.BufferType.SPANNABLE);
            this.label.invalidate();
            activity.ellipsizeWithLink(this.label, -1, ApiClient.getStrings(activity.preferences).getReadLess(), false);
        } else {
            ViewGroup.LayoutParams layoutParams = label.getLayoutParams();
            label.setLayoutParams(layoutParams);
            label.setText(label.getTag().toString(), TextView.BufferType.SPANNABLE);
            this.label.invalidate();
            activity.ellipsizeWithLink(this.label, 2, ApiClient.getStrings(activity.preferences).getReadMore(), true);
        }
    }

}
