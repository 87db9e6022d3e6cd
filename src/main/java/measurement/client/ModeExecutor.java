/*
 * Executor whose behaviour is fixed by the mode given at construction; MeasurementClient uses mode
 * 0, so platform callbacks complete their continuations synchronously on the delivering thread.
 */
package measurement.client;

import java.util.concurrent.Executor;

import listing.ListingRepository;

// Runs tasks inline (mode 0), drops them (mode 1) or hands them to ListingRepository's executor.
public final class ModeExecutor implements Executor {

    public final int mode;

    public ModeExecutor(int i) {
        this.mode = i;
    }

    private final void dispatch(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                // Mode 1 drops the task: it never runs, so nothing that waits on it is completed.
                return;
            default:
                // Other modes need ListingRepository.getInstance() and its delegate's executor to
                // be set up when execute is called.
                ListingRepository.getInstance().delegate.executor.execute(runnable);
                return;
        }
    }
}
