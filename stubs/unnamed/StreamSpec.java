// Stands in for the camera framework's spec of one stream: the use case it serves.
package unnamed;

public final class StreamSpec {
    public final StreamUseCases useCase;

    public StreamSpec(StreamUseCases useCase) {
        this.useCase = useCase;
    }
}
