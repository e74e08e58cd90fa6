package com.ralrovio.Editimages.action;

import java.util.Date;

/**
 * A picked gallery photo. Only its file path is kept.
 */
public final class DatedEntry {
    private String path;
    public DatedEntry(int id, Date dateTaken, String bucketName, String path, int orientation) {
        this.path = path;
    }
    public final String getPath() {
        return path;
    }
}
