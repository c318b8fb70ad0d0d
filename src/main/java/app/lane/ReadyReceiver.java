package app.lane;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Marks the students changed when the broadcast arrives; the intent contents are ignored.
 */
class ReadyReceiver extends BroadcastReceiver {
        final LaneFragment screen;

        ReadyReceiver(LaneFragment s) {
            screen = s;
        }

        @Override
        public void onReceive(Context c, Intent i) { screen.studentsChanged = true; }
}
