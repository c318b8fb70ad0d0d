package com.galraria.fsf_library.Geofence;

import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of the waiting-area list stored as "allWaitingAreas".
 */
class WaitingAreaListType extends TypeToken<ArrayList<WaitingAreaBeans>> {
}
