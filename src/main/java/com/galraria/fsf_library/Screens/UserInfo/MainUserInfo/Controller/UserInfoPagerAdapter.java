package com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * fragments and titles are kept parallel: addFragment appends to both, so index i in one
	 * matches index i in the other.
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	private final List<String> titles = new ArrayList<>();

	UserInfoPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	// To Add Fragments
	public void addFragment(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}

	// To set Fragments Titles
	@Override
	public CharSequence getPageTitle(int position) {
		// Throws for a position that was never added, like getItem(int).
		return titles.get(position);
	}

	// To get each Fragment in the Array
	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
