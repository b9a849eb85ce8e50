/*
 * Wraps the disconnect so it can run as a queued task; the connection is looked up from the
 * service when the task runs, not when it is built.
 */
package pjob.net.push;

/**
 * Asks the service's connection to disconnect.
 */
class ServiceCleanupRunnable implements Runnable
{
    final NotificationService service;
    
    ServiceCleanupRunnable(NotificationService service)
    {
        this.service = service;
    }
    
    @Override
    public void run()
    {
        service.getConnection().disconnect();
    }
}
