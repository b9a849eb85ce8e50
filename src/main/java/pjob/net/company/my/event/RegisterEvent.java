/*
 * Event object that carries one RegisterModel, which is set through the constructor and exposed as
 * a public field.
 */
package pjob.net.company.my.event;

import pjob.net.company.my.model.RegisterModel;

public class RegisterEvent {


    public RegisterEvent(RegisterModel registerModel) {
        this.registerModel = registerModel;
    }

    public RegisterModel registerModel;

}
