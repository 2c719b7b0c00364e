/*
 * Base mode whose normalize returns its input unchanged; subclasses override it.
 */
package unnamed;

public class NormalizerMode
{

    private int mode;

    NormalizerMode( int mode )
    {
        this.mode = mode;
    }

    protected String normalize(String str)
    {
        return str;
    }

}
