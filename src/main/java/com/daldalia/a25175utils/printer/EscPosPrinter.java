package com.daldalia.a25175utils.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writes ESC/POS commands for a receipt printer to the given stream. Text is encoded with the
 * given charset (e.g. "GBK"); paperWidth is the printable width in dots (384 for 58 mm, 576 for
 * 80 mm paper), 12 dots per column in the default font.
 */
public class EscPosPrinter {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final int DOTS_PER_COLUMN = 12;

    private final OutputStream out;
    private final Charset charset;
    private final int paperWidth;

    public EscPosPrinter(OutputStream out, String charsetName, int paperWidth) {
        this.out = out;
        this.charset = Charset.forName(charsetName);
        this.paperWidth = paperWidth;
    }

    public void newLine() throws IOException {
        out.write('\n');
        out.flush();
    }

    /** 0 left, 1 centre, 2 right. */
    public void setAlign(int align) throws IOException {
        out.write(new byte[]{ESC, 'a', (byte) align});
    }

    public void printText(String text) throws IOException {
        out.write(text.getBytes(charset));
        out.flush();
    }

    /** key at the left edge and value at the right edge of one line. */
    public void printKeyValue(String key, String value) throws IOException {
        int columns = paperWidth / DOTS_PER_COLUMN;
        int gap = columns - key.getBytes(charset).length - value.getBytes(charset).length;
        StringBuilder line = new StringBuilder(key);
        for (int i = 0; i < Math.max(1, gap); i++) {
            line.append(' ');
        }
        printText(line.append(value).toString());
    }

    /** Prints and feeds n lines. */
    public void feedLines(int n) throws IOException {
        out.write(new byte[]{ESC, 'd', (byte) n});
        out.flush();
    }

    /** Prints the bitmap scaled to width dots, as a black-and-white raster image (GS v 0). */
    public void printBitmap(Bitmap bitmap, int width) throws IOException {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[bytesPerRow * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = scaled.getPixel(x, y);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    data[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        out.write(new byte[]{GS, 'v', '0', 0, (byte) bytesPerRow, (byte) (bytesPerRow >> 8),
                (byte) height, (byte) (height >> 8)});
        out.write(data);
        out.flush();
    }
}
