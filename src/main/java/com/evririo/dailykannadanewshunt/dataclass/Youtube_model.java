/*
 * Wraps a list of inner you_tube entries; each entry holds two independent strings, yt and
 * Youtube, with plain getters and setters.
 */
package com.evririo.dailykannadanewshunt.dataclass;

import java.util.ArrayList;

public class Youtube_model {
    public ArrayList<you_tube> getItems() {
        return items;
    }

    public void setItems(ArrayList<you_tube> items) {
        this.items = items;
    }

    private ArrayList<you_tube> items;
    public class you_tube{
        public String getYt() {
            return yt;
        }

        public void setYt(String yt) {
            this.yt = yt;
        }

        private String yt;
        private String Youtube;

        public String getYoutube() {
            return Youtube;
        }

        /**
         * The parameter differs from the field Youtube only in case, so the plain assignment
         * already targets the field without this.
         */
        public void setYoutube(String youtube) {
            Youtube = youtube;
        }
    }
}
