/*
 * Scroll handler for the school list that reads ChooseSchool's layout manager, progress bar and
 * search field, and asks the presenter for more schools using the current query text.
 */
package com.solranor.fsfbase.View;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of schools when the list is scrolled to its end.
 */
class SchoolScrollListener extends RecyclerView.OnScrollListener {
    final ChooseSchool school;

    SchoolScrollListener(ChooseSchool school) { this.school = school; }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleCount = school.layoutManager.getChildCount();
        int totalCount = school.layoutManager.getItemCount();
        int firstVisible = school.layoutManager.findFirstVisibleItemPosition();
        // Loads more only when the last item is on screen, a first position exists
        // (findFirstVisibleItemPosition gives -1 for an empty list), the loaded items reach
        // getSchoolCount and isLoading is true; e.g. 5 visible from position 15 with 20 items and
        // a count of 20 triggers a load.
        if (visibleCount + firstVisible >= totalCount && firstVisible >= 0
                && totalCount >= school.presenter.getSchoolCount()
                && school.presenter.isLoading()) {
            school.progressBar.setVisibility(View.VISIBLE);
            String query = school.schoolCodeField.getText().toString();
            school.presenter.filterSchools(query);
        }
    }
}
