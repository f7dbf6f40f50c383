/*
 * Holds one process-wide ThreadPoolExecutor, sized from the CPU count, that callers reach through
 * getInstance().execute3. The pool, queue and thread factory are static, and the executor is
 * created when the singleton's constructor runs createExecutor. execute3 therefore works only on
 * an instance obtained from getInstance. Work beyond what the pool and its bounded queue can hold
 * goes to LoggingRejectionHandler, which only logs it.
 */
package app.net.http;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache2.Logger2;
import app.util.text.StringCipher;

public class ThreadPoolManager {

	
	/**
	 * Sizing example with 4 processors: 4 core threads, at most 8 threads, and a queue of 4. The
	 * first 4 tasks start core threads and the next 4 wait in the queue. The next 4 start extra
	 * threads, and a 13th task submitted while all 12 are pending is rejected.
	 */
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT;
    private static final int MAX_POOL_SIZE = 2*CORE_POOL_SIZE;
    /**
     * Threads above the core count end after 60 idle seconds.
     */
    private static final int KEEP_ALIVE_SECONDS = 60;
    
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(CORE_POOL_SIZE);
    
	private static final ThreadFactory threadFactory = new ThreadFactory() {
		private final AtomicInteger threadNumber = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			// Each thread is named with a decoded prefix followed by a counter that starts at 1.
			return new Thread(r, StringCipher.decode(new byte[0], 88) + threadNumber.getAndIncrement() );
		}
	};
    
    
    public static class LoggingRejectionHandler implements RejectedExecutionHandler {
		private LoggingRejectionHandler() {}

		/**
		 * The rejected Runnable is neither run nor re-queued, so that work is dropped after this
		 * log line.
		 */
		@Override
		public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
			Logger2.debugMessage(StringCipher.decode(new byte[0], 41), 
					StringCipher.decode(new byte[0], 136) );
		}
	}
    
	public static ThreadPoolManager getInstance() {
		if(instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}
	
	private static ThreadPoolManager instance;
    
    private static ExecutorService executor;
    private void createExecutor() {
    	executor = new ThreadPoolExecutor(
				CORE_POOL_SIZE, 
				MAX_POOL_SIZE, 
				KEEP_ALIVE_SECONDS, 
				TimeUnit.SECONDS, 
				workQueue, 
				threadFactory, 
				new LoggingRejectionHandler()) {
            @Override
            public void execute(Runnable runnable)
            {
                super.execute(runnable);
            }
        };
    }
    
    private ThreadPoolManager() {
    	createExecutor();
    }
    
    public void execute3(Runnable runnable) {
    	executor.execute(runnable);
    }
}
