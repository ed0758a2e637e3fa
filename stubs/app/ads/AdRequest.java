// Stand-in for the Google Mobile Ads SDK's ad request: carries nothing, as the callers set nothing on it.
package app.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
