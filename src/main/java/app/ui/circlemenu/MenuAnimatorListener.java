package app.ui.circlemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welnolia.banjiapp.views.CircleMenuView.CircleMenuView;

import app.ui.listeners2.CircleMenuItemHandler;

public class MenuAnimatorListener extends AnimatorListenerAdapter {
    public final CircleMenuView menuView;

    public MenuAnimatorListener(final CircleMenuView menuView) {
        super();
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if( menuView.eventListener != null ) {
            // The cast requires eventListener to be a CircleMenuItemHandler; any other type throws
            // ClassCastException.
            CircleMenuItemHandler handler = (CircleMenuItemHandler) menuView.eventListener;
            // the handler only reacts once the menu has finished opening
            if (!menuView.expanded)
                handler.fragment.onMenuOpened();
        }
        // This flip comes after the check, so inside the check expanded still holds the old state,
        // and false there means the menu just opened.
        menuView.expanded = !menuView.expanded;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // the menu handler has no work when an animation starts
    }
}
