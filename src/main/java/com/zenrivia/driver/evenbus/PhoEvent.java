package com.zenrivia.driver.evenbus;

/**
 * Event posted on the default EventBus when a photo is chosen; type 0-3 names the registration
 * slot and mag is the picture's file path.
 */
public class PhoEvent {
    int type;
    String mag;

    public PhoEvent(int type, String mag) {
        this.type = type;
        this.mag = mag;
    }

    public int getType() {
        return type;
    }

    public String getMag() {
        return mag;
    }
}
