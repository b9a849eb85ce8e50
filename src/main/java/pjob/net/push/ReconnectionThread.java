/*
 * Retries PushConnection.connect on a background thread, waiting longer as the attempt count
 * grows, until the thread is interrupted. The interruption is then reported on the connection's
 * handler through ReconnectionFailedRunnable.
 */
package pjob.net.push;

import android.util.Log;

public class ReconnectionThread extends Thread
{
    
    final PushConnection connection;
    
    private int attempts;
    
    private static final String tag = PushTags.getTag(ReconnectionThread.class);
    
    ReconnectionThread(PushConnection connection)
    {
        this.connection = connection;
        this.attempts = 0;
    }
    
    private int getRetryDelay()
    {
        // Waits 10 s for attempts 0 to 7, 60 s for 8 to 13, 5 min for 14 to 20 and 10 min after
        // that. For example, attempts = 9 waits 60 s.
        return (attempts > 20) ? 10 * 60 : (attempts > 13) ? 5 * 60 : (attempts > 7) ? 60
                : 10;
    }
    
    @Override
    public void run()
    {
        try
        {
            // connect is called on every pass, so the loop ends only when the thread is
            // interrupted, usually while it sleeps.
            while (!isInterrupted())
            {
                Log.d(tag,
                        "Trying to reconnect in " + getRetryDelay()
                                + " seconds");
                Thread.sleep(getRetryDelay() * 1000L);
                connection.connect();
                attempts++;
            }
        } catch (InterruptedException e)
        {
            //通过Handler通知重连失败
            connection.getHandler().post(new ReconnectionFailedRunnable(this, e));
        }
    }
}
