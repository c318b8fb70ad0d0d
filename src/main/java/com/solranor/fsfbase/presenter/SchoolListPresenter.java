/*
 * Connects ChooseSchool to SchoolSearcher. searchSchools restarts a search, filterSchools loads
 * the next page for the same query, and results come back through SchoolsCallbackForwarder to the
 * SchoolsListener set here. The searcher and its callback are wired in the constructor, so results
 * can arrive as soon as any search runs.
 */
package com.solranor.fsfbase.presenter;

import android.view.KeyEvent;

import com.solranor.fsfbase.beans.SchoolsBeans;
import com.solranor.fsfbase.connection.SchoolSearcher;

import java.util.ArrayList;

public class SchoolListPresenter {
    private android.app.Activity activity;
    private SchoolSearcher schoolsRepository;
    private SchoolSearcher.SchoolSearchCallback callback;
    SchoolsListener listener;

    public SchoolListPresenter(android.app.Activity activity) {
        this.activity = activity;
        schoolsRepository = new SchoolSearcher();
        callback = new SchoolsCallbackForwarder(this);
        schoolsRepository.setCallback(callback);
    }

    public interface SchoolsListener {
        void onLoadError(String errorMsg, int errorCode);
        void onSchoolsRefreshed(ArrayList<SchoolsBeans> schools);
        void onSchoolsLoaded(ArrayList<SchoolsBeans> schools);
    }

    public void searchSchools(String query) {
        schoolsRepository.restartSearch(activity, query);
    }

    public void filterSchools(String query) {
        schoolsRepository.loadNextPage(activity, query);
    }

    /**
     * Reports whether the searcher has more pages, not whether a request is running;
     * SchoolScrollListener loads more only while this is true.
     */
    public boolean isLoading() {
        return schoolsRepository.hasMorePages();
    }

    /**
     * Back sets LoginPresenter.pendingLogin before finishing, so the login screen's
     * checkLoginState returns 2 once.
     */
    public void handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            com.solranor.fsfbase.presenter.LoginPresenter.pendingLogin = true;
            activity.finish();
        }
    }

    public void setListener(SchoolsListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the searcher's page size, which SchoolScrollListener compares with the number of
     * loaded items.
     */
    public int getSchoolCount() {
        return schoolsRepository.getPageSize();
    }

    public void selectSchool(android.app.Activity activity, SchoolsBeans schoolsBeans) {
        schoolsRepository.selectSchool(activity, schoolsBeans);
    }
}
