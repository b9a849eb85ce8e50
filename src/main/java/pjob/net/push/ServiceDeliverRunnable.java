/*
 * Wraps the connect so it can run as a queued task; the connection is fetched from the service
 * only when the task runs.
 */
package pjob.net.push;

/**
 * Asks the service's connection to connect.
 */
class ServiceDeliverRunnable implements Runnable
{
    
    final NotificationService service;
    
    ServiceDeliverRunnable(NotificationService service)
    {
        this.service = service;
    }
    
    @Override
    public void run()
    {
        service.getConnection().connect();
    }
}
