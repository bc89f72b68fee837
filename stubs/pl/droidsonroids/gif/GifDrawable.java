/*
 * Stand-in for android-gif-drawable's GifDrawable: the library's AAR was left out because its
 * native decoder cannot load on the JVM (Robolectric). This one shows the picture's first frame,
 * decoded by Android's BitmapFactory; it does not animate.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

	/** bytes 为 GIF（或其他图片）文件的内容；无法解码时抛出 IOException */
	public GifDrawable(byte[] bytes) throws IOException {
		super(decode(bytes));
	}

	private static Bitmap decode(byte[] bytes) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) {
			throw new IOException("无法解码图片");
		}
		return bitmap;
	}
}
