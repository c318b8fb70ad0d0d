/*
 * Forwards a tap on a row's action button to the adapter's action listener, with the row position
 * fixed when the view was bound; nothing happens while no listener is set.
 */
package app.studentapp;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final StudentAdapter owner;
    final int position;

    ItemClickListener(StudentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (owner.actionListener != null) {
            owner.actionListener.onActionClick(v, position);
        }

    }
}
