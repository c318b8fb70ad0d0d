/*
 * Handles the positive button of the missing-phone dialog by starting MainUserInfoActivity with
 * the boolean extra isChangePhone set to true, using the owning StudentStopsController as launch
 * context; the which value is ignored.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.content.DialogInterface;
import android.content.Intent;

import com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller.MainUserInfoActivity;

class ChangePhoneDialogListener implements DialogInterface.OnClickListener {

final StudentStopsController controller;

        ChangePhoneDialogListener(StudentStopsController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(controller, MainUserInfoActivity.class);
            intent.putExtra("isChangePhone", true);
            controller.startActivity(intent);
            }
        }
