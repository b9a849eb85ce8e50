/*
 * Holds the DataUpdateService that created it, so a client bound in the same process can call that
 * service's methods directly.
 */
package pjob.net.service;

import android.os.Binder;

/**
 * Binder handed to SplashActivity's connection; it gives the bound DataUpdateService back.
 */
public class UpdateBinder extends Binder {
	private final DataUpdateService service;

	UpdateBinder(DataUpdateService service) {
		this.service = service;
	}

	public DataUpdateService getService() {
		return service;
	}
}
