package src.com.moonglabs.adslib;

import java.util.Vector;

/**
 * How GetAddsData answers a request: adsReceived with the banner Image at element 0 and its link
 * String at element 1, or adsReceivedError with a code.
 */
public interface AddsResponce {

	public void adsReceived(Vector adds);

	public void adsReceivedError(int code);
}
