// Stands in for the media library's MP4 metadata entry: key, value bytes and type indicator.
package unnamed;

public final class MetadataEntry {
    public final String key;
    public final byte[] value;
    public final int typeIndicator;

    public MetadataEntry(String key, byte[] value, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.typeIndicator = typeIndicator;
    }
}
