// Stands in for a library object whose counter reports two counts.
package unnamed;

public final class CountSource {
    public final Counter counter;

    public CountSource(Counter counter) {
        this.counter = counter;
    }

    public interface Counter {
        int primaryCount();

        int secondaryCount();
    }
}
