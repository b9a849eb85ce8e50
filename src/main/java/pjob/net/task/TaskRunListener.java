/*
 * onTaskRun runs on a pool thread, so it must not touch views directly.
 */
package pjob.net.task;

/**
 * Work that a TaskExecutor runs off the UI thread.
 */
public interface TaskRunListener {
	void onTaskRun();
}
