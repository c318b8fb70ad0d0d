/*
 * Holds one waiting area: its identity, location, gates, geofence values and four DateInfoBeans
 * times, each paired with a derived HH:mm string. It implements PostProcessable, so a Gson read
 * with PostProcessingEnabler registered runs postProcess after every field has been filled, the
 * nested DateInfoBeans included. postProcess then fills the four time-zone strings from those
 * times. Reading the object any other way leaves those strings null or as their setters left them.
 */
package com.galraria.fsf_library.Beans.Beans;

import com.galraria.fsf_library.Beans.PostProcessingEnabler;

import java.io.Serializable;
import java.util.ArrayList;

public class WaitingAreaBeans
        implements Serializable, PostProcessingEnabler.PostProcessable
{
    private String usersID;
    private String id;
    private String name;
    /**
     * The getter hands out this list itself, so a caller's changes affect this object.
     */
    private ArrayList<GateBeans> gates;
    private String latitude;
    private String longitude;
    private int distance;
    private String email;
    /**
     * Each DateInfoBeans field pairs with the String field after it, and that String holds the
     * time converted to HH:mm in the device's default zone.
     */
    private DateInfoBeans startTimeV;
    private String startTimeVTimeZone;
    private DateInfoBeans finishTimeV;
    private String finishTimeVTimeZone;
    private DateInfoBeans startTimeM;
    private String startTimeMTimeZone;
    private DateInfoBeans finishTimeM;
    private String finishTimeMTimeZone;
    /**
     * distanceFence and turnOnFence are plain ints; this class neither checks nor uses their
     * values.
     */
    private int distanceFence;
    private int turnOnFence;
    /**
     * Not touched by postProcess; it changes only through setAdded.
     */
    private boolean isAdded;

    public int getDistance()
    {
        return this.distance;
    }

    public int getDistanceFence()
    {
        return this.distanceFence;
    }

    public String getEmail()
    {
        return this.email;
    }

    public DateInfoBeans getFinishTimeM()
    {
        return this.finishTimeM;
    }

    public String getFinishTimeMTimeZone()
    {
        return this.finishTimeMTimeZone;
    }

    public DateInfoBeans getFinishTimeV()
    {
        return this.finishTimeV;
    }

    public String getFinishTimeVTimeZone()
    {
        return this.finishTimeVTimeZone;
    }

    public ArrayList<GateBeans> getGates()
    {
        return this.gates;
    }

    public String getId()
    {
        return this.id;
    }

    public String getLatitude()
    {
        return this.latitude;
    }

    public String getLongitude()
    {
        return this.longitude;
    }

    public String getName()
    {
        return this.name;
    }

    public DateInfoBeans getStartTimeM()
    {
        return this.startTimeM;
    }

    public String getStartTimeMTimeZone()
    {
        return this.startTimeMTimeZone;
    }

    public DateInfoBeans getStartTimeV()
    {
        return this.startTimeV;
    }

    public String getStartTimeVTimeZone()
    {
        return this.startTimeVTimeZone;
    }

    public int getTurnOnFence()
    {
        return this.turnOnFence;
    }

    public String getUsersID()
    {
        return this.usersID;
    }

    public boolean isAdded()
    {
        return this.isAdded;
    }

    /**
     * All four DateInfoBeans must be non-null, since each is dereferenced directly; a missing one
     * throws NullPointerException out of postProcess and so out of the Gson read. Each conversion
     * handles its own parse errors and leaves "" in the matching string. The four calls do not
     * depend on each other, so their order does not matter.
     */
    @Override
    public void postProcess()
    {
        setStartTimeMTimeZone(getStartTimeM().convertCallTimeZone());
        setFinishTimeMTimeZone(getFinishTimeM().convertCallTimeZone());
        // Example: a startTimeV date of "2020-05-10 00:00:00" sets startTimeVTimeZone to "00:00",
        // whatever the zones.
        setStartTimeVTimeZone(getStartTimeV().convertCallTimeZone());
        setFinishTimeVTimeZone(getFinishTimeV().convertCallTimeZone());
    }

    public void setAdded(boolean isAdded)
    {
        this.isAdded = isAdded;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public void setDistanceFence(int distanceFence)
    {
        this.distanceFence = distanceFence;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setFinishTimeM(DateInfoBeans finishTimeM) {
        this.finishTimeM = finishTimeM;
    }

    public void setFinishTimeMTimeZone(String finishTimeMTimeZone){
        this.finishTimeMTimeZone = finishTimeMTimeZone;
    }

    public void setFinishTimeV(DateInfoBeans finishTimeV){
        this.finishTimeV = finishTimeV;
    }

    public void setFinishTimeVTimeZone(String finishTimeVTimeZone) {
        this.finishTimeVTimeZone = finishTimeVTimeZone;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setStartTimeM(DateInfoBeans startTimeM)
    {
        this.startTimeM = startTimeM;
    }

    public void setStartTimeMTimeZone(String startTimeMTimeZone)
    {
        this.startTimeMTimeZone = startTimeMTimeZone;
    }

    public void setStartTimeV(DateInfoBeans startTimeV)
    {
        this.startTimeV = startTimeV;
    }

    public void setStartTimeVTimeZone(String startTimeVTimeZone)
    {
        this.startTimeVTimeZone = startTimeVTimeZone;
    }

    public void setTurnOnFence(int turnOnFence)
    {
        this.turnOnFence = turnOnFence;
    }

    public void setUsersID(String usersID)
    {
        this.usersID = usersID;
    }
}
