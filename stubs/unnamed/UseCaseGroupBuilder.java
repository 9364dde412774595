// Stands in for the renamed camera-framework use case group builder (CameraX UseCaseGroup.Builder).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class UseCaseGroupBuilder {
    public ViewPortSpec viewPort;
    private final ArrayList<Object> useCases = new ArrayList<>();

    public void addUseCase(Object useCase) {
        useCases.add(useCase);
    }

    public UseCaseGroup build() {
        return new UseCaseGroup(viewPort, Collections.unmodifiableList(new ArrayList<>(useCases)));
    }
}
