// Stands in for a UI library's colour swatch, made from the value it is given.
package unnamed;

public final class Swatch {
    public final int value;

    public Swatch(int value) {
        this.value = value;
    }
}
