/*
 * Wraps a single int option value that its package-private constructor sets once.
 */
package unnamed;

public final class NormalizerOption
{

    private int value;

    NormalizerOption( int value )
    {
        this.value = value;
    }

}
