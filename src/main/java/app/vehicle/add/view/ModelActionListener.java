/*
 * Handles editor actions on the model field: on the keyboard's Next action it marks the plate
 * field focusable, and returning false leaves the default Next handling in place.
 */
package app.vehicle.add.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ModelActionListener implements TextView.OnEditorActionListener {

    final AddVehicleView view;

    ModelActionListener(final AddVehicleView view) {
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
