/*
 * Submits tasks to the owner NotificationService's executor and returns the Future. It returns
 * null when the executor is shut down or terminated, or when the task is null.
 */
package pjob.net.push;

import java.util.concurrent.Future;

public class TaskSubmitter
{
    final NotificationService service;
    
    final NotificationService owner;
    
    public TaskSubmitter(NotificationService service,
            NotificationService notificationService)
    {
        this.service = service;
        this.owner = notificationService;
    }
    
    public Future submitTask(Runnable task)
    {
        // null is returned when the task is refused, so callers have to check for it instead of
        // expecting an exception.
        Future result = null;
        if (!owner.getExecutorService().isTerminated()
                && !owner.getExecutorService().isShutdown()
                && task != null)
        {
        	result = owner.getExecutorService().submit(task);
        }
        return result;
    }
}
