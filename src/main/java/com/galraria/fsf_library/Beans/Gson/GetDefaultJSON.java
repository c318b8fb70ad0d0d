/*
 * The base reply shape whose InfoReturn the other reply classes reuse for their own return blocks.
 */
package com.galraria.fsf_library.Beans.Gson;

/**
 * A reply that carries only its return block: returnID (0 = success) and its text.
 */
public class GetDefaultJSON {

    private InfoReturn infoReturn;

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

    /**
     * Static and nested, so the other replies refer to it as GetDefaultJSON.InfoReturn.
     */
    public static class InfoReturn {
        private int returnID;
        private String returnDescr;

        public int getReturnID() {
            return returnID;
        }

        public String getReturnDescr() {
            return returnDescr;
        }
    }
}
