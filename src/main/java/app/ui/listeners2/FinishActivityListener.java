package app.ui.listeners2;

import android.content.DialogInterface;

public final class FinishActivityListener implements android.content.DialogInterface.OnClickListener {
    public final MyFolderFragment fragment;

    public FinishActivityListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the position
     *               of the item clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Ends the whole hosting activity, not just the dialog; "which" is ignored.
        fragment.getActivity().finish();
    }
}
