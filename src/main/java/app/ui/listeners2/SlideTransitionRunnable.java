/*
 * Runnable that applies the slide-from-left and slide-to-right animations as the fragment's
 * activity's pending transition. It has effect only when run right after startActivity or finish.
 */
package app.ui.listeners2;

import com.welnolia.banjiapp.R;

public final class SlideTransitionRunnable implements Runnable {
    public final ArchiveDashboardFragment fragment;

    public SlideTransitionRunnable(ArchiveDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // getActivity returns null when the fragment is detached, and this line then throws.
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
