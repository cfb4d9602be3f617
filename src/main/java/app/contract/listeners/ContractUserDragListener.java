/*
 * Starts dragging a signer box when it is touched on the add-user contract screen. On a press, it
 * picks the activity's user box whose view id matches the touched view and starts a platform drag
 * with that view as both shadow and local state. It then hides the username action view and the
 * user list, fills in the dragged user's name and the current PDF page, and rewires three click
 * listeners. Finally it posts a FirstTimeChecker to run 200 ms later. Every other touch action is
 * returned as unhandled.
 */
package app.contract.listeners;

import android.content.ClipData;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import java.util.Objects;

public final class ContractUserDragListener implements View.OnTouchListener {
    public final ContractAddUserActivity activity;

    public ContractUserDragListener(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Objects.requireNonNull(activity);
        int action = event.getAction();
        // Action 0 is MotionEvent.ACTION_DOWN. Only a press starts a drag, and returning true
        // consumes it.
        if (action == 0) {
            // Defaults to the first box, so userBoxes must be non-empty. If no id matches, the
            // first box is dragged; if several match, the last one wins.
            activity.draggedView = activity.userBoxes.get(0).view;
            for(int i= 0;i< activity.userBoxes.size();i++){
                if (v.getId() == (activity.userBoxes.get(i).view).getId()) {
                    activity.draggedView = activity.userBoxes.get(i).view;
                }
            }

            // The clip has an empty label and empty text. The dragged view itself is passed to
            // startDrag as local state for the drop target.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(activity.draggedView);
            activity.draggedView.startDrag(data, shadowBuilder, activity.draggedView, 0);
            activity.sessionManager.hideViewThenRun(activity.usernameClickActionView,10,
                    R.anim.slide_up_dialog);
            activity.toggleUserList(false);
            for(int i= 0;i< activity.userBoxes.size();i++){
                if (activity.draggedView.getId() == (activity.userBoxes.get(i).view).getId()) {
                    activity.mUsernameText.setText(activity.userBoxes.get(i).userName);
                    // getCurrentPage is zero-based and the label shows one more. Both branches
                    // compute the same value, so page 0 shows "1" and page 4 shows "5".
                    int pageCount;
                    if(activity.pdfView.getCurrentPage()==0){
                        pageCount = activity.pdfView.getCurrentPage()+1;
                    }else {
                        pageCount = activity.pdfView.getCurrentPage()+1;
                    }
                    activity.mPageNumText.setText(String.valueOf(pageCount));
                    break;
                }
            }
            activity.deleteUserText.setOnClickListener(new RemoveSignatureClickListener(activity));
            activity.hideImg.setOnClickListener(new AddUserClickListener(activity));
            activity.mPageNumText.setOnClickListener(new PageNumberDialogClickListener(activity));
            // new Handler() binds to the current thread's looper, which is the UI thread for a
            // touch callback.
            Handler handler = new Handler();
            handler.postDelayed(new FirstTimeChecker(activity), 200);
            return true;
        }
        return false;
    }
}
