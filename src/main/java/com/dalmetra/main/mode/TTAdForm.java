/*
 * Serializable, mutable holder for one ad slot's fields, all public and unvalidated.
 */
package com.dalmetra.main.mode;

import java.io.Serializable;

public class TTAdForm implements Serializable {
    public String adName  ;  //广告位名称
    public String adUrl; //广告图链接
    public String adCode ;  //广告位code
    public int adType;     //广告位类型
    public String adContent;
}
