/*
 * Gives visitors the trie's loaded char array itself, by reference.
 */
package unnamed;

public final class CharTrieData
{
    final CharTrie trie;

    public CharTrieData(CharTrie trie)
    {
        this.trie = trie;
    }

    public char[] getData() {
        return trie.data;
    }
}
