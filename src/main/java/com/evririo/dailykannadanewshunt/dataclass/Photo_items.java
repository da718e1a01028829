/*
 * Holds one record of seven strings plus a list of nested records, each carrying six of the same
 * string fields (all but sec). Values arrive only through the setters and leave through the
 * getters. No method validates, copies or derives anything, so every field stays null until it is
 * set. Top_Photo_News_Items reuses the nested hrl_items type for its own list.
 */
package com.evririo.dailykannadanewshunt.dataclass;

import java.util.ArrayList;

public  class Photo_items  {
    private String hl;
    private String id;
    private String dl;
    private String dm;
    private String wu;
    private String cap;
    private String sec;
    /**
     * The getter hands back this same list object, so adding or removing entries through it
     * changes this record's contents.
     */
    private ArrayList<hrl_items> items;


    public String getHl() {
        return hl;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDl() {
        return dl;
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getWu() {
        return wu;
    }

    public void setWu(String wu) {
        this.wu = wu;
    }

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public ArrayList<hrl_items> getItems() {
        return items;
    }

    public void setItems(ArrayList<hrl_items> items) {
        this.items = items;
    }

    /**
     * This is an inner, non-static class, so creating one in Java code needs an enclosing
     * instance, as in outer.new hrl_items(). It has no sec field and no list of its own.
     */
    public class hrl_items{
        private String hl;
        private String id;
        private String dl;
        private String dm;
        private String wu;
        private String cap;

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

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getDl() {
            return dl;
        }

        public void setDl(String dl) {
            this.dl = dl;
        }

        public String getWu() {
            return wu;
        }

        public void setWu(String wu) {
            this.wu = wu;
        }

        public String getCap() {
            return cap;
        }

        public void setCap(String cap) {
            this.cap = cap;
        }
    }

}
