/** Stand-in for the ads SDK's ad request, built from a request builder. */
package ads;

import schema.AdRequestBuilder;

public class AdRequestWrapper {
    public final AdRequestBuilder builder;

    public AdRequestWrapper(AdRequestBuilder builder) { this.builder = builder; }
}
