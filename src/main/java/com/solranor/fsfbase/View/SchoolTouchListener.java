/*
 * Item touch listener that never intercepts and ignores every event, so touches reach the list and
 * its rows as though no listener were attached.
 */
package com.solranor.fsfbase.View;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

class SchoolTouchListener implements RecyclerView.OnItemTouchListener {
    final ChooseSchool school;

    SchoolTouchListener(ChooseSchool school) { this.school = school; }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) { return false; }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { }
}
