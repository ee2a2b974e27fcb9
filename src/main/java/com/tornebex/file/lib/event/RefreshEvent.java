/*
 * EventBus message posted when a file task finishes: tag holds one of the constants below, and
 * path carries the new file location after a rename.
 */
package com.tornebex.file.lib.event;

public class RefreshEvent {

    
    public static final String DELETE_SUCCESS = "DELETE_SUCCESS";

    
    public static final String PAST_FINISH = "PAST_FINISH";
    
    public static final String RENAME_SUCCESS = "RENAME_SUCCESS";

    public String tag;
    public String path;

    public RefreshEvent(String tag) {
        this.tag = tag;
    }

    public RefreshEvent(String tag, String path) {
        this.tag = tag;
        this.path = path;
    }

    /**
     * Leaves tag null; DeleteTask posts this after a failed delete.
     */
    public RefreshEvent() {
    }
}
