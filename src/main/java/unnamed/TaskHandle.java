/*
 * Holds a Runnable and runs it on the calling thread when executed.
 */
package unnamed;

public class TaskHandle {
    public Runnable task;
    public void execute() {
        task.run();
    }
    public TaskHandle(Runnable runTask) {
        this.task = runTask;
    }
}
