/*
 * A child as Gson reads it for the child's-app page, plus two flags set only by the screen. The
 * nested Device holds the registration status the page shows.
 */
package com.galraria.fsf_library.Beans.Beans.StudentApp;

/**
 * A child on the child's-app page and the device that receives the child's notifications.
 * loading and editing are the row's state on screen only.
 */
public class StudentNotificationBeans {

    private String id;
    private String name;
    private String photo;
    /**
     * Null when the reply has no device object.
     */
    private Device device;
    /**
     * Transient fields are skipped by Gson, so every new parse starts both flags at false.
     */
    private transient boolean loading;
    private transient boolean editing;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public Device getDevice() {
        return device;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * status: 0 no device, 1 link sent and waiting for the device, 2 device registered.
     */
    public static class Device {
        /**
         * A reply that leaves out status gives 0, which means no device.
         */
        private int status;
        private String device_info;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDevice_info() {
            return device_info;
        }

        public void setDevice_info(String device_info) {
            this.device_info = device_info;
        }
    }
}
