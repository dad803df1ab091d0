package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import src.com.moonglabs.adslib.Config;
import src.json.me.JSONStringer;

/**
 * The helpers, on the emulator that gives them images and record stores.
 */
public class HelpersTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Test
    public void jsonStringerGivesTheTextOnlyOnceItIsDone() {
        JSONStringer json = new JSONStringer();
        json.object().key("name").value("say \"hi\"\n").key("list").array().value(new Integer(1)).value(Boolean.TRUE)
                .value(null).object().key("x").value("y").endObject().endArray();
        assertNull(json.toString());
        json.endObject();
        assertEquals("{\"name\":\"say \\\"hi\\\"\\u000a\",\"list\":[1,true,null,{\"x\":\"y\"}]}", json.toString());
    }

    private static int records(String store) throws Exception {
        RecordStore records = RecordStore.openRecordStore(store, true);
        int count = records.getNumRecords();
        records.closeRecordStore();
        return count;
    }

    @Test
    public void recordStoresKeepOneRecordAKey() throws Exception {
        assertEquals("", rms_counter.Get("hi"));
        rms_counter.Set("hi", "3");
        rms_counter.Set("hi", "4");
        assertEquals("4", rms_counter.Get("hi"));
        assertEquals(1, records("counter"));
        assertEquals("", Config.Get("id"));
        Config.Set("id", "7");
        Config.Set("id", "8");
        assertEquals("8", Config.Get("id"));
        assertEquals(1, records("moonglabsadsserver"));
    }

    private static int scaledToOnePixel(int left, int right) {
        return Phone.argb(LoadingCanvas.scaleImage(Image.createRGBImage(new int[]{left, right}, 2, 1, true), 1, 1), 0, 0);
    }

    @Test
    public void scaleImageBlendsAndTransparentSamplesAddNoColour() {
        assertEquals(0xff7f007f, scaledToOnePixel(0xffff0000, 0xff0000ff));
        assertEquals(0x7fff0000, scaledToOnePixel(0xffff0000, 0x000000ff));
    }

    /** Where "A" lands: the bounds of the ink, as {left, top, right, bottom}. */
    private static int[] inkOf(int x, int y, int hAlign, int vAlign) {
        Image image = Image.createImage(40, 40);
        new TextWriter().paint(image.getGraphics(), "A", x, y, hAlign, vAlign);
        int rgb[] = new int[40 * 40];
        image.getRGB(rgb, 0, 40, 0, 0, 40, 40);
        int ink[] = {40, 40, -1, -1};
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xffffff) != 0xffffff) {
                ink[0] = Math.min(ink[0], i % 40);
                ink[1] = Math.min(ink[1], i / 40);
                ink[2] = Math.max(ink[2], i % 40);
                ink[3] = Math.max(ink[3], i / 40);
            }
        }
        return ink;
    }

    private static void assertInCell(int left, int top, int[] ink) {
        assertTrue(ink[2] >= ink[0] && ink[0] >= left && ink[1] >= top && ink[2] < left + TextWriter.CELLW && ink[3] < top + TextWriter.CELLH);
    }

    @Test
    public void textWriterPlacesTextByItsAlignmentCodes() {
        assertInCell(20, 10, inkOf(20, 10, TextWriter.LEFT, TextWriter.TOP));
        assertInCell(14, 2, inkOf(20, 10, TextWriter.RIGHT, TextWriter.BOTTOM));
        assertInCell(17, 6, inkOf(20, 10, TextWriter.HCENTER, TextWriter.VCENTER));
    }
}
