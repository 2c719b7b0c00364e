package unnamed;

final class BmpIndexMapper
		implements IndexMapper
{

    static CharTrie cache = null;

    /**
     * Example: 0x401 masks to 1 and maps to offset 32.
     */
    @Override
    public final int mapIndex( int index )
    {
        // Low 10 bits select a block of 32 index entries
        return (index & 0x3ff) << 5;
    }

}
