package app.security.account;

/**
 * Completion listener that ignores the owner it is given.
 */
public class EmptyCompleteListener implements ProfileFieldUpdateDialog.UpdateCompleteListener{
    // Nothing to do when the follow-up dialog completes.
    @Override
    public void onComplete() {
    }

    public EmptyCompleteListener(ProfileFieldUpdateDialog owner) {
    }


}
