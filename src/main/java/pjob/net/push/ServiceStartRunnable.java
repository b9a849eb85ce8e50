/*
 * Wraps the service start so it can run as a queued task; start is called only when the task runs.
 */
package pjob.net.push;

/**
 * Calls the service's start method.
 */
class ServiceStartRunnable implements Runnable
{
    
    final NotificationService service;
    
    ServiceStartRunnable(NotificationService service)
    {
        this.service = service;
    }
    
    @Override
    public void run()
    {
        service.start();
    }
}
