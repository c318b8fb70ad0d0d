/*
 * Builds the full-screen tutorial. setup inflates the screen and stores the page names statically,
 * then wires a ViewPager to a FragmentPagerAdapter and links a CircleIndicator and the prev/next
 * buttons to listeners supplied by the caller. Each page fragment builds itself by looking up
 * resources named after its page through ImageFileSaver.getResourceId, so every page name must
 * have a matching drawable and strings. setCurrentPage and updateButtons use views that setup
 * assigns, so they must only be called after setup.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import app.banner.util.ImageFileSaver;
import app.core.AnimatorRes;
import app.core.ColorRes;
import app.core.DrawableRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

/**
 * Controller for Tutorial screen
 */
public class TutorialPresenter {

    /**
     * Null until setup runs; every other method dereferences it or the buttons.
     */
    private ViewPager pager;
    private Button prevButton;
    private Button nextButton;

    /**
     * Supplies the content view, window, fragment manager, and strings; it must outlive the pager.
     */
    private final AppCompatActivity activity;

    /**
     * Static so that page fragments can read the page names. Each call to setup replaces the list
     * for every fragment.
     */
    private static ArrayList<String> tutorialPages;

    public TutorialPresenter(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Animates the move; ViewPager clamps a position beyond the page count to the last page.
     */
    public void setCurrentPage(int p){
        pager.setCurrentItem(p, true);
    }

    public void setup(ArrayList<String> pages, View.OnClickListener buttonListener, ViewPager.OnPageChangeListener pageChangeListener, boolean useAltAppName, int app_code) {
        // Must come first, because every findViewById below searches this layout.
        activity.setContentView(LayoutRes.screen_tutorial);

        // Set before the adapter is attached, because fragments created during setAdapter read
        // this list in onCreateView.
        tutorialPages = pages;

        // Hides the status and navigation bars while the layout flags keep the content laid out as
        // if they were present.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        pager = (ViewPager) activity.findViewById(ViewIds.pager);
        // Registers the page change listener passed in by the caller, who is expected to call
        // updateButtons on page changes.
        pager.addOnPageChangeListener(pageChangeListener);
        // The adapter keeps its own reference to the same list object that was stored in the
        // static field, so both see later changes to it.
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(activity.getSupportFragmentManager(), pages, useAltAppName, app_code);
        pager.setAdapter(adapter);

        CircleIndicator indicator = (CircleIndicator) activity.findViewById(ViewIds.indicator);
        // The -1 values are passed as the first three indicator settings.
        indicator.initialize(new me.relex.circleindicator.Config.Builder().width(-1).height(-1).margin(-1).animator(AnimatorRes.scale_with_alpha).animatorReverse(AnimatorRes.scale_with_alpha).drawable(DrawableRes.circleindicator_select).drawableUnselected(DrawableRes.circleindicator_unselect).build());
        // Must follow setAdapter so the indicator can read the page count.
        indicator.setViewPager(pager);

        prevButton = (Button) activity.findViewById(ViewIds.bt_prev);
        // Both buttons share one listener, which must tell them apart by the clicked view.
        prevButton.setOnClickListener(buttonListener);

        nextButton = (Button) activity.findViewById(ViewIds.bt_next);
        nextButton.setOnClickListener(buttonListener);
    }



    /**
     * Updates the buttons when user swipe a page
     *
     * @param position position
     */
    public void updateButtons(int position){
        // Page 0 hides the back button but keeps its space, and page 1 shows both buttons. Any
        // later page shows OK as the next button's label, which suits a three-page tutorial.
        if(position == 0){
            prevButton.setVisibility(View.INVISIBLE);
            // The label is set even while the button is hidden, so it is already right when a
            // later page shows it.
            prevButton.setText(activity.getString(StringResources.tutorial_back_button));
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(activity.getString(StringResources.tutorial_next_button));
        }else if(position == 1){
            prevButton.setVisibility(View.VISIBLE);
            prevButton.setText(activity.getString(StringResources.tutorial_back_button));
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(activity.getString(StringResources.tutorial_next_button));
        }else{
            prevButton.setVisibility(View.VISIBLE);
            prevButton.setText(activity.getString(StringResources.tutorial_back_button));
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(activity.getString(StringResources.bt_OK));
        }
    }

    /**
     * Tutorial Pager Adapter
     */
    static class TutorialPagerAdapter extends FragmentPagerAdapter {

        /**
         * Passed unchanged to every fragment through newInstance.
         */
        private boolean useAltAppName;
        private int app_code;
        /**
         * Raw type, so element types are not checked; only size() is used here.
         */
        private final ArrayList pages;

        TutorialPagerAdapter(FragmentManager fm, ArrayList<String> pages, boolean useAltAppName, int app_code) {
            super(fm);
            this.useAltAppName = useAltAppName;
            this.app_code = app_code;
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // The page count comes from the list given to setup; fragments look up page names in
            // the static tutorialPages.
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // ViewPager asks only for positions 0 to getCount()-1, and FragmentPagerAdapter calls
            // this only for pages it has not created already.
            return TutorialPageFragment.newInstance(position, useAltAppName, app_code);
        }
    }

    /**
     * Tutorial Page Fragment
     */
    public static class TutorialPageFragment extends Fragment {

        /**
         * These keep their defaults of false and 0 unless configure runs.
         */
        private boolean useAltAppName;
        private int app_code;

        private ImageView image;
        private TextView title;
        private TextView description;


        /**
         * These values live only in fields, not in the arguments bundle, so a fragment the system
         * recreates falls back to false and 0.
         */
        public void configure(boolean useAltAppName, int app_code) {
            this.useAltAppName = useAltAppName;
            this.app_code = app_code;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Passing false for attachToRoot lets the pager attach the view itself.
            View view = inflater.inflate(LayoutRes.screen_tutorial_swipe, container, false);
            // Saved view state is disabled so pages recreated by the pager are rebuilt from
            // resources.
            view.setSaveEnabled(false);

            // Page 0 is used when the fragment has no arguments.
            int page = 0;
            // Only the position is read from the bundle; the other settings come from fields.
            Bundle args = getArguments();
            if (args != null) {
                page = args.getInt("position");
            }

            // Searched in this page's view, not the activity's, because each page has its own
            // copies of these views.
            image = (ImageView) view.findViewById(ViewIds.iv_image);
            title = (TextView) view.findViewById(ViewIds.title_tutorial);
            description = (TextView) view.findViewById(ViewIds.descr_tutorial);

            // App code 4 uses its own set of title and message resources
            String prefix = "";
            // Resource names become, for example, "tutorial_edugo_title_<page>" instead of
            // "tutorial_title_<page>".
            if(app_code == 4){
                prefix = "edugo_";
            }

            // The color's alpha is masked off and the rest compared as hex, so only pure white
            // leaves the title's default color unchanged. Integer.toHexString drops leading zeros,
            // so black gives "#0" and is still applied.
            if(getActivity() != null && !("#" + Integer.toHexString(ContextCompat.getColor(getActivity(), ColorRes.ColorTutorialFooter) & 0x00ffffff)).equalsIgnoreCase("#FFFFFF")){
                // For example, 0xFF00FF00 masks to 0x00FF00, which gives "#ff00" and so is
                // applied, while 0xFFFFFFFF gives "#ffffff" and is skipped.
                title.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.ColorTutorialFooter));
            }

            // Without a page list the fragment shows the layout with no image or text.
            if (tutorialPages != null) {

                // Each page needs a matching drawable and title and message strings whose names
                // end in the page's name.
                int image_res = ImageFileSaver.getResourceId("tutorial_" + tutorialPages.get(page), DrawableRes.class);
                // The position from the arguments indexes the static list, so the list needs at
                // least position+1 entries; a page named "welcome" looks for
                // DrawableRes.tutorial_welcome.
                image.setImageDrawable(getResources().getDrawable(image_res));

                // Titles and messages are looked up in StringResources with the same reflection
                // call and the same page name as the image.
                int titleRes = ImageFileSaver.getResourceId("tutorial_"+prefix+"title_" + tutorialPages.get(page), StringResources.class);
                String title_Str = getResources().getString(titleRes);
                if (useAltAppName) {
                    // The replacement works only on titles that contain this exact text.
                    title_Str = title_Str.replace("Acme Kids", "Bright Rides");
                }
                // Only the text changes, so the colour chosen above is kept.
                title.setText(title_Str);

                int descrRes = ImageFileSaver.getResourceId("tutorial_"+prefix+"message_" + tutorialPages.get(page), StringResources.class);
                String descr_str = getResources().getString(descrRes);

                description.setText(descr_str);
            }

            return view;
        }

        /**
         * Used by the adapter's getItem; the page index ends up in the bundle and the other two
         * values in fields.
         */
        static TutorialPageFragment newInstance(int page, boolean useAltAppName, int app_code) {
            TutorialPageFragment pageFragment = new TutorialPageFragment();
            Bundle args = new Bundle();
            // The position goes in the arguments bundle so it survives recreation, unlike the
            // values passed to configure.
            args.putInt("position", page);
            pageFragment.setArguments(args);
            pageFragment.configure(useAltAppName, app_code);
            return pageFragment;
        }
    }
}
