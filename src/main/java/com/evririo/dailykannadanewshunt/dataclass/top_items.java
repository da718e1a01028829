/*
 * Plain bean of string fields for one list row, each with a getter and a setter. No value is
 * checked, converted or defaulted, so a field the source never sets reads back as null. Any code
 * that reads these fields must handle that null. Numbers such as ratings or durations are stored
 * as text here and must be parsed by the code that reads them.
 */
package com.evririo.dailykannadanewshunt.dataclass;

/**
 * One row of a news, video or movie review list. Every field is null until set.
 */
public class top_items {
    private String id;
    private String hl;
    private String tn;
    private String dm;
    private String imageid;
    private String syn;
    private String cr;
    private String ur;
    private String ct;
    private String gn;
    private String du;
    private String yt;
    private String pu;
    /**
     * This field is capitalized, unlike the others. A name-based mapper such as Gson, which
     * matches JSON keys to field names by default, fills it only from a key spelled Story.
     */
    private String Story;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHl() {
        return hl;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getSyn() {
        return syn;
    }

    public void setSyn(String syn) {
        this.syn = syn;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getUr() {
        return ur;
    }

    public void setUr(String ur) {
        this.ur = ur;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getDu() {
        return du;
    }

    public void setDu(String du) {
        this.du = du;
    }

    public String getYt() {
        return yt;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }

    public String getPu() {
        return pu;
    }

    public void setPu(String pu) {
        this.pu = pu;
    }

    public String getStory() {
        return Story;
    }

    /**
     * The parameter is lowercase and the field is capitalized, so the assignment needs no this.
     * prefix to reach the field.
     */
    public void setStory(String story) {
        Story = story;
    }
}
