package app.lane;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's WebView lays out empty and draws no page, so capturePicture has nothing to give;
 * this one fills the space its parent offers and records that area as a plain white page, as a
 * device's WebView would hand back its page.
 */
@Implements(WebView.class)
public class PictureWebViewShadow extends ShadowWebView {

    @RealObject
    private WebView webView;

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReflectionHelpers.callInstanceMethod(View.class, webView, "setMeasuredDimension",
                ClassParameter.from(int.class, View.getDefaultSize(0, widthMeasureSpec)),
                ClassParameter.from(int.class, View.getDefaultSize(0, heightMeasureSpec)));
    }

    @Implementation
    protected Picture capturePicture() {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(Math.max(1, webView.getWidth()), Math.max(1, webView.getHeight()));
        canvas.drawColor(Color.WHITE);
        picture.endRecording();
        return picture;
    }
}
