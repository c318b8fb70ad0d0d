/*
 * Builds a DriverBeans object from the six registration values. The constructor ignores its
 * Activity. createDriver hands each argument unchanged to the matching setter, so no trimming or
 * validation happens here.
 */
package com.solranor.fsfbase.schoolbus.driver;

import android.app.Activity;

import com.solranor.fsfbase.beans.SchoolBus.DriverBeans;

public class DriverBeansFactory {

    public DriverBeansFactory(Activity activity) {

    }

    public DriverBeans createDriver(String name, String phone, String email, String carm, String carc, String carp) {
        DriverBeans driver = new DriverBeans();
        driver.setName(name);
        driver.setPhone(phone);
        driver.setEmail(email);
        driver.setCarModel(carm);
        driver.setCarColor(carc);
        driver.setCarPlate(carp);
        return driver;
    }
}
