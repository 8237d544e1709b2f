/*
 * Base for background jobs: init starts a new thread on run, which loops forever and sleeps
 * sleepTime seconds before each call to the subclass's execute.
 */
package dynamic.web.util;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public abstract class CronSupport implements Runnable {

	Logger logger = LogManager.getLogger(getClass());
	private long sleepTime;
	private String name;

	public CronSupport(String name, long sleepTime) {
		this.name = name;
		this.sleepTime = sleepTime;
	}

	/**
	 * 초기화 하고 백그라운드에서 차후 실행되도록 등록
	 * 
	 * @throws Exception
	 */
	public void init() throws Exception {
		logger.info("Starting Cron " + name + "...");
		new Thread(this).start();
	}

	/**
	 * 실제 구현할 메소드
	 * 
	 * @throws Exception
	 */
	public abstract void execute() throws Exception;

	public void run() {
		// An exception from execute is logged and the loop goes on; only an InterruptedException
		// ends the thread. With sleepTime 60 the first execute happens about a minute after init.
		while (true) {
			try {

				// wait sleepTime seconds before each run
				Thread.sleep(this.sleepTime * 1000);
				if (logger.isDebugEnabled()) {
					logger.debug("[START] " + this.name);
				}
				execute();
				if (logger.isDebugEnabled()) {
					logger.debug("[END] " + this.name);
				}
			} catch (InterruptedException e) {
				logger.error(e.getMessage(), e);
				return;
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}
}
