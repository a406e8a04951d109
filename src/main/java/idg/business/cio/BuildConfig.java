package idg.business.cio;

/**
 * The Class BuildConfig.
 */
public final class BuildConfig {
    
    /** Whether or not this is a debug build. */
    public final static boolean DEBUG = false;
}
