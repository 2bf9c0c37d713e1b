/*
 * Shows short toasts through one shared Toast created with the application context; later calls
 * change its text and show it again, and null or empty text is ignored.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.beldarex.screenrecorder.RecorderApplication;

@SuppressLint("ShowToast")
public class ToastHelper {

	public static Toast toast;

	public static void showToast(String text) {
		if (TextUtils.isEmpty(text))
			return;
		if (toast == null) {
			toast = Toast.makeText(RecorderApplication.appContext, text, Toast.LENGTH_SHORT);
		}
		toast.setText(text);
		toast.show();
	}
}
