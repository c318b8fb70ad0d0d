/*
 * Runs a paged tutorial screen. onCreate picks which tutorial screens to show from intent extras
 * and the session settings in AppState, and hands that list to the presenter. Button clicks and
 * pager swipes then keep currentPage in step with the presenter. Both paths turn the page into a
 * type code (0 for the first page, 2 for the last, 1 for any other), which the presenter uses to
 * set button visibility. Stepping past the last page ends the activity with RESULT_OK.
 */
package com.galraria.fsf_library.Screens.Tutorial.Controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.core.ViewIds;
import app.banner.core.AppState;
import app.tutorial.TutorialPresenter;

import java.util.ArrayList;

public class TutorialController extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Zero-based index of the shown page. navigate lets it reach pageCount, one past the last
	 * page, which is the signal to finish.
	 */
	private int currentPage;
	private int pageCount;
	private final TutorialPresenter presenter = new TutorialPresenter(this);

	/**
	 * Moves one page back or forward and returns the page type. With pageCount 3, next from page 1
	 * gives page 2 and returns 2. Next again gives 3, which equals pageCount, so the activity
	 * finishes instead of updating the presenter. With a single page, page 0 reports type 0,
	 * because that check comes first.
	 */
	private int navigate(boolean isPrev) {

		if (isPrev) {
			if (currentPage > 0) {
				currentPage -= 1;
			}
		} else {
			if (currentPage < pageCount) {
				currentPage += 1;
			}
		}

		if (currentPage == 0) {
			presenter.setCurrentPage(currentPage);
			return 0;
		} else if (currentPage == (pageCount - 1)) {
			presenter.setCurrentPage(currentPage);
			return 2;
		} else if (currentPage == pageCount) {
			this.finishWithResult();
			return 2;
		} else {
			presenter.setCurrentPage(currentPage);
			return 1;
		}
	}

	/**
	 * Calcula o tipo de página para pegar os valores de visibilidade dos botões.
	 * @param position Posição atual na lista de paginação.
	 * @return Tipo de página, para usar no cálculo dos botões.
	 */
	private int getPageType(int position) {
		// Kept in sync here so the next button click steps from the page the user swiped to.
		currentPage = position;
		if (currentPage == 0) {
			return 0;
		} else if (currentPage == (pageCount - 1)) {
			return 2;
		}
		return 1;
	}

	private void finishWithResult() {
		this.setResult(Activity.RESULT_OK);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back key presses stop here and never reach super.onKeyDown. Every other key keeps the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.bt_prev) {
			presenter.updateButtons(navigate(true));
		} else if (v.getId() == ViewIds.bt_next) {
			presenter.updateButtons(navigate(false));
		}
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int position) {
		presenter.updateButtons(getPageType(position));
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();

		// Missing extras default to the call screen, the choose-school variant and customType 0.
		final boolean isCallScreen = intent.getBooleanExtra("isCallTutorial", true);
		final boolean isChooseSchool = intent.getBooleanExtra("isChooseSchool", true);
		final int customType = intent.getIntExtra("customType", 0);
		final boolean isQuickPickupApp = intent.getBooleanExtra("isQuickPickupApp", true);

		final ArrayList<String> screensWithTutorial = new ArrayList<>();

		// Example: customType 0 on the call screen, with emergency, bulletin and auth all set to
		// 1, gives the list 4, 5, 6, 7, 8. Screen 6 also needs the settings customType to be 0.
		if (customType == 4) {
			if (isCallScreen) {
				screensWithTutorial.add("3");
				screensWithTutorial.add("4");

				if (AppState.getInstance().getSessionData().getSettings().getAllowAuth() == 1) {
					screensWithTutorial.add("5");
				}

				if (AppState.getInstance().getSessionData().getSettings().getAllowTempAuth() == 1) {
					screensWithTutorial.add("6");
				}

			} else {
				screensWithTutorial.add("1");
				screensWithTutorial.add("2");
			}
		} else {
			if (isCallScreen) {
				screensWithTutorial.add("4");

				if (AppState.getInstance().getSessionData().getSettings().getAllowEmergency() == 1) {
					screensWithTutorial.add("5");
				}

				if (AppState.getInstance().getSessionData().getSettings().getCustomType() == 0)
					if (AppState.getInstance().getSessionData().getSettings().getAllowSchedule() == 1 || AppState.getInstance().getSessionData().getSettings().getAllowBulletin() == 1) {
						screensWithTutorial.add("6");
					}

				if (AppState.getInstance().getSessionData().getSettings().getAllowAuth() == 1
										|| AppState.getInstance().getSessionData().getSettings().getAllowTempAuth() == 1) {
					screensWithTutorial.add("7");
				}

				if (AppState.getInstance().getSessionData().getSettings().getAllowAuth() == 1)
					screensWithTutorial.add("8");

			} else {

				screensWithTutorial.add("1");

				if (isChooseSchool) {
					screensWithTutorial.add("2");
				} else {
					screensWithTutorial.add("3");
				}

			}
		}

		// Set before setup so navigate and getPageType compare against the final list size.
		pageCount = screensWithTutorial.size();

		presenter.setup(screensWithTutorial, this, this, isQuickPickupApp, customType);

		// Page 0 is shown first, so the buttons start with the first-page type.
		presenter.updateButtons(0);
	}
}
