/*
 * Shows the user's personal info and vehicles as two pager pages, index 0 and 1, with tab
 * selection and view work delegated to MainUserInfoController. Choices made through
 * markShowVehicles and markSelectVehicles are applied when the view is created, so they must be
 * called before the fragment is added.
 */
package com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.ViewIds;
import app.ui.userinfo.main.MainUserInfoController;
import app.ui.profile.fragment.PersonalInfoFragment;
import app.vehicle.list.adapter.VehiclesFragment;

public class UserInfoFragment extends Fragment implements View.OnClickListener {

	private boolean showVehiclesOnStart;
	private boolean selectVehiclesOnStart;

	private MainUserInfoController viewHelper;
	private UserInfoPagerAdapter pagerAdapter;

	public static UserInfoFragment newInstance() {

		final UserInfoFragment uif = new UserInfoFragment();


		return uif;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		final ViewPager pager = viewHelper.getPager();

		// Results go only to the page currently shown in the pager. viewHelper and pagerAdapter
		// exist only after the view is created.
		pagerAdapter.getItem(pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		// Clicked view ids are treated as tab ids.
		viewHelper.selectTab(v.getId(), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		viewHelper = new MainUserInfoController(getActivity());

		return viewHelper.createView(inflater, container, this);
	}

	@Override
	public void onResume() {
		super.onResume();

		viewHelper.destroyBanner();

	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		pagerAdapter = new UserInfoPagerAdapter(getChildFragmentManager());

		pagerAdapter.addFragment(PersonalInfoFragment.newInstance(), "");

		final VehiclesFragment vf = VehiclesFragment.newInstance();

		// The vehicles page is put in result-return mode before it is added to the adapter.
		if(selectVehiclesOnStart)
			vf.setReturnResult();

		pagerAdapter.addFragment(vf, "");

		viewHelper.setAdapter(pagerAdapter);

		// Jumps to the vehicles tab, page 1, when requested at start.
		if(showVehiclesOnStart)
			viewHelper.selectTab(ViewIds.btnVehicles, true);
	}

	public void markShowVehicles() {
		this.showVehiclesOnStart = true;
	}

	public void markSelectVehicles() {
		this.selectVehiclesOnStart = true;
	}
}
