package ads;

/**
 * Stand-in for the ad network's shared manager (no ad network can be had here). The app only
 * creates it.
 */
public class BaseAdManager {
}
