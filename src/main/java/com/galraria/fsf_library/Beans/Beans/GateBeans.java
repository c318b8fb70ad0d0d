/*
 * A gate's id and name, filled by Gson with no setters; Serializable so it can be placed in a
 * Bundle.
 */
package com.galraria.fsf_library.Beans.Beans;

import java.io.Serializable;

/**
 * A gate of a waiting area, where a called child is brought out.
 */
public class GateBeans implements Serializable {

    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
