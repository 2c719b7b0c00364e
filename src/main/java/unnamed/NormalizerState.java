/*
 * Abstract Cloneable base whose public clone delegates to Object.clone, so that Normalizer.clone
 * can copy its state.
 */
package unnamed;

public abstract class NormalizerState
        implements Cloneable
{

    protected NormalizerState()
    {
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

}
