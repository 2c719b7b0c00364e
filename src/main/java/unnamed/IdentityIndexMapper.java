/*
 * Implements IndexMapper by returning the given index unchanged; the static cache field is not
 * read here.
 */
package unnamed;

final class IdentityIndexMapper
		implements IndexMapper
{

    static CharTrie cache = null;

    @Override
    public final int mapIndex( int index )
    {
        return index;
    }

}
