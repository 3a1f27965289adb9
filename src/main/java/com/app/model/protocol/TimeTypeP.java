/*
 * This is the answer of the options call. RemindMemorialSettingPresenter hands the whole object to
 * the form through getDataSucceed.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.CommonB;

import java.util.List;

/** The option lists of the reminder form. */
public class TimeTypeP extends GeneralResultP {
    /**
     * Both fields hold lists of index/value pairs, filled by Gson from keys of the same names.
     */
    private List<CommonB> time_type;
    private List<CommonB> type;

    public List<CommonB> getTime_type() {
        return time_type;
    }

    public List<CommonB> getType() {
        return type;
    }
}
