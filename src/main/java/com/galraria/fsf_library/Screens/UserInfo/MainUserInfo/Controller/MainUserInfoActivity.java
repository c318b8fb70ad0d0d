/*
 * Hosts the user info screen. It sets up the toolbar with an empty title and an Up button that
 * closes the activity. It then builds a UserInfoFragment flagged from the showVehicles and
 * selectVehicles extras, and places it in frame_container after a short delay.
 */
package com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.core.LayoutRes;
import app.core.ViewIds;

public class MainUserInfoActivity extends AppCompatActivity {

	Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_main);

		Toolbar toolbar = findViewById(ViewIds.toolbar);
		setSupportActionBar(toolbar);

		// Get a support ActionBar corresponding to this toolbar
		ActionBar ab = getSupportActionBar();

		if (ab != null) {
			ab.setTitle("");
			// Enable the Up button
			ab.setDisplayHomeAsUpEnabled(true);
		}

		Intent i = getIntent();

		final UserInfoFragment uif = UserInfoFragment.newInstance();

		// Flags are set before the fragment is added, because the fragment reads them when its
		// view is created.
		if(i.getBooleanExtra("showVehicles", false))
			uif.markShowVehicles();

		if(i.getBooleanExtra("selectVehicles", false))
			uif.markSelectVehicles();

		showFragment(uif);
	}

	private void showFragment(Fragment fragment) {
		this.currentFragment = fragment;
		// ShowFragmentTask places the fragment 300 ms later on this thread's looper, reading
		// currentFragment when it runs.
		new Handler().postDelayed(
			new ShowFragmentTask(this), 300
		);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.frame_container);
		// Results are forwarded to the fragment in frame_container, which may be absent during the
		// first 300 ms.
		if (fragment != null)
			fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
