// Stands in for kotlinx.coroutines' delayed task of an event loop: something to run at a given
// nanoTime.
package unnamed;

public abstract class DelayedItem implements Runnable {
    public long nanoTime;

    protected DelayedItem(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + nanoTime + "]";
    }
}
