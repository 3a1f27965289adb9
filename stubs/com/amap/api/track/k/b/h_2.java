/* Replacement of the AMap track service's history request; recoup, paging and name are not applied. */
package com.amap.api.track.k.b;

public class h_2 {
    public final long serviceId;
    public final long terminalId;
    public final long startTime;
    public final long endTime;

    /**
     * The gap argument is dropped as well.
     */
    public h_2(long serviceId, long terminalId, long startTime, long endTime, int recoup, int gap,
               int recoupMode, int recoupDistance, int pageIndex, int pageSize, String trackName) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
