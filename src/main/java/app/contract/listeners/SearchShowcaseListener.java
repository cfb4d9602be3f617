package app.contract.listeners;

import android.app.Dialog;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import app.network.ApiClient;

/**
 * Builds an intro view over searchIcon inside the dialog, only when the id is "search" in any
 * letter case. Other ids do nothing.
 */
public final class SearchShowcaseListener implements m.e.a.l.f.b.e {
    public final ContractAddUserActivity activity;
    public final Dialog dialog;

    public SearchShowcaseListener(final ContractAddUserActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(String o) {
        ContractAddUserActivity activityInstance = this.activity;
        Dialog dialogInstance = this.dialog;
        // This style is applied to the view and also chosen for the shape object below.
        final m.e.a.l.f.d.f_2 style = m.e.a.l.f.d.f_2.CIRCLE;


        if (o.equalsIgnoreCase("search")) {
            m.e.a.l.f.f.n_2 introView = new m.e.a.l.f.f.n_2(dialogInstance.getContext());
            introView.j2 = true;
            introView.l2 = true;
            m.e.a.l.f.f.n_2.e(introView, m.e.a.l.f.d.c.CENTER);
            m.e.a.l.f.f.n_2.d(introView, m.e.a.l.f.d.b.MINIMUM);
            m.e.a.l.f.f.n_2.b(introView, 200);
            introView.d = true;
            m.e.a.l.f.f.n_2.t(introView, true);
            m.e.a.l.f.f.n_2.g(introView, activityInstance.getResources().getColor(R.color.white));
            m.e.a.l.f.f.n_2.a(introView, activityInstance.getResources().getColor(R.color.material_showcase_text_secondary));
            String content = ApiClient.getStrings(activityInstance.sessionManager).getShowcaseText();
            introView.h2 = true;
            m.e.a.l.f.f.n_2.i(introView, content);
            m.e.a.l.f.f.n_2.c(introView, style);
            m.e.a.l.f.f.n_2.f(introView, new m.e.a.l.f.e.b(activityInstance.searchIcon));
            m.e.a.l.f.f.n_2.w(introView, false);
            m.e.a.l.f.f.n_2.j(introView, "searchClick");
            // The click listener receives the same id that triggered this view.
            m.e.a.l.f.f.n_2.u(introView, new SearchClickListener(o));
            // The first shape type is used only when the view's s2 equals the style chosen above.
            m.e.a.l.f.f.n_2.v(introView,
                    introView.s2 == style ? new m.e.a.l.f.d.a(introView.q, introView.g, introView.p, introView.k1)
                    : new m.e.a.l.f.d.d(introView.q, introView.g, introView.p, introView.k1));
            // Called last, after every setting above has been applied to the view.
            m.e.a.l.f.f.n_2.x(introView, dialogInstance);

        }
    }
}
