/*
 * Carries the same four strings as Sec_items plus a fifth, uid, each kept through a plain getter
 * and setter without validation. The two classes share no type, so neither can stand in for the
 * other.
 */
package com.evririo.dailykannadanewshunt.dataclass;

public class items {
    private String name;
    private String defaulturl;
    private String sectionurl;
    private String tn;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaulturl() {
        return defaulturl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Declared between the accessors, yet it is an ordinary string field that stays null until
     * setUid is called.
     */
    private String uid;

    public void setDefaulturl(String defaulturl) {
        this.defaulturl = defaulturl;
    }

    public String getSectionurl() {
        return sectionurl;
    }

    public void setSectionurl(String sectionurl) {
        this.sectionurl = sectionurl;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

}
