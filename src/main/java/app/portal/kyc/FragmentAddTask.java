/*
 * A runnable that replaces the KYC activity's fragment container with the given fragment using
 * slide animations, so the switch can be posted and run later.
 */
package app.portal.kyc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.kyc.KYCActivity;

public class FragmentAddTask implements Runnable {
	private final KYCActivity activity;
	private final Fragment fragment;

	public FragmentAddTask(KYCActivity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override public void run() {
		FragmentManager manager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The four animations are enter, exit, and the pair used when popping back; this
		// transaction is not added to the back stack.
		transaction.setCustomAnimations(R.anim.slide_from_right,R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
		transaction.replace(R.id.fragmentcontainer, fragment);
		// commit is applied asynchronously, and it throws if the activity has already saved its
		// state.
		transaction.commit();
	}
}
