/*
 * Stand-in for android-gif-drawable's GifImageView: the library's AAR was left out because its
 * native decoder cannot load on the JVM (Robolectric). The app only puts a GifDrawable into it
 * with setImageDrawable, so a plain ImageView does the work.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

	public GifImageView(Context context) {
		super(context);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
