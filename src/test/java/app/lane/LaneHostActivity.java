/*
 * Builds a coordinator layout holding one full-size frame and adds the lane fragment to that frame
 * synchronously. Tests can therefore reach the fragment and its view through lane as soon as setup
 * returns.
 */
package app.lane;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.core.ViewIds;

import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Shows the lane page in an Activity of its own, with the coordinator layout its messages need,
 * until the menu shows it.
 */
public class LaneHostActivity extends AppCompatActivity {

    /**
     * The frame's view id, needed to add the fragment into it.
     */
    static final int CONTAINER = 0x0bad0001;
    LaneFragment lane;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which builds the window and the app-compat views from the
        // theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        CoordinatorLayout coordinator = new CoordinatorLayout(this);
        coordinator.setId(ViewIds.coordinator_layout);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        // -1 is MATCH_PARENT, so the frame fills the coordinator both ways.
        coordinator.addView(container, new CoordinatorLayout.LayoutParams(-1, -1));
        setContentView(coordinator);
        lane = LaneFragment.newInstance();
        // commitNow runs the transaction at once, so lane already has a view when onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().add(CONTAINER, lane).commitNow();
    }
}
