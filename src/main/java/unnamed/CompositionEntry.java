/*
 * Record of five package-visible fields with no behavior; callers set them directly.
 */
package unnamed;

/*package*/ final class CompositionEntry
{

    char codeUnit;
    int offset;
    char[] chars;
    char sourceChar;
    int length;

}
