/*
 * Runs a CronSupport job on its own thread and checks two things: the job keeps repeating although
 * every run throws, and interrupting the thread ends it.
 */
package dynamic.web.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CronSupportTest {

	@Test
	public void jobRunsEverySecondUntilItsThreadIsInterrupted() throws Exception {
		final AtomicInteger runs = new AtomicInteger();
		// The job is named "count" with period 1. Each execute counts the run and then throws, so
		// reaching two runs shows a failure does not end the loop.
		Thread thread = new Thread(new CronSupport("count", 1) {
			public void execute() throws Exception {
				runs.incrementAndGet();
				throw new Exception("a failed run does not stop the job");
			}
		});
		thread.start();
		// Polls at most 50 times 100 ms, about five seconds, and stops as soon as two runs are
		// seen.
		for (int i = 0; i < 50 && runs.get() < 2; i++) {
			Thread.sleep(100);
		}
		assertTrue(runs.get() >= 2);

		// The interrupt must end the thread within the one-second join.
		thread.interrupt();
		thread.join(1000);
		assertFalse(thread.isAlive());
	}
}
