/*
 * Wraps a single string, stored in the public data field.
 */
package com.brasavia.classroom.event;

public class PlayEvent {

    public String data;

    public PlayEvent(String data) {
        this.data = data;
    }
}
