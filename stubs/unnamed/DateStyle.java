// Stands in for a formatting library's date style.
package unnamed;

public enum DateStyle {
    FULL,
    LONG,
    MEDIUM,
    SHORT
}
