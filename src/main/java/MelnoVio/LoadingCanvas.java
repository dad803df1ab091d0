/*
 * Shows the startup splash and then hands control to the menu. Each call to paint advances one
 * step. For the first six steps it draws the logo, a red progress bar that fills in stages and a
 * bitmap-font link. For the next five it also covers the screen with the main image, and at step
 * 11 it stops its timer and calls the midlet's showMenu. The constructor stores the full-screen
 * size in Constants for other screens, and sizeChanged compares later sizes with it; while they
 * differ, paint draws a "size not supported" page and the steps pause. The static scaleImage
 * resamples images for this canvas and others.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

    private TextWriter textWriter;
    private Timer timer;
    private Image logoImage;
    private static Image mainImage;
    /**
     * Size read once in the constructor; the splash layout and the size check both use it.
     */
    private int canvasHeight;
    /**
     * Latest size passed to sizeChanged, used only by the not-supported page.
     */
    private int newHeight;
    private int canvasWidth;
    private int newWidth;
    /**
     * Half of the 100 px bar, so the bar's left edge sits 50 px left of the centre and the bar is
     * centred.
     */
    private int progressBarOffset;
    /**
     * Runs from 0 to 20 in steps of progressStep; the fill is progress * 5 px wide, so 20 fills
     * the bar.
     */
    private int progress;
    /**
     * Counts paints made while the size matches; it drives every stage of the splash.
     */
    private int tick;
    private int progressBarBottomMargin;
    private int progressStep;
    private int linkYOffset;
    private ApplicationMidlet midlet;
    private boolean sizeMatched;
    public static Image back;
    /**
     * These counters are only printed.
     */
    private int sizeMatchCount;
    private int sizeMismatchCount;

    /**
     * Compares the reported size with the one captured in the constructor. Only a mismatch
     * requests a repaint; a match sets the flag so the next paint resumes the sequence.
     */
    protected void sizeChanged(int w, int h) {
        newHeight = h;
        newWidth = w;
        if (canvasHeight == newHeight && canvasWidth == newWidth) {
            sizeMatchCount++;
            System.out.println("Hellloooooooooooooooooooooooiiiii====" + sizeMatchCount);
            sizeMatched = true;
        } else {
            sizeMismatchCount++;
            System.out.println("Helllooooooooooooooooooooooojjjj====" + sizeMatched + "hellliii" + canvasWidth);
            sizeMatched = false;
            repaint();
        }
    }

    public LoadingCanvas(ApplicationMidlet midlet) {
        progressBarOffset = 50;
        progress = 0;
        tick = 0;
        progressBarBottomMargin = 80;
        progressStep = 4;
        linkYOffset = 70;
        sizeMatched = false;
        sizeMatchCount = 0;
        sizeMismatchCount = 0;
        // Full-screen mode is requested before the size is read, so the stored size and Constants
        // describe the full-screen canvas.
        setFullScreenMode(true);
        sizeMatched = true;
        canvasHeight = getHeight();
        canvasWidth = getWidth();

        // MenuCanvas lays out from these values and its sizeChanged compares against them, so they
        // must be set before a MenuCanvas is built.
        Constants.CANVAS_HEIGHT = canvasHeight;
        Constants.CANVAS_WIDTH = canvasWidth;
        textWriter = new TextWriter();
        this.midlet = midlet;
        // One try covers all loads: an exception skips the remaining ones and leaves their fields
        // null.
        try {
            System.out.println("before loading");
            // On a 240x320 canvas the logo becomes 200x46, and back below becomes 50x24; the
            // factors are fractions of the canvas, so the proportions hold on any screen.
            logoImage = scaleImage(Image.createImage("/res/logo.png"), (int) (canvasWidth * 0.83333333333333337D), (int) (canvasHeight * 0.14375D));
            System.out.println("before loading2");
            mainImage = Image.createImage("/res/main.png");
            back = scaleImage(Image.createImage("/res/back.png"), (int) (canvasWidth * 0.20833333333333337D), (int) (canvasHeight * .075D));
            Image.createImage("/res/background.png");
            scaleImage(Image.createImage("/res/add.png"), canvasWidth, 50);
        } catch (Exception exception) {
        }
        // LoadingTimerTask runs after 10 ms and then every 500 ms; the null check keeps a single
        // timer.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new LoadingTimerTask(this), 10L, 500L);
        }

    }

    public void drawNoSupport(Graphics graphics) {
    }

    public void paint(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, canvasWidth, canvasHeight);
        if (sizeMatched) {
            graphics.drawImage(logoImage, canvasWidth / 2, (canvasHeight / 2) - 2 * logoImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
            graphics.setColor(255, 0, 0);
            // The bar is drawn before progress grows below, so it shows the previous step's value.
            graphics.fillRect((canvasWidth / 2) - progressBarOffset, canvasHeight - progressBarBottomMargin, progress * 5, 5);
            graphics.setColor(0, 0, 0);
            graphics.drawRect((canvasWidth / 2) - progressBarOffset, canvasHeight - progressBarBottomMargin, 100, 5);
            graphics.setColor(255, 0, 0);
            textWriter.paint(graphics, "www.gamestudio.example", canvasWidth / 2, canvasHeight - linkYOffset, TextWriter.HCENTER, TextWriter.VCENTER);
            // Trace: ticks 0 to 4 raise progress to 4, 8, 12, 16, 20 and tick 5 leaves it at 20.
            // Ticks 6 to 10 draw the main image over the splash, rescaled to the canvas on every
            // paint. Tick 11 leaves for the menu.
            if (tick < 6) {
                if (progress < 20) {
                    progress += progressStep;
                }
            } else if (tick <= 10 && sizeMatched) {
                graphics.drawImage(scaleImage(mainImage, canvasWidth, canvasHeight), canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (tick == 11) {
                if (sizeMatched) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    } else {
                        repaint();
                    }
                }
                midlet.showMenu();
            }
            // Only paints made while the size matches count, so a size change pauses the sequence.
            tick++;
        } else if (!sizeMatched) {
            // Uses the latest size from sizeChanged, because the stored size no longer fits the
            // screen.
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, newWidth, newHeight);
            graphics.drawImage(logoImage, newWidth / 2, (newHeight / 2) - 2 * logoImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
            graphics.setColor(0, 0, 0);
            graphics.drawString("SIZE NOT SUPORTED.", newWidth / 2, newHeight / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void keyPressed(int keyCode) {
    }

    /**
     * Requests a repaint and blocks until it has been processed, so the paint-driven step counter
     * advances at once.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Resamples to width x height with bilinear filtering in fixed point, using 16 sub-steps per
     * source pixel. Colour is weighted by alpha, so transparent pixels add no colour. The method
     * returns a new image with alpha.
     */
    public static Image scaleImage(Image image, int width, int height) {
        int initialWidth = image.getWidth();
        int initialHeight = image.getHeight();
        int imageRGB[] = new int[initialWidth * initialHeight];
        image.getRGB(imageRGB, 0, initialWidth, 0, 0, initialWidth, initialHeight);
        int resizedRGB[] = new int[width * height];
        int initialXIndex[] = new int[width];
        int max = (initialWidth - 1) << 4;
        for (int x = 0; x < width; x++) {
            // Gives the source position of the destination pixel centre in sixteenths: 16 * ((x +
            // 0.5) * initialWidth / width - 0.5). Scaling 2 px to 4: x = 0 gives -4, clamped to 0;
            // x = 1 gives 4, so columns 0 and 1 get weights 12 and 4; x = 3 gives 20, clamped to
            // 16, so column 1 is used alone.
            initialXIndex[x] = ((2 * x + 1) * initialWidth << 3) / width - 8;
            if (initialXIndex[x] < 0) {
                initialXIndex[x] = 0;
            } else if (initialXIndex[x] > max) {
                initialXIndex[x] = max;
            }
        }
        int initialYIndex[] = new int[height];
        max = (initialHeight - 1) << 4;
        for (int y = 0; y < height; y++) {
            initialYIndex[y] = ((2 * y + 1) * initialHeight << 3) / height - 8;
            if (initialYIndex[y] < 0) {
                initialYIndex[y] = 0;
            } else if (initialYIndex[y] > max) {
                initialYIndex[y] = max;
            }
        }
        int iX[] = new int[2];
        int iY[] = new int[2];
        int pX[] = new int[2];
        int pY[] = new int[2];
        for (int y = 0; y < height; y++) {
            // The low four bits are the fraction. The two weights always sum to 16, and with a
            // zero fraction the second row repeats the first and is skipped below.
            pY[1] = initialYIndex[y] & 15;
            pY[0] = 16 - pY[1];
            iY[0] = initialYIndex[y] >>> 4;
            iY[1] = pY[1] != 0 ? iY[0] + 1 : iY[0];
            for (int x = 0; x < width; x++) {
                pX[1] = initialXIndex[x] & 15;
                pX[0] = 16 - pX[1];
                iX[0] = initialXIndex[x] >>> 4;
                iX[1] = pX[1] != 0 ? iX[0] + 1 : iX[0];
                int weight = 0;
                int alphaDest = 0;
                int weightRed = 0;
                int weightGreen = 0;
                int weightBlue = 0;
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < 2; j++) {
                        // Zero-weight neighbours are skipped; the weights that are used always
                        // total 256.
                        if (pY[i] != 0 && pX[j] != 0) {
                            int weightEntry = pX[j] * pY[i];
                            weight += weightEntry;
                            // The row stride is the source width, matching the getRGB call above.
                            int imageEntry = imageRGB[iX[j] + iY[i] * image.getWidth()];
                            int srcAlphaCom = imageEntry >>> 24;
                            // Alpha times weight is at most 255 * 256, and times a colour channel
                            // about 16.6 million per sample, so four samples fit in an int.
                            if (srcAlphaCom != 0) {
                                srcAlphaCom *= weightEntry;
                                alphaDest += srcAlphaCom;
                                int srcRedCom = imageEntry >>> 16 & 255;
                                int srcGreenCom = imageEntry >>> 8 & 255;
                                int srcBlueCom = imageEntry & 255;
                                weightRed += srcAlphaCom * srcRedCom;
                                weightGreen += srcAlphaCom * srcGreenCom;
                                weightBlue += srcAlphaCom * srcBlueCom;
                            }
                        }
                    }

                }

                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                // Alpha is the weighted mean and each colour the alpha-weighted mean. When every
                // sample is fully transparent, the result is transparent black.
                if (alphaDest > 0) {
                    a = alphaDest / weight;
                    r = weightRed / alphaDest;
                    g = weightGreen / alphaDest;
                    b = weightBlue / alphaDest;
                }
                resizedRGB[x + y * width] = a << 24 | r << 16 | g << 8 | b;
            }
        }

        return Image.createRGBImage(resizedRGB, width, height, true);
    }
}
