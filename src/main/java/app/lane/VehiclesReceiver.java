package app.lane;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.banner.core.AppState;

import com.galraria.fsf_library.Beans.Beans.UserBeans;

/**
 * Reloads the user's vehicles on broadcast and hands them to the screen, keeping
 * screen.vehicle in step.
 */
class VehiclesReceiver extends BroadcastReceiver {
        final LaneFragment screen;

        VehiclesReceiver(LaneFragment s) {
            screen = s;
        }

        @Override
        public void onReceive(Context c, Intent i) {
            UserBeans u = AppState.getInstance().getOrLoadUserBeans(screen.activity.getApplicationContext());
            screen.vehicle = u.getVehiclesParent();
            screen.screen.showVehicle(screen.vehicle);
        }
    }
