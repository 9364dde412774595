// Stands in for the camera framework's default stream use case settings; nothing reads them.
package unnamed;

public final class UseCaseDefaults {
}
