package unnamed;

/**
 * What UPropsDataReader.readData reads from a properties file: two header ints, the two char
 * tries and the arrays between them. It is also the index mapper of both tries.
 */
final class TrieData
        implements IndexMapper
{

    int headerA;
    int headerB;
    CharTrie firstTrie;
    CharTrie secondTrie;
    int[] indexes;
    int[] valueIndexes;
    char[] chars;
    int[] extraValues;
    int stringsOffset;
    VersionInfo dataVersion;

    /**
     * The tries hold no supplementary data here, so every lead maps to offset 0, the trie default.
     */
    @Override
    public final int mapIndex(int index)
    {
        return 0;
    }

}
