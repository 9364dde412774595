package unnamed;

/**
 * Told when a decode has to take a coarser sample than asked to stay within memory. The engine's
 * hook (enhance) and the region hook (kind 18, warp) both leave a warning.
 */
public final class DecodeHook {
    public DecodeHook(ScannerEngine engine) {
    }

    public DecodeHook(int kind) {
    }

    public void sampledDown(int asked, int taken) {
        DevWarnings.warn("decode sampled at 1/" + taken + " instead of 1/" + asked + " to fit in memory");
    }
}
