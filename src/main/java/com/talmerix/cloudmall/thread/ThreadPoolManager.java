/*
 * Lazily created singleton that wraps one cached thread pool.
 */
package com.talmerix.cloudmall.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
	private static ThreadPoolManager instance;
	private ExecutorService executor;

	private ThreadPoolManager() {
		executor = Executors.newCachedThreadPool();
	}

	public synchronized static ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	public void execute(Runnable runnable) {
		// Once shutdown has set the executor to null, the next execute builds a fresh pool, so the
		// manager stays usable.
		if(executor == null){
			executor = Executors.newCachedThreadPool();
		}
		executor.execute(runnable);
	}
	
	public void shutdown() {
		if(executor != null){
			// shutdownNow interrupts running tasks and drops queued ones.
			executor.shutdownNow();
			executor = null;
		}
	}
	
	

}
