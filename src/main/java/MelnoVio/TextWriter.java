/*
 * Draws text with a bitmap font: Sprite cuts /res/Text.png into 6x8 cells, and each character is
 * drawn as the frame whose index is its position in the characters table. Alignment uses this
 * class's own constants, not Graphics anchors.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter {

    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int HCENTER = 5;
    public static final int VCENTER = 6;
    public static final int CELLH = 8;
    public static final int CELLW = 6;
    public Sprite sprite;
    public static Image Text_Image;
    private String characters;
    private int originX;
    private int originY;

    public TextWriter() {
        // Frames in the image must follow this order. indexOf finds the first match, so a repeated
        // character always uses its first frame.
        characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
        try {
            Text_Image = Image.createImage("/res/Text.png");
        } catch (Exception e) {
        }
        sprite = new Sprite(Text_Image, CELLW, CELLH);
    }

    /**
     * Example: "ABC" with HCENTER at x = 120 starts at 120 - 3 * 6 / 2 = 111, and VCENTER moves
     * the top up by 4. An unknown alignment value keeps the origin from the previous call. A
     * character missing from the table gives index -1, which setFrame rejects with an exception.
     */
    public void paint(Graphics g, String text, int x, int y, int hAlign, int vAlign) {
        int len = text.length();
        if (vAlign == TOP) {
            originY = y;
        } else if (vAlign == BOTTOM) {
            originY = y - CELLH;
        } else if (vAlign == VCENTER) {
            originY = y - CELLH / 2;
        }
        if (hAlign == LEFT) {
            originX = x;
        } else if (hAlign == RIGHT) {
            originX = x - len * CELLW;
        } else if (hAlign == HCENTER) {
            originX = x - len * CELLW / 2;
        }
        for (int i = 0; i < text.length(); i++) {
            int c = characters.indexOf(text.charAt(i));
            // The reference pixel stays at the cell's top-left, so each character takes one 6 px
            // cell.
            sprite.setRefPixelPosition(originX + i * CELLW, originY);
            sprite.setFrame(c);
            sprite.paint(g);
        }

    }
}
