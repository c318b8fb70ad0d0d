/*
 * Maps only info with its driver list; unlike the sibling replies it has no return block field.
 */
package com.solranor.fsfbase.beans.SchoolBus;

import java.util.ArrayList;

/**
 * Gson-mapped reply of getAvailableDrivers: the drivers a student can be linked to.
 */
public class GetAvailableDrivers {

    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private ArrayList<DriverBeans> drivers;

        public ArrayList<DriverBeans> getDrivers() {
            return drivers;
        }
    }
}
