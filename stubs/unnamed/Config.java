// Stands in for a library's settings record: three counts and two switches, which nothing reads.
package unnamed;

public final class Config {
    public Config(int first, int second, int third, boolean flagA, boolean flagB) {
    }
}
