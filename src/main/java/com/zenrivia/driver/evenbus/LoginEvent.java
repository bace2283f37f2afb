/*
 * Mutable event holding an integer type and an untyped payload; Fragmentlogincode treats type 0 as
 * a phone-number String for its username field.
 */
package com.zenrivia.driver.evenbus;

public class LoginEvent {
    int type;
    Object mag;

    public LoginEvent(int type, Object mag) {
        this.type = type;
        this.mag = mag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getMag() {
        return mag;
    }

    public void setMag(Object mag) {
        this.mag = mag;
    }
}
