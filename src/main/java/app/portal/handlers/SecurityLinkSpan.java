/*
 * A clickable text span that opens the account security page in a custom tab from the security
 * info screen.
 */
package app.portal.handlers;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.welnolia.portal.activity.SecurityInfoActivity;

import app.ui.common.UiHelper;

public class SecurityLinkSpan extends ClickableSpan {
	private final SecurityInfoActivity activity;

	public SecurityLinkSpan(SecurityInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(@NonNull View widget) {
		// Redraws the tapped view before the tab opens.
		widget.invalidate();
		new UiHelper(activity).openCustomTab(activity, "https://accounts.example/security");
	}
}
