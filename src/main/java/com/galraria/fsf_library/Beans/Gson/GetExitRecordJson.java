/*
 * Gson model of the pickup record reply, with the list nested in Info next to the shared return
 * block.
 */
package com.galraria.fsf_library.Beans.Gson;

import com.galraria.fsf_library.Beans.Beans.NoticeRecordsBeans;

import java.util.ArrayList;

/**
 * Reply of v1/student/findNoticeRecord: the pickup records of one student.
 */
public class GetExitRecordJson {

    private Info info;
    private GetDefaultJSON.InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class Info {
        private ArrayList<NoticeRecordsBeans> records;

        /**
         * Each record's dateTimeZone stays null until postProcess runs on it.
         */
        public ArrayList<NoticeRecordsBeans> getRecords() {
            return records;
        }
    }
}
