package unnamed;

import java.security.PrivilegedAction;

/**
 * Privileged lookup used by ResourceStreamLoader. The name resolves against referenceClass, so a
 * relative path means that class's package.
 */
final class ResourceStreamAction implements PrivilegedAction
{
    final String resourceName;
    final Class referenceClass;

    ResourceStreamAction(Class referenceClass, String resourceName)
    {
        this.resourceName   = resourceName;
        this.referenceClass = referenceClass;
    }

    /**
     * Opens the named resource relative to the reference class.
     * @return the resource stream, or null if it is not found
     */
    @Override
    public final Object run()
    {
        return referenceClass.getResourceAsStream(resourceName);
   }
}
