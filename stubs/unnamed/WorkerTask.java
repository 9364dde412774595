// Stands in for a concurrency library's queue worker of a sequential executor. Only kind 25 is
// passed: run the SerialExecutor's queued tasks one after another on the delegate's thread, then
// go back to idle (state 1) when the queue is empty.
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class WorkerTask implements Runnable {
    private static final Logger LOG = Logger.getLogger(SerialExecutor.class.getName());

    public final SerialExecutor owner;

    public WorkerTask(int kind, SerialExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            workOnQueue();
        } catch (Error e) {
            synchronized (owner.queue) {
                owner.state = 1;
            }
            throw e;
        }
    }

    private void workOnQueue() {
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable task;
                synchronized (owner.queue) {
                    if (!running) {
                        // A second worker run while one is running leaves the queue to it.
                        if (owner.state == 4) {
                            return;
                        }
                        owner.sequence++;
                        owner.state = 4;
                        running = true;
                    }
                    task = (Runnable) owner.queue.poll();
                    if (task == null) {
                        owner.state = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    LOG.log(Level.SEVERE, "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
