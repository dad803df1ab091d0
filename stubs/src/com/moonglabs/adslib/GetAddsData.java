// Stand-in for the ad service (not rebuilt): serves ads from a local list file, in turn.
package src.com.moonglabs.adslib;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Each request runs in a thread of its own and takes the next ad from the list file that the
 * system property "ads.list" names: one ad a line, a PNG file (relative to the list) and its link.
 */
public class GetAddsData implements Runnable {

	public static final int NO_LIST = 1;
	public static final int NO_ADS = 2;
	public static final int NO_IMAGE = 3;
	private static int next;
	private AddsResponce listener;

	public GetAddsData(MIDlet midlet, String mlid, int width, int height, AddsResponce listener, String appStore, String fullScreen) {
		this.listener = listener;
	}

	public void getAdsBannerInThread() {
		new Thread(this).start();
	}

	public void run() {
		String path = System.getProperty("ads.list");
		File list;
		String ad[];
		try {
			list = new File(path).getAbsoluteFile();
			List<String> ads = new ArrayList<String>();
			for (String line : Files.readAllLines(list.toPath())) {
				if (line.trim().length() > 0) {
					ads.add(line.trim());
				}
			}
			if (ads.isEmpty()) {
				listener.adsReceivedError(NO_ADS);
				return;
			}
			ad = ads.get(next++ % ads.size()).split("\\s+");
		} catch (Exception e) {
			listener.adsReceivedError(NO_LIST);
			return;
		}
		Vector banner = new Vector();
		try {
			InputStream in = new FileInputStream(new File(list.getParentFile(), ad[0]));
			try {
				banner.addElement(Image.createImage(in));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			listener.adsReceivedError(NO_IMAGE);
			return;
		}
		banner.addElement(ad.length > 1 ? ad[1] : "");
		listener.adsReceived(banner);
	}
}
