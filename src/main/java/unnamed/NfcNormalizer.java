/*
 * NormalizerMode with code 4 that composes canonically through Normalizer.compose(str, false).
 */
package unnamed;

final class NfcNormalizer extends NormalizerMode
{

    NfcNormalizer()
    {
        super(4);
    }

    @Override
    final protected String normalize(String str) {
        return Normalizer.compose(str, false);
    }

}
