/*
 * NormalizerMode with code 5 that composes with compatibility mappings through
 * Normalizer.compose(str, true).
 */
package unnamed;

final class NfkcNormalizer extends NormalizerMode
{

    NfkcNormalizer()
    {
        super(5);
    }

    @Override
    final protected String normalize(String str) {
        return Normalizer.compose(str, true);
    }

}
