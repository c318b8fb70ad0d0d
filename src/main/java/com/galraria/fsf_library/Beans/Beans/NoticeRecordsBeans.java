/*
 * A pickup record whose display date is computed after parsing. Until postProcess runs,
 * dateTimeZone is null.
 */
package com.galraria.fsf_library.Beans.Beans;

import com.galraria.fsf_library.Beans.PostProcessingEnabler;

/**
 * One pickup record of a student (v1/student/findNoticeRecord): who picked the student up and
 * when. After reading, dateTimeZone holds the date shown in the device's time zone.
 */
public class NoticeRecordsBeans implements PostProcessingEnabler.PostProcessable {

    private String guardian;
    private DateInfoBeans date;
    private String dateTimeZone;

    public String getGuardian() {
        return guardian;
    }

    public String getDateTimeZone() {
        return dateTimeZone;
    }

    @Override
    public void postProcess() {
        // A missing date gives an empty string rather than null; otherwise the text is
        // day/month/year then a 24-hour hour:minute.
        dateTimeZone = date == null ? "" : date.convertTimeZone("dd/MM/yyyy HH:mm");
    }
}
