/*
 * Advances a step-by-step guide on the add-user screen. Each guide event carries the tag of the
 * view just shown, and this listener maps that tag to the next view to highlight.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import app.intro.view.ContractUserEventListener;

public final class ContractAddUserViewListener implements ContractUserEventListener {
   public final ContractAddUserActivity activity;

   public ContractAddUserViewListener(ContractAddUserActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onUserEvent(String viewTag) {
      // The add-user button tag, UserView and any unrecognised tag end without a next step.
      if (!viewTag.equalsIgnoreCase("addUserButton")) {
         View targetView;
         boolean finalStep;
         String nextTag;
         // Trace: mTextInputLayout leads to the share button as a non-final step, and
         // deleteUserText leads to the page-number text as the final step.
         if (viewTag.equalsIgnoreCase("mTextInputLayout")) {
            targetView = activity.shareButton;
            finalStep = false;
            nextTag = "shareButton";
         } else {
            if (viewTag.equalsIgnoreCase("UserView")) {
               return;
            }

            boolean isDeleteUserText = viewTag.equalsIgnoreCase("deleteUserText");
            nextTag = "mPageNumText";
            if (!isDeleteUserText) {
               viewTag.equalsIgnoreCase("mPageNumText");
               return;
            }

            targetView = activity.mPageNumText;
            finalStep = true;
         }

         activity.showGuide(targetView, nextTag, finalStep);
      }
   }
}
