// Stands in for a camera library's boxed camera-open retry timeout, in nanoseconds.
package unnamed;

public final class RetryTimeout {
    public final long nanos;

    public RetryTimeout(long nanos) {
        this.nanos = nanos;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RetryTimeout && ((RetryTimeout) other).nanos == nanos;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(nanos);
    }

    @Override
    public String toString() {
        return String.valueOf(nanos);
    }
}
