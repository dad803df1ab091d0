/*
 * A HelpScreen page titled Disclaimer that inherits all of its drawing and back handling.
 */
package MelnoVio;

public class DisclamerScreen extends HelpScreen {

    public DisclamerScreen(MenuCanvas menu) {
        super(menu);
        title = "Disclaimer";
        lines = new String[]{"This game is made for", "entertainment only."};
    }
}
