package com.daldalia.a25175utils.printer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writes CPCL commands for a mobile receipt/label printer to the given stream. Text outside a
 * page is printed in line mode; beginPage ... print/printForm prints a page of placed text and
 * QR codes. resolution is the printer's dots per inch ("200").
 */
public class CpclPrinter {
    private static final String FONT = "24 0";
    private final OutputStream out;
    private final Charset charset;
    private final String resolution;

    public CpclPrinter(OutputStream out, String charsetName, String resolution) {
        this.out = out;
        this.charset = Charset.forName(charsetName);
        this.resolution = resolution;
    }

    private void send(String command) throws IOException {
        out.write(command.getBytes(charset));
        out.flush();
    }

    public void beginPage(int height, int width) throws IOException {
        send("! 0 " + resolution + " " + resolution + " " + height + " 1\r\nPAGE-WIDTH " + width + "\r\n");
    }

    public void addTextAt(int x, int y, String text) throws IOException {
        send("TEXT " + FONT + " " + x + " " + y + " " + text + "\r\n");
    }

    /** QR code with module size unit (1..32) at x, y. */
    public void addQrCode(int x, int y, int unit, String data) throws IOException {
        send("BARCODE QR " + x + " " + y + " M 2 U " + unit + "\r\nMA," + data + "\r\nENDQR\r\n");
    }

    public void print() throws IOException {
        send("PRINT\r\n");
    }

    /** Ends a label page: feeds to the next form, then prints. */
    public void printForm() throws IOException {
        send("FORM\r\nPRINT\r\n");
    }

    /** One line of text in line-print mode. */
    public void writeText(String text) throws IOException {
        send(text + "\r\n");
    }

    public void feedLines(int n) throws IOException {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < n; i++) {
            lines.append("\r\n");
        }
        send(lines.toString());
    }

    /** A one-line page with text aligned 0 left, 1 centre, 2 right across width dots. */
    public void printLine(String text, int align, int width) throws IOException {
        beginPage(30, width);
        send((align == 1 ? "CENTER" : align == 2 ? "RIGHT" : "LEFT") + " " + width + "\r\n");
        addTextAt(0, 0, text);
        print();
    }
}
