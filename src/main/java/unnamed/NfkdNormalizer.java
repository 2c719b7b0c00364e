/*
 * NormalizerMode with code 3 that decomposes with compatibility mappings through
 * Normalizer.decompose(str, true).
 */
package unnamed;

final class NfkdNormalizer extends NormalizerMode
{

    NfkdNormalizer()
    {
        super(3);
    }

    @Override
    final protected String normalize(String str)
    {
        return Normalizer.decompose(str, true);
    }

}
