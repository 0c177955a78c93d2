/*
 * Stand-in for the maker's remote logger library: the one logger that
 * RemoteLogger.getFactory().getRemoteLogger() also gives.
 */
package mominis.common.logger;

import com.mominis.logger.RemoteLogger;

public class AndroidRemoteLogger extends RemoteLogger {
	private static final AndroidRemoteLogger sInstance = new AndroidRemoteLogger();

	public static AndroidRemoteLogger getInstance() {
		return sInstance;
	}
}
