package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Trie whose lookup values are chars. The constructor refuses data whose header marks another trie
 * kind.
 */
public final class CharTrie extends AbstractTrie
{

    /**
     * Value found at the start of the data block
     */
    char defaultValue;

    /**
     * Trie lookup values array
     */
    char charData[];

    /**
     * Opens a trie from an input stream.
     * @param inputStream input stream containing the trie data
     * @throws IOException thrown when data reading fails
     * @throws IllegalArgumentException when the data does not belong to a char trie
     */
    public CharTrie(InputStream inputStream, IndexMapper indexMapper) throws IOException
    {
        super(inputStream, indexMapper);
        if (!isCharTrie()) {
            throw new IllegalArgumentException(
                                      "Data given does not belong to a char trie.");
        }
        // Created last. CharTrieData hands out data, which loadData has already filled.
        valuesHolder = new CharTrieData(this);
    }

    /**
     * Passes the holder of the trie's data to the visitor.
     * @param visitor visitor that receives the data holder
     */
    public final void accept(TrieVisitor visitor)
    {
        visitor.visit(valuesHolder);
    }

    /**
     * Reads the char array of the trie; the data block starts at dataLength.
     * @param inputStream input stream containing the trie data
     * @throws IOException thrown when data reading fails
     */
    @Override
    protected final void loadData(InputStream inputStream) throws IOException
    {
        DataInputStream input = new DataInputStream(inputStream);
        // Reads dataLength + highStart chars, big-endian, two bytes each. With dataLength 100 and
        // highStart 20, that is 120 chars (240 bytes). A short stream throws EOFException.
        int bufferLength = dataLength + highStart;
        data = new char[bufferLength];

        for (int i = 0; i < bufferLength; i ++) {
            data[i] = input.readChar();
        }
        // charData and data are the same array, so a change through one shows in the other.
        charData = data;
        // The char at offset dataLength, e.g. the 101st char when dataLength is 100.
        defaultValue = charData[dataLength];
    }

    /**
     * Gives visitors access to the loaded data
     */
    private CharTrieData valuesHolder;

}
