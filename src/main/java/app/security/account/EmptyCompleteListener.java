package app.security.account;

/**
 * Completion listener that ignores the owner it is given.
 */
public class EmptyCompleteListener implements ProfileUpdateDialog2.UpdateCompleteListener{
    // Nothing to do when the follow-up dialog completes.
    @Override
    public void onComplete() {
    }

    public EmptyCompleteListener(ProfileUpdateDialog2 owner) {
    }


}
