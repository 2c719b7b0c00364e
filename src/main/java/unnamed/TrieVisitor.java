package unnamed;

/**
 * Receives the data holder of a CharTrie (CharTrie.accept).
 */
public interface TrieVisitor
{

    void visit(CharTrieData data);

}
