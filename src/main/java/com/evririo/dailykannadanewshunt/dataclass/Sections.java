/*
 * Wraps a single list of Sec_items; the getter returns the stored list itself, not a copy.
 */
package com.evririo.dailykannadanewshunt.dataclass;

import java.util.List;

public class Sections {
    public List<Sec_items> getItems() {
        return items;
    }

    public void setItems(List<Sec_items> items) {
        this.items = items;
    }

    private List<Sec_items> items;

}
