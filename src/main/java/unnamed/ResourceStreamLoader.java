/*
 * Opens a classpath resource relative to this class and never returns null. When a SecurityManager
 * is installed, the lookup runs through AccessController.doPrivileged with a ResourceStreamAction.
 * A missing resource throws MissingResourceException, which carries the path and this class's
 * package name.
 */
package unnamed;

import java.io.InputStream;
import java.security.AccessController;
import java.util.MissingResourceException;

public final class ResourceStreamLoader {
    public static InputStream openResource(String path) {
        InputStream stream = null;

        if (System.getSecurityManager() != null) {
            stream = (InputStream) AccessController.doPrivileged(new
                    ResourceStreamAction(ResourceStreamLoader.class, path));
        } else {
            stream = ResourceStreamLoader.class.getResourceAsStream(path);
        }

        if (stream == null) {
            throw new MissingResourceException(
                    "could not locate data: " + path,
                        ResourceStreamLoader.class.getPackage().getName(),
                    path);
        }

        return stream;
    }
}
