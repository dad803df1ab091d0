package MelnoVio;

/**
 * Values shared by the screens: the canvas size that LoadingCanvas captures and MenuCanvas lays
 * out against, and the identifiers handed to the ad service.
 */
public class Constants {

    public static int CANVAS_WIDTH;
    public static int CANVAS_HEIGHT;
    public static String MLID = "MelnoVio";
    public static String AppStore = "midp";
}
