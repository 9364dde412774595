// Stands in for a library's settings record: three counts and two switches.
package unnamed;

public final class Config {
    public final int first;
    public final int second;
    public final int third;
    public final boolean flagA;
    public final boolean flagB;

    public Config(int first, int second, int third, boolean flagA, boolean flagB) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flagA = flagA;
        this.flagB = flagB;
    }
}
