/*
 * Holds a travels reply in two parts: a payload with a list of TravelBeans, and a return code with
 * its description. Once the object is filled, postProcess runs each travel's own post-processing.
 * The remaining members are plain accessors.
 */
package com.solranor.fsfbase.beans.SchoolBus;

import android.util.Log;

import com.solranor.fsfbase.beans.PostProcessingEnabler;
import com.solranor.fsfbase.util.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTravelsJson implements Serializable, PostProcessingEnabler.PostProcessable {

    private Info info;
    private InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public void setInfoReturn(InfoReturn infoReturn) {
        this.infoReturn = infoReturn;
    }

    @Override
    public void postProcess() {
        Log.v(AppConstants.getLogTag(),"Teste");
        // Either part may be absent in the parsed data, so a missing payload or list ends
        // post-processing with nothing done.
        if (getInfo() == null || getInfo().getTravels() == null) {
            return;
        }
        // Each travel handles its own post-processing, in list order.
        for(TravelBeans t : getInfo().getTravels()){
            t.postProcess();
        }
    }

    /**
     * Return code and text sent alongside the travels; returnID stays 0 if the data does not set
     * it.
     */
    public class InfoReturn {
        private String returnDescr;
        private int returnID;

        public String getReturnDescr() {
            return returnDescr;
        }

        public int getReturnID() {
            return returnID;
        }

        public void setReturnDescr(String returnDescr) {
            this.returnDescr = returnDescr;
        }

        public void setReturnID(int returnID) {
            this.returnID = returnID;
        }
    }

    public class Info {
        private ArrayList<TravelBeans> travels;

        public ArrayList<TravelBeans> getTravels() {
            return travels;
        }

        public void setTravels(ArrayList<TravelBeans> travels) {
            this.travels = travels;
        }
    }
}
