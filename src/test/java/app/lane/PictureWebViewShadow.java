/*
 * Gives WebView under Robolectric a real frame and a picture to capture. The layout pass calls
 * setFrame, which is passed on to View's own setFrame, so the view keeps the bounds its parent
 * assigns. capturePicture then records a rectangle of exactly that width and height, filled white.
 */
package app.lane;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's WebView keeps no frame and draws no page, so it stays 0x0 and capturePicture has
 * nothing to give; this one takes the frame its parent lays out and records that area as a plain
 * white page, as a device's WebView hands back its page.
 */
@Implements(WebView.class)
public class PictureWebViewShadow extends ShadowWebView {

    @RealObject
    private WebView webView;

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, webView).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected Picture capturePicture() {
        Picture picture = new Picture();
        // The size is read at capture time, so a view that was never laid out gives a 0x0
        // recording.
        Canvas canvas = picture.beginRecording(webView.getWidth(), webView.getHeight());
        canvas.drawColor(Color.WHITE);
        picture.endRecording();
        return picture;
    }
}
