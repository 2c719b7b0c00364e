package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Abstract implementation of a Trie read from a data stream.</p>
 */
public abstract class AbstractTrie
{

    static final int INDEX_STAGE_1_SHIFT_ = 5;
    static final int INDEX_STAGE_2_SHIFT_ = 2;
    /**
     * 0x10000 >> 5 = 2048 index entries, one per 32-char block of the BMP.
     */
    static final int BMP_INDEX_LENGTH_ = 0x10000 >> INDEX_STAGE_1_SHIFT_;
    /**
     * Equals 31 and selects the position within a block.
     */
    private static final int INDEX_STAGE_1_MASK_ = (1 << INDEX_STAGE_1_SHIFT_) - 1;

    protected char[] data;
    protected int dataLength;
    protected int highStart;

    protected IndexMapper indexMapper;
    private int options;
    private boolean hasAuxData;

    // Constructors ------------------------------------------------------

    /**
     * <p>Creates a new instance of the Trie with the given {@link IndexMapper}
     * used for supplementary lookups.</p>
     *
     * <p>If the {@link InputStream} used doesn't correspond to the correct format
     * it will throw an {@link IllegalArgumentException}, in case of {@link IOException}
     * will relay the exception to the caller code.</p>
     */
    protected AbstractTrie(InputStream inputStream, IndexMapper indexMapper) throws IOException {
        DataInputStream input = new DataInputStream(inputStream);
        // The header is four big-endian ints in this order: signature, options, dataLength,
        // highStart.
        int signature = input.readInt();
        options = input.readInt();
        // Signature(magic) 0x54726965 is "Trie"
        boolean bigEndianMagic = signature == 0x54726965;
        boolean isValidFormat = false;
        if (bigEndianMagic) {
            // Check the index and data shifts
            if (((options & 0xf) == INDEX_STAGE_1_SHIFT_)
                    && (((options >> 4) & 0xf) == INDEX_STAGE_2_SHIFT_)) {
                isValidFormat = true;
            }
        }
        if (!isValidFormat) {
            throw new IllegalArgumentException(
                    "ICU data file error: Trie header authentication failed, please " +
                    "check if you have the most updated ICU data file");
        }
        this.indexMapper = indexMapper;
        // Bit 0x200 of options flags auxiliary data.
        hasAuxData = (options & 0x200) != 0;
        dataLength = input.readInt();
        highStart = input.readInt();
        // This runs inside the constructor, so subclass overrides execute before the subclass
        // constructor body and its field initializers.
        loadData(inputStream);
    }

    /**
     * Reads the index array of the trie from input stream.
     *
     * @param inputStream
     * @exception IOException if an I/O error occurs.
     */
    protected void loadData( InputStream inputStream ) throws IOException
    {
        // Index array
        data = new char[dataLength];
        // Reads dataLength two-byte chars.
        DataInputStream input = new DataInputStream(inputStream);
        for (int i = 0; i < dataLength; i++) {
            data[i] = input.readChar();
        }
    }

    // Protected methods --------------------------------------------------------

    /**
     * <p>Returns true if the data table holds 32 bit values, that is, it should be read
     * as an IntTrie rather than a char trie.</p>
     */
    protected final boolean isIntTrie() {
        // Bit 0x100 selects int data; isCharTrie is its exact complement.
        return (options & 0x100) != 0;
    }

    protected final boolean isCharTrie() {
        return (options & 0x100) == 0;
    }

    protected final int getIndex( char ch ) {
        return getIndexWithOffset(0, ch);
    }

    /**
     * No bounds check: offset + (ch >> 5) must lie inside data, or ArrayIndexOutOfBoundsException
     * is thrown.
     */
    protected final int getIndexWithOffset( int offset, char ch )
    {
        // Example: ch 0x41 gives block 2 and position 1, so the result is (data[offset + 2] << 2)
        // + 1.
        return (data[offset + (ch >> INDEX_STAGE_1_SHIFT_)] << INDEX_STAGE_2_SHIFT_)
                + (ch & INDEX_STAGE_1_MASK_);
    }

}
