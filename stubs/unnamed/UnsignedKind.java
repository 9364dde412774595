// Stands in for a Kotlin reflection library's unsigned types, by qualified name.
package unnamed;

public enum UnsignedKind {
    UByteKind("kotlin.UByte"),
    UShortKind("kotlin.UShort"),
    UIntKind("kotlin.UInt"),
    ULongKind("kotlin.ULong");

    public final String id;

    UnsignedKind(String id) {
        this.id = id;
    }
}
