/*
 * Stand-in for the maker's analytics on the remote logger: plain.
 */
package mominis.common.services.analytics;

public class RemoteLoggerAnalytics implements IAnalytics {
}
