/*
 * Plain holder for four strings, each read and written through a matching getter and setter with
 * no checks; Sections keeps a list of these, and items carries the same four fields plus uid.
 */
package com.evririo.dailykannadanewshunt.dataclass;

public class Sec_items {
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
