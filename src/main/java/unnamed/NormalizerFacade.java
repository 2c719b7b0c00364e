/*
 * Static-only wrapper that turns any CharSequence into a String with toString and passes it to
 * Normalizer.normalize.
 */
package unnamed;

public final class NormalizerFacade
{

    private NormalizerFacade()
    {
    }

    public static String normalize(CharSequence str, NormalizationForm mode)
    {
        return Normalizer.normalize(str.toString(), mode);
    }

}
