package com.solranor.fsfbase.beans;

/**
 * Gson-mapped reply that carries only the return block: returnID (1 = success) and its text.
 */
public class GetDefaultJSON {

    private InfoReturn infoReturn;

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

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
