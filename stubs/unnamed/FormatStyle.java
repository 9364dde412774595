// Stands in for a formatting library's format style.
package unnamed;

public enum FormatStyle {
    FULL,
    LONG,
    MEDIUM,
    SHORT
}
