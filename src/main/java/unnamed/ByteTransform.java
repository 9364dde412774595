/*
 * Maps a slice of a byte array, given by offset and length, to bytes.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(byte[] data, int offset, int length);
}
