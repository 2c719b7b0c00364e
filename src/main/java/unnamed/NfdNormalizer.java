/*
 * NormalizerMode with code 2 that decomposes canonically through Normalizer.decompose(str, false).
 */
package unnamed;

final class NfdNormalizer extends NormalizerMode
{

    NfdNormalizer()
    {
        super(2);
    }

    @Override
    final protected String normalize(String str) {
        return Normalizer.decompose(str, false);
    }

}
