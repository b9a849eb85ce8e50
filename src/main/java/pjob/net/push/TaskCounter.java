/*
 * Counts pending tasks for a NotificationService. increment and decrement lock the counter
 * returned by owner.getTaskCounter and change that object's taskCount, so every change goes
 * through the counter the service hands out.
 */
package pjob.net.push;

import android.util.Log;

public class TaskCounter
{
    final NotificationService service;
    
    final NotificationService owner;
    
    public int taskCount;
    
    public TaskCounter(NotificationService service,
            NotificationService notificationService)
    {
        this.service = service;
        this.owner = notificationService;
        this.taskCount = 0;
    }
    
    public void increment()
    {
        // Locking the counter object keeps concurrent increments and decrements from losing
        // updates. taskCount is public, so writing it directly skips this lock.
        synchronized (owner.getTaskCounter())
        {
            owner.getTaskCounter().taskCount++;
            Log.d(NotificationService.TAG, "Incremented task count to "
                    + taskCount);
        }
    }
    
    public void decrement()
    {
        synchronized (owner.getTaskCounter())
        {
            owner.getTaskCounter().taskCount--;
            Log.d(NotificationService.TAG, "Decremented task count to "
                    + taskCount);
        }
    }
}
