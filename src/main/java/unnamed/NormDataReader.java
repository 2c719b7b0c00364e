/*
 * Reads a normalization data file. The constructor passes the expected format bytes and this
 * object, as HeaderValidator, to IcuDataHeaderReader.readDataHeader, keeps the returned version
 * bytes and wraps the rest of the stream. readIndexes reads 32 ints, and readBody fills
 * caller-sized arrays in stream order: index bytes, canonical trie chars, compatibility trie
 * chars, extra data, then combining tries. All reads share one sequential stream, so each call
 * starts where the previous one stopped, and the array lengths decide how much is consumed.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

final class NormDataReader
		implements HeaderValidator
{

    private static final byte[] expectedFormat = {0x4e, 0x6f, 0x72, 0x6d};
    private static final byte[] expectedVersion = {2, 2, 5, 2};

    private byte[] dataVersion;
    private DataInputStream input;

    protected NormDataReader(InputStream input)
			throws IOException
    {
        dataVersion = IcuDataHeaderReader.readDataHeader(input, expectedFormat, this);
        this.input = new DataInputStream(input);
    }

    public static byte[] getExpectedVersion()
    {
        return expectedVersion;
    }

    public final byte[] getDataVersion()
    {
        return dataVersion;
    }

    protected final void readBody(byte[] indexBytes,
					  byte[] extraDataBytes,
					  byte[] combiningTriesBytes,
					  char[] canonicalDecompTrie,
					  char[] compatDecompTrie)
			throws IOException
    {
        input.readFully(indexBytes);
        for (int i = 0; i < canonicalDecompTrie.length; i++) {
            canonicalDecompTrie[i] = input.readChar();
        }
        for (int i = 0; i < compatDecompTrie.length; i++) {
            compatDecompTrie[i] = input.readChar();
        }
        input.readFully(extraDataBytes);
        input.readFully(combiningTriesBytes);
    }

    // Implements HeaderValidator ----------------------------------

    @Override
    public final boolean isCompatible(byte[] version)
    {
        // Only bytes 0, 2 and 3 are compared, so a file whose second version byte differs from 2
        // is still accepted.
        return version[0] == expectedVersion[0]
                && version[2] == expectedVersion[2]
                && version[3] == expectedVersion[3];
    }

    protected final int[] readIndexes()
			throws IOException
    {
        int[] indexes = new int[32];
        for (int i = 0; i < 32; i++) {
            indexes[i] = input.readInt();
        }
        return indexes;
    }

}
