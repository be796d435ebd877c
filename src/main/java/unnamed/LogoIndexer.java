package unnamed;

/** Loads the bundled channel-logo index (assets/logos/index.tsv), then releases those waiting for it. */
public final class LogoIndexer implements Runnable {
    @Override
    public void run() {
        try {
            BundledLogos.loadIndex();
        } catch (Exception e) {
            BundledLogos.log("bundled index not loaded: " + e);
        } finally {
            BundledLogos.indexLatch.countDown();
        }
    }
}
