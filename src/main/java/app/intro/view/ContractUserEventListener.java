package app.intro.view;

/**
 * Told the usage id of an IntroView when the user closes it.
 */
public interface ContractUserEventListener {
    void onUserEvent(String usageId);
}
