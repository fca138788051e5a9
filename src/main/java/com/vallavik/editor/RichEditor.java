/*
 * Runs one contenteditable div inside a WebView and drives it through JavaScript strings. Each
 * public setter builds a call to one of the page's functions and hands it to exec, which runs it
 * at once or queues it until onPageFinished. The page's input handler and its exec helper send the
 * div's innerHTML back through the RE bridge, which overwrites contents. getHtml therefore returns
 * the last reported HTML, or, before any report, the value set on the Java side.
 */
package com.vallavik.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器: a WebView holding one contenteditable block. The page reports every change back, so
 * getHtml() is the block's current HTML. Scripts sent before the page has loaded wait until it has.
 */
public class RichEditor extends WebView {
    /**
     * document.execCommand's fontSize only takes the sizes 1 to 7, so fontSize applies 7 and then
     * swaps each resulting size attribute for an inline pixel size.
     */
    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width,user-scalable=no\"></head>"
            + "<body style=\"margin:0\"><div id=\"editor\" contenteditable=\"true\" style=\"outline:none;min-height:100%\"></div><script>"
            + "var e=document.getElementById('editor');"
            + "function changed(){RE.onChange(e.innerHTML);}"
            + "e.addEventListener('input',changed);"
            + "function setHtml(h){e.innerHTML=h;}"
            + "function exec(c,v){e.focus();document.execCommand(c,false,v);changed();}"
            + "function fontSize(px){exec('fontSize','7');var f=e.querySelectorAll('font[size=\"7\"]');"
            + "for(var i=0;i<f.length;i++){f[i].removeAttribute('size');f[i].style.fontSize=px+'px';}changed();}"
            + "</script></body></html>";

    /**
     * Volatile because JavaScript bridge methods are called on a WebView background thread, while
     * callers read the value on their own thread.
     */
    private volatile String contents = "";
    private boolean ready;
    private final List<String> pending = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The name RE must match the RE.onChange calls inside PAGE.
        addJavascriptInterface(new Bridge(), "RE");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Queued scripts run in the order they were sent, and the queue is then emptied so
                // none runs twice.
                ready = true;
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "utf-8", null);
    }

    private void exec(String js) {
        if (ready) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    private static String quote(String text) {
        // Backslashes are doubled first so the escapes added after them are not doubled again; for
        // example it's becomes 'it\'s', and carriage returns are dropped.
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "") + "'";
    }

    public String getHtml() {
        return contents;
    }

    public void setHtml(String html) {
        contents = html == null ? "" : html;
        exec("setHtml(" + quote(contents) + ")");
    }

    public void setEditorFontSize(int px) {
        exec("e.style.fontSize='" + px + "px'");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // CSS padding takes top, right, bottom, left, so the arguments are reordered; the values
        // are used as CSS pixels.
        exec("e.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px'");
    }

    /** Inserts an image at the cursor (at the end until the page has reported its content). */
    public void insertImage(String url, String alt) {
        String img = "<img src=\"" + url + "\" alt=\"" + alt + "\" style=\"max-width:100%\"/>";
        contents = contents + img;
        exec("exec('insertHTML'," + quote(img) + ")");
    }

    public void setBold() {
        exec("exec('bold')");
    }

    public void setItalic() {
        exec("exec('italic')");
    }

    public void setUnderline() {
        exec("exec('underline')");
    }

    public void setFontSize(int px) {
        exec("fontSize(" + px + ")");
    }

    public void setTextColor(int color) {
        // The mask drops alpha so the hex has six digits: 0xFFFF9800 becomes #FF9800.
        exec("exec('foreColor'," + quote(String.format("#%06X", color & 0xFFFFFF)) + ")");
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(String html) {
            contents = html;
        }
    }
}
