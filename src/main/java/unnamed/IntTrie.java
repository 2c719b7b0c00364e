package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Trie implementation which stores 32 bit data values.
 * The index array is read by {@link AbstractTrie}, the int data array
 * follows it in the stream.
 * </p>
 */
public final class IntTrie extends AbstractTrie
{
	/**
	 * No field initializer here: loadData fills this during the super constructor, and an
	 * initializer would run afterwards and overwrite it.
	 */
	private int[] values;
	private int defaultValue;

	/**
	 * Reads the trie from the input stream.
	 * @param inputStream
	 * @param indexMapper
	 * @exception IOException if an I/O error occurs.
	 * @exception IllegalArgumentException if the data does not belong to an int trie.
	 */
	public IntTrie(InputStream inputStream,
				   IndexMapper indexMapper) throws IOException
	{
		// The super constructor reads the header and calls the overridden loadData, so values is
		// filled before the int trie check runs.
		super(inputStream,indexMapper);
        if (!isIntTrie()) {
         throw new IllegalArgumentException("Data given does not belong to a int trie.");
        }
	}

	/**
	 * Gets the value associated with the code unit.
	 * @param ch Code unit which value is retrieved
	 * @return 32 bit value
	 */
	public final int getValue(char ch)
	{
		// The index from the index array addresses values directly.
		return values[getIndex(ch)];
	}

	/**
	 * Gets the 32 bit value associated with the lead value and the
	 * trail surrogate. No index out of bounds check is done.
	 * @param lead lead value mapped through the index mapper
	 * @param trail trail surrogate which lower 10 bits is valid.
	 * @return 32 bit value, or the initial value when the mapped offset is not positive
	 */
	public final int getSupplementaryValue(int lead, char trail)
	{
	    if (indexMapper == null) {
	        throw new NullPointerException(
	                          "The field DataManipulate in this Trie is null");
	    }
	    // An offset of zero or below means no block for this lead, so the default value is
	    // returned.
	    int offset = indexMapper.mapIndex(lead);
	    if (offset > 0) {
	        // Only the low 10 bits of the trail select the entry within the block.
	        return values[getIndexWithOffset(offset, 
	        								 (char)(trail & 0x3ff))];
	    }
	    else {
	        return defaultValue;
	    }
	}

	/**
	 * Reads the index array and data array of the trie from input
	 * stream.
	 * @param inputStream
	 * @exception IOException if an I/O error occurs.
	 */
	@Override
	protected final void loadData(InputStream inputStream)
				throws IOException
	{
		super.loadData(inputStream);
		// The int data array holds highStart entries and follows the index array in the same
		// stream.
		values = new int[highStart];
		DataInputStream input = new DataInputStream(inputStream);
		for (int i = 0; i < highStart; i ++) {
			values[i] = input.readInt();
		}
		// The first data entry doubles as the default for unmapped leads.
		defaultValue = values[0];
	}
}
