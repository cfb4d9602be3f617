/*
 * One onboarding page. newInstance puts the page index in the arguments, and onCreate reads it
 * together with a background color. onCreateView then picks one of six layouts by index, and
 * onViewCreated colors the page and sets its title from ApiClient strings.
 */
package app.dashboard.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;
import app.helpers2.AppUtils;

public class OnboardingPageFragment extends Fragment {


    /**
     * Only "page" is stored here. Unless the caller adds "background_color" to the arguments,
     * Bundle.getInt returns 0 for it, which is a fully transparent color.
     */
    public static OnboardingPageFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("page", index);
        OnboardingPageFragment fragment = new OnboardingPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int backgroundColor;

    public int pageIndex;
    public AppUtils prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the string lookups in onViewCreated.
        prefs = new AppUtils(getActivity());

        // getArguments is null when the fragment is built without arguments, and this line then
        // throws NullPointerException.
        backgroundColor = getArguments().getInt("background_color");
        pageIndex = getArguments().getInt("page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Indices outside 0 to 5 keep this first layout.
        int layoutRes = R.layout.fragment_layout_01;
        switch (pageIndex) {
            case 0:
                layoutRes = R.layout.fragment_layout_01;
                break;
            case 1:
                layoutRes = R.layout.fragment_layout_02;
                break;
            case 2:
                layoutRes = R.layout.fragment_layout_03;
                break;
            case 3:
                layoutRes = R.layout.fragment_layout_04;
                break;
            case 4:
                layoutRes = R.layout.fragment_layout_05;
                break;
            case 5:
                // Index 5 maps to layout 07, and no index selects a layout 06.
                layoutRes = R.layout.fragment_layout_07;
                break;
        }

        // attachToRoot is false because the fragment's container adds the returned view itself.
        // The tag lets the page view be found by its index.
        View view = requireActivity().getLayoutInflater().inflate(layoutRes, container, false);
        view.setTag(pageIndex);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every layout picked above needs these four IDs, or findViewById returns null and the
        // call throws.
        view.findViewById(R.id.onboarding_fragment_bg).setBackgroundColor(backgroundColor);

        view.findViewById(R.id.introduction_title_one).setVisibility(View.VISIBLE);
        view.findViewById(R.id.titleLogoOne).setVisibility(View.VISIBLE);
        view.findViewById(R.id.titleLogoTwo).setVisibility(View.VISIBLE);

        // For indices outside 0 to 5, the title keeps the layout's own text.
        if (pageIndex == 0) {
            ((TextView) view.findViewById(R.id.introduction_title_one)).setText(ApiClient.getStrings(prefs).getWelcomeToBanji());
        } else if (pageIndex == 1) {
            ((TextView) view.findViewById(R.id.introduction_title_one)).setText(ApiClient.getStrings(prefs).getLoginOnboarding());
        } else if (pageIndex == 2) {
            ((TextView) view.findViewById(R.id.introduction_title_one)).setText(ApiClient.getStrings(prefs).getDashboardOnboarding());
        } else if (pageIndex == 3) {
            ((TextView) view.findViewById(R.id.introduction_title_one)).setText(ApiClient.getStrings(prefs).getUploadOnboarding());
        } else if (pageIndex == 4) {
            ((TextView) view.findViewById(R.id.introduction_title_one)).setText(ApiClient.getStrings(prefs).getShareOnboarding());
        } else if (pageIndex == 5) {
            ((TextView) view.findViewById(R.id.introduction_title_one)).setText(ApiClient.getStrings(prefs).getContractOnboarding());
        }
    }
}
