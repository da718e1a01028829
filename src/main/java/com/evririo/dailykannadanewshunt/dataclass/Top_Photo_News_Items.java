/*
 * Groups three parts: a Page of five strings, one Photo_items record, and a list of
 * Photo_items.hrl_items entries. Each part is stored and returned as the same reference, and
 * nothing is filled in by default.
 */
package com.evririo.dailykannadanewshunt.dataclass;

import java.util.ArrayList;

public class Top_Photo_News_Items {
    public Page getPg() {
        return pg;
    }

    public void setPg(Page pg) {
        this.pg = pg;
    }

    private Page pg;

    public Photo_items getIt() {
        return it;
    }

    public void setIt(Photo_items it) {
        this.it = it;
    }

    private Photo_items it;

    public ArrayList<Photo_items.hrl_items> getItems() {
        return items;
    }

    public void setItems(ArrayList<Photo_items.hrl_items> items) {
        this.items = items;
    }

    /**
     * The element type is the inner class of Photo_items, so entries are built against some
     * Photo_items instance, not necessarily the one held in it.
     */
    private ArrayList<Photo_items.hrl_items> items;





    /**
     * Inner, non-static class; all five values are kept as strings, and none is parsed or checked
     * here.
     */
    public class Page{
        public String getTr() {
            return tr;
        }

        public void setTr(String tr) {
            this.tr = tr;
        }

        private String tr;

        public String getPp() {
            return pp;
        }

        public void setPp(String pp) {
            this.pp = pp;
        }

        public String getTp() {
            return tp;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        private String pp;
        private String tp;
        private String cnt;

        public String getCp() {
            return cp;
        }

        public void setCp(String cp) {
            this.cp = cp;
        }

        private String cp;
    }

}
