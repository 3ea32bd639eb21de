package app.auth2;

/**
 * A source of non-determinism which is also known as entropy.
 */
public final class EntropyGenerator
{
    /**
     * Generate a seed, the output from a new instance of this generator.
     */
    public final byte[] generateSeed()
    {
        // Each call starts a new sampling thread and returns 160 fresh bytes.
        return new CounterThread().runSampling();
    }

    final class CounterThread
        implements Runnable
    {
        /**
         * Volatile so each thread sees the other's writes to counter and stop.
         */
        private volatile int     counter = 0;
        private volatile boolean stop    = false;

        public final byte[] runSampling()
        {
            Thread t = new Thread(this);
            byte[] seed = new byte[160];

            counter = 0;
            stop = false;
            t.start();

            // Each byte waits until the counter thread has moved on
            for (int i = 0, last = 0; i < seed.length; i++)
            {
                // Waits until the counter has moved since the last sample, so every byte reflects
                // new spinning between the 1 ms sleeps.
                while (counter == last)
                {
                    try
                    {
                        Thread.sleep(1);
                    }
                    catch (InterruptedException ignored)
                    {
                    }
                }

                last = counter;
                // Only the low 8 bits of the count are kept.
                seed[i] = (byte)(last & 0xff);
            }

            // Ends the spinning loop in run(); without it the thread never stops.
            stop = true;

            return seed;
        }

        @Override
        public final void run()
        {
            while (!stop)
            {
                counter++;
            }
        }
    }
}
