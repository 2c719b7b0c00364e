package unnamed;

final class TrieIndexMapper
        implements IndexMapper
{

    static IntTrie trie = null;

    /**
     * Example: 0x10000 shifts to 32, masks to 32, and adding 2048 gives 2080.
     */
    @Override
    public final int mapIndex( int index )
    {
        // Offset past the BMP part of the index array
        return ((index >> 11) & 0x7fe0) + AbstractTrie.BMP_INDEX_LENGTH_;
    }

}
