package unnamed;

/**
 * <p>Interface used for mapping a lead value to an offset in the index
 * array of a Trie.</p>
 */
public interface IndexMapper
{

    /**
     * <p>Maps the given value to an offset in the Trie index array.</p>
     *
     * @return Mapped index that allows to retrieve the data out of the Trie.
     */
    int mapIndex(int index);

}
