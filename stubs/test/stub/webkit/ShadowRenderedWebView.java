package stub.webkit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the page renderer that Robolectric's WebView lacks (robolectric.properties applies
 * it): capturePicture records the loaded page at the view's size, a white page with its address.
 */
@Implements(WebView.class)
public class ShadowRenderedWebView extends ShadowWebView {
    @RealObject
    private WebView view;

    @Implementation
    protected Picture capturePicture() {
        Picture picture = new Picture();
        // Robolectric's WebView keeps no frame, so its measured size stands for the view's size.
        Canvas canvas = picture.beginRecording(view.getMeasuredWidth(), view.getMeasuredHeight());
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(24);
        // Draws the last loaded address, or "null" when nothing was loaded, where a real WebView
        // records the rendered page.
        canvas.drawText(String.valueOf(getLastLoadedUrl()), 16, 40, paint);
        picture.endRecording();
        return picture;
    }
}
