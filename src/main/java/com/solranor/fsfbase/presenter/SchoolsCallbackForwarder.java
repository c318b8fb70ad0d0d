/*
 * Callback that SchoolListPresenter registers on its SchoolSearcher. It maps the searcher's
 * onSchoolsLoaded to the listener's onSchoolsRefreshed and onMoreSchoolsLoaded to onSchoolsLoaded,
 * so the method names on the two sides do not match.
 */
package com.solranor.fsfbase.presenter;

import com.solranor.fsfbase.beans.SchoolsBeans;
import com.solranor.fsfbase.connection.SchoolSearcher;

import java.util.ArrayList;

/**
 * Forwards search results from {@link SchoolSearcher} to the presenter's listener.
 */
class SchoolsCallbackForwarder implements SchoolSearcher.SchoolSearchCallback {
    final SchoolListPresenter presenter;

    SchoolsCallbackForwarder(SchoolListPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onError(String errorMsg, int errorCode) {
        // Errors and refreshed results are dropped when no listener has been set.
        if (presenter.listener != null) {
            presenter.listener.onLoadError(errorMsg, errorCode);
        }
    }

    @Override
    public void onMoreSchoolsLoaded(ArrayList<SchoolsBeans> schools) {
        // The listener is called here without a null check, so it must be set before further pages
        // are loaded.
        presenter.listener.onSchoolsLoaded(schools);
    }

    @Override
    public void onSchoolsLoaded(ArrayList<SchoolsBeans> schools) {
        if (presenter.listener != null) {
            presenter.listener.onSchoolsRefreshed(schools);
        }
    }
}
