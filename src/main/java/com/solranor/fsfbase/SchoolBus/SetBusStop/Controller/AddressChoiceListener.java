/*
 * Handles a pick in the address dialog from SetBusStopController.showAddressResults, whose items
 * are the geocoded addresses plus one trailing "other address" entry. An index equal to the list
 * size means that entry and only shows a hint; any other index stores, displays and marks that
 * address.
 */
package com.solranor.fsfbase.SchoolBus.SetBusStop.Controller;

import android.content.DialogInterface;
import android.location.Address;

import com.solranor.fsfmaplebearcampogrande.R;

class AddressChoiceListener implements DialogInterface.OnClickListener {

    final SetBusStopController controller;

    AddressChoiceListener(SetBusStopController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == controller.addresses.size()) {
            controller.mapView.showSnackbar(controller.getString(R.string.schoolbus_alertTitle_otherAddressMoreInfo));
        } else {
            Address address = controller.addresses.get(which);
            controller.currentAddress = address.getAddressLine(0);
            controller.mapView.setAddressText(address.getAddressLine(0));
            controller.markLocation(address.getAddressLine(0), address.getLatitude(), address.getLongitude());
        }
    }
}
