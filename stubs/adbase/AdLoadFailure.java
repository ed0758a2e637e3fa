// Stand-in for the Google Mobile Ads SDK's load error: what a failed ad load hands its callback.
package adbase;

public class AdLoadFailure {
    public final String message;

    public AdLoadFailure(String message) {
        this.message = message;
    }
}
