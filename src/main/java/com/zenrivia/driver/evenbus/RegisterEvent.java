/*
 * Event holding an integer type and a RegisterVo payload. RegisterFragment posts it on the default
 * EventBus with type 0 once the name and ID card pass validation.
 */
package com.zenrivia.driver.evenbus;

import com.zenrivia.driver.model.RegisterVo;

public class RegisterEvent {

    private int type;

    private RegisterVo mag;

    public RegisterEvent(int type, RegisterVo mag) {
        this.type = type;
        this.mag = mag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RegisterVo getMag() {
        return mag;
    }

    public void setMag(RegisterVo mag) {
        this.mag = mag;
    }
}
