/*
 * Four normalization forms, each dispatched by Normalizer.normalize to its matching preset mode.
 */
package unnamed;

public enum NormalizationForm
{

    NFD, NFC, NFKD, NFKC

}
