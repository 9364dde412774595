// Stands in for a Kotlin metadata library's element that carries its flags as an int.
package unnamed;

public class FlagsOwner {
    public int flags;

    public FlagsOwner(int flags) {
        this.flags = flags;
    }
}
