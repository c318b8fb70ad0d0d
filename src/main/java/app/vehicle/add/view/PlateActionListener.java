/*
 * Handles editor actions on the plate field: on the Next action it marks the plate field itself
 * focusable, and returning false leaves the event to the field's default handling.
 */
package app.vehicle.add.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PlateActionListener implements TextView.OnEditorActionListener {

    final AddVehicleView view;

    PlateActionListener(final AddVehicleView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            view.plateEdit.setFocusable(true);
        }
        return false;
    }
}
