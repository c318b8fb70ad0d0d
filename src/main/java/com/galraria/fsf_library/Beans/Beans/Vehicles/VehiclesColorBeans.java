/*
 * A vehicle colour option filled by Gson and Serializable so it can be placed in a Bundle.
 */
package com.galraria.fsf_library.Beans.Beans.Vehicles;

import java.io.Serializable;

/**
 * A colour a vehicle may have; code is a colour string that Color.parseColor reads (#RRGGBB).
 */
public class VehiclesColorBeans implements Serializable {

    private int id;
    private String code;

    public int getId() { return id; }
    public String getCode() { return code; }
}
