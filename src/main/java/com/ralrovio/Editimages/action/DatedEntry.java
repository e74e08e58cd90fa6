package com.ralrovio.Editimages.action;

import java.util.Date;

/**
 * Only the result argument is kept; it is returned as the label.
 */
public final class DatedEntry {
    private String name;
    public DatedEntry(int i, Date date, String title, String result, int i2) {
        this.name = result;
    }
    public final String getLabel() {
        return name;
    }
}
