// Stands in for an image header parser's reader: unsigned bytes, big-endian shorts and runs of
// bytes taken from a source.
package unnamed;

public interface ByteReader {
    short readUInt8() throws EndOfStreamException;

    int readUInt16() throws EndOfStreamException;

    int read(int length, byte[] buffer) throws EndOfStreamException;

    long skip(long count);
}
