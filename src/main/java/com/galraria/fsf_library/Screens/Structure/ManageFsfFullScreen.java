/*
 * Host activity for one of two fragments. It only picks the fragment and hands it the student
 * position; the fragment does the rest.
 */
package com.galraria.fsf_library.Screens.Structure;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.client.core.feature.notice.ui.NoticeRecordFragment;
import app.core.LayoutRes;
import app.core.ViewIds;
import app.guardian.list.adapter.GuardianListFragment;

/**
 * Shows one page for the student at extra "studentPosition" on a screen of its own: "showScreen" 1
 * is the pickup history, 2 the guardians. The toolbar shows only when "showActionBar" is true.
 */
public class ManageFsfFullScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.screen_full_container);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        // A missing extra counts as true, so the toolbar shows unless the caller turns it off.
        if (getIntent().getBooleanExtra("showActionBar", true)) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Empty title, leaving only the up arrow that onOptionsItemSelected answers.
                getSupportActionBar().setTitle("");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } else {
            // Hidden and never set as the action bar, so no up arrow appears.
            toolbar.setVisibility(View.GONE);
        }

        int studentPosition = getIntent().getIntExtra("studentPosition", 0);
        Fragment fragment;
        // The default 2, and any value other than 1 (e.g. 0 or 3), gives the guardians list.
        if (getIntent().getIntExtra("showScreen", 2) == 1) {
            NoticeRecordFragment records = NoticeRecordFragment.newInstance();
            // The position is given by a setter after newInstance, not through fragment arguments.
            records.setPosition(studentPosition);
            fragment = records;
        } else {
            GuardianListFragment guardians = GuardianListFragment.newInstance();
            guardians.setStudentPosition(studentPosition);
            fragment = guardians;
        }
        // Replaced on every creation too, because the fragments keep the position only in memory.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.frame_container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
