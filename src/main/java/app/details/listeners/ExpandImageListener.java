/*
 * Supplies one shared, stateless listener instance that receives contract user events as action
 * name strings.
 */
package app.details.listeners;

import app.intro.view.ContractUserEventListener;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class ExpandImageListener implements ContractUserEventListener {
    public static final ExpandImageListener INSTANCE = new ExpandImageListener();

    /**
     * The action must be non-null, because equalsIgnoreCase is called on it.
     */
    @Override
    public final void onUserEvent(String action) {
        action.equalsIgnoreCase("expandImageView");
    }
}
