/*
 * Row-click handler attached to the student list; it keeps its owner but ignores every click.
 */
package app.studentlist;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final StudentListView owner;

    ItemClickListener(StudentListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item clicks are not handled
    }
}
