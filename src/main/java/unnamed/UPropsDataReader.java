/*
 * Reads a properties data file after its ICU header into a caller-supplied TrieData. The
 * constructor passes the expected format and this object, as HeaderValidator, to
 * IcuDataHeaderReader.readDataHeader and keeps the returned version bytes. readData reads seven
 * int offsets and some header fields, then uses differences between the offsets to size each array
 * it fills, in strict stream order: first trie, indexes, value indexes, chars, second trie and
 * extra values. It closes the stream at the end.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

final class UPropsDataReader
		implements HeaderValidator
{

    private static final byte[] expectedFormat = {0x55, 0x50, 0x72, 0x6f};
    private static final byte[] expectedVersion = {3, 1, 5, 2};

    private int indexesOffset;
    private int valueIndexesOffset;
    private int charsOffset;
    private int dataStart;
    private int extraStart;
    private int stringsOffset;
    private int extraEnd;

    private byte[] dataVersion;
    private DataInputStream input;

    protected UPropsDataReader(InputStream inputStream)
			throws IOException
    {
        dataVersion = IcuDataHeaderReader.readDataHeader(inputStream, expectedFormat, this);
        this.input = new DataInputStream(inputStream);
    }

    protected final void readData(TrieData trieData)
			throws IOException
    {
        indexesOffset = input.readInt();
        valueIndexesOffset = input.readInt();
        charsOffset = input.readInt();
        dataStart = input.readInt();
        extraStart = input.readInt();
        stringsOffset = input.readInt();
        extraEnd = input.readInt();
        input.skipBytes(12); // Skip 12 bytes of the header
        trieData.headerA = input.readInt();
        trieData.headerB = input.readInt();
        input.skipBytes(16); // Skip 16 bytes of the header
        // CharTrie consumes its own part of the shared stream here, so the reads below start right
        // after it.
        trieData.firstTrie = new CharTrie(input, trieData);
        // For example, offsets 10 and 4 give 6 ints. A negative difference throws
        // NegativeArraySizeException.
        int count = valueIndexesOffset - indexesOffset;
        trieData.indexes = new int[count];
        for (int i = 0; i < count; i++) {
            trieData.indexes[i] = input.readInt();
        }
        // The count is charsOffset - valueIndexesOffset; for example, offsets 30 and 22 give 8
        // ints.
        count = charsOffset - valueIndexesOffset;
        trieData.valueIndexes = new int[count];
        for (int i = 0; i < count; i++) {
            trieData.valueIndexes[i] = input.readInt();
        }
        // Subtraction binds tighter than the shift, so this is (dataStart - charsOffset) * 2 chars;
        // a difference of 10 reads 20 chars.
        count = dataStart - charsOffset << 1;
        trieData.chars = new char[count];
        for (int i = 0; i < count; i++) {
            trieData.chars[i] = input.readChar();
        }
        trieData.secondTrie = new CharTrie(input, trieData);
        // Extra values span extraStart up to extraEnd; for example, 100 and 112 give 12 ints.
        count = extraEnd - extraStart;
        trieData.extraValues = new int[count];
        for (int i = 0; i < count; i++) {
            trieData.extraValues[i] = input.readInt();
        }
        input.close();
        trieData.stringsOffset = stringsOffset;
        // The version bytes are signed, so a byte of 0x80 or above arrives negative and
        // VersionInfo.of throws IllegalArgumentException.
        trieData.dataVersion = VersionInfo.of(dataVersion[0], dataVersion[1], dataVersion[2], dataVersion[3]);
    }

    // Implements HeaderValidator ----------------------------------

    @Override
    public final boolean isCompatible(byte[] version)
    {
        // Only bytes 0, 2 and 3 are compared, so a second version byte other than 1 is still
        // accepted.
        return version[0] == expectedVersion[0]
                && version[2] == expectedVersion[2]
                && version[3] == expectedVersion[3];
    }

}
