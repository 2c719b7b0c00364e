/*
 * Decides whether the format version bytes read from a data header are acceptable.
 */
package unnamed;

public interface HeaderValidator {
    boolean isCompatible(byte[] formatVersion);
}
