/** Stand-in for the ads SDK's second logger name; the same as adsutil.AdLog. */
package logging;

public class AdLog extends adsutil.AdLog {}
