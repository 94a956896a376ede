/*
 * Binder that gives bound clients the RestfulService it was created with, through its public
 * field.
 */
package app.net;

import android.os.Binder;

import com.renlario.renlario.controllers.RestfulService;

public final class ServiceBinder extends Binder {
    public final RestfulService service;

    public ServiceBinder(RestfulService service) {
        this.service = service;
    }
}
