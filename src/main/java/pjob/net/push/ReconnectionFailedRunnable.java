/*
 * Carries the interruption that ended a ReconnectionThread onto the connection's handler and
 * reports it there to the connection listener as a failed reconnect.
 */
package pjob.net.push;

class ReconnectionFailedRunnable implements Runnable
{
    
    final ReconnectionThread reconnection;
    
    private final InterruptedException exception;
    
    ReconnectionFailedRunnable(ReconnectionThread reconnection,
            InterruptedException e)
    {
        this.reconnection = reconnection;
        this.exception = e;
    }
    
    @Override
    public void run()
    {
        reconnection.connection.getConnectionListener()
                .reconnectionFailed(exception);
    }
}
