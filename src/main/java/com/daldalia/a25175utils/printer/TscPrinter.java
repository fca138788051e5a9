package com.daldalia.a25175utils.printer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writes TSPL commands for a TSC-style label printer to the given stream (text in GBK).
 */
public class TscPrinter {
    private static final Charset CHARSET = Charset.forName("GBK");
    private final OutputStream out;

    public TscPrinter(OutputStream out) {
        this.out = out;
    }

    public void sendCommand(String command) throws IOException {
        out.write(command.getBytes(CHARSET));
        out.flush();
    }

    /**
     * Label width and height in mm, print speed, density, sensor (0 gap, 1 black mark), and the
     * gap/mark height and offset in mm.
     */
    public void setLabelSize(int width, int height, int speed, int density, int sensor, int gap, int offset)
            throws IOException {
        sendCommand("SIZE " + width + " mm, " + height + " mm\r\n"
                + "SPEED " + speed + "\r\n"
                + "DENSITY " + density + "\r\n"
                + (sensor == 0 ? "GAP " : "BLINE ") + gap + " mm, " + offset + " mm\r\n");
    }

    public void clearBuffer() throws IOException {
        sendCommand("CLS\r\n");
    }

    public void addText(int x, int y, String font, int rotation, int xMultiplier, int yMultiplier, String text)
            throws IOException {
        sendCommand("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMultiplier + ","
                + yMultiplier + ",\"" + text + "\"\r\n");
    }

    /** Prints sets labels, each copies times. */
    public void printLabel(int sets, int copies) throws IOException {
        sendCommand("PRINT " + sets + "," + copies + "\r\n");
    }
}
