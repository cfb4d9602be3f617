/*
 * A full-screen intro pager that blocks screenshots and tracks its shown page in currentPage next
 * to the ViewPager. onCreate shows a progress dialog, then asks ApiClient for the profile view
 * using the saved portal token. The reply goes to an IntroStepperResponseCallback built with this
 * activity. The next, back and skip buttons all move through the pages by changing currentPage and
 * then calling setCurrentItem.
 */
package com.welnolia.banjiapp.ui.dashboard.introScreen;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welnolia.banjiapp.R;

import androidx.fragment.app.FragmentStatePagerAdapter;
import app.network.ApiClient;

import app.intro.steps.IntroStepperResponseCallback;
import app.files.dialog.ProgressDialogHelper;
import app.helpers2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class IntroStepperActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView nextButton, backButton;
    public TextView skipButton;
    public ViewPager viewPager;
    public FragmentStatePagerAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page on screen, changed only by the button handlers below and then passed to
     * setCurrentItem.
     */
    public int currentPage = 0;
    public AppUtils session;
    public ProgressDialogHelper stepLoader;

    /**
     * Finishes the activity from the last page, whose index is fragments.size() - 1; otherwise it
     * steps forward one page. With 3 fragments, a click on page 2 finishes and a click on page 1
     * moves to page 2.
     */
    public void goToNextPage() {
        if (currentPage == fragments.size() - 1) {
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            currentPage++;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    @Override
    public void onClick(final View v) {
        if (nextButton.getId() == v.getId()) {
            goToNextPage();
        } else if (backButton.getId() == v.getId()) {
            // On the first page, back does nothing, so the index never goes below 0.
            if (currentPage != 0) {
                currentPage = currentPage - 1;
                viewPager.setCurrentItem(currentPage, true);
            }
        } else if (skipButton.getId() == v.getId()) {
            // Skip clicks the next button, so it moves forward one page, or finishes on the last
            // page, exactly as next does.
            nextButton.performClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro_stepper);

        getSupportActionBar().hide();
        session = new AppUtils(this);
        stepLoader = new ProgressDialogHelper(this, session);
        // The loader is shown before the request is sent, so it is already visible when the
        // callback runs.
        stepLoader.show();

        ApiClient.getApiService()
                .getProfileView(session.getPortalToken())
                .enqueue(new IntroStepperResponseCallback(this));
    }


}
