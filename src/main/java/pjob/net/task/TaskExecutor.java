/*
 * All instances share one static cached thread pool. It is created on the first execute and again
 * after shutdownExecutor, and each execute submits one call to the listener's onTaskRun.
 */
package pjob.net.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a TaskRunListener on the app's shared background thread pool.
 */
public class TaskExecutor {

	private static ExecutorService executor;

	private final TaskRunListener listener;

	public TaskExecutor(TaskRunListener listener) {
		this.listener = listener;
	}

	public void execute() {
		// Locked on the class so that a concurrent shutdownExecutor cannot stop the pool between
		// the check and the submit.
		synchronized (TaskExecutor.class) {
			if (executor == null || executor.isShutdown()) {
				executor = Executors.newCachedThreadPool();
			}
			executor.execute(new Runnable() {
				@Override
				public void run() {
					listener.onTaskRun();
				}
			});
		}
	}

	/**
	 * Stops the pool when the app's main screen closes; a later execute starts a new one.
	 */
	public static void shutdownExecutor() {
		synchronized (TaskExecutor.class) {
			if (executor != null) {
				executor.shutdown();
				executor = null;
			}
		}
	}
}
