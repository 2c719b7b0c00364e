package unnamed;

/**
 * <p>Called once a list fragment has loaded its sections.</p>
 */
public interface ReadyCallback
{

    void onReady();

}
