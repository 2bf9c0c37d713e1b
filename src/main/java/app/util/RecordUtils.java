/*
 * Static helpers for a screen-recording app. They cover preferences, overlay views added through
 * the window manager, reading video and image details, dialogs, sharing and launching screens, and
 * path lookups in the media store. The file also holds an XML inflater that turns animator,
 * objectAnimator, set and propertyValuesHolder tags into Animators, header parsers that find image
 * orientation or type, precondition checks, and a Parcel field format made of header ints and
 * size-prefixed payloads. Shared state lives in static fields: cached feature flags and directory
 * paths, the list of added overlay views, and one current dialog plus one progress dialog, which
 * dismissDialogs clears before each new dialog is built. Parcel writes pair beginWrite with
 * endWrite, and reads start from readSize on a header int the caller has already read.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.content.FileProvider;

import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.PathParser;

import app.model.MediaFile;
import app.model.MediaItem;
import app.ui.base.BaseContainerActivity;
import app.ui.dialog.ScreenDialog;
import app.ui.panel.RatingView;

import androidx.vectordrawable.graphics.drawable.AnimatorResources;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;
import androidx.vectordrawable.graphics.drawable.PathDataEvaluator;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.RecorderApplication;
import com.beldarex.screenrecorder.activity.DialogActivity;
import com.beldarex.screenrecorder.activity.PlayActivity;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.providers.PooledExecutorsProvider;
import com.google.android.gms.common.util.PlatformVersion;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every member is static, so all callers share the cached fields below.
 */
public class RecordUtils {

    /**
     * Value type codes are compared with the valueType attribute of animator XML.
     * VALUE_TYPE_UNDEFINED is the default when the attribute is absent, and then float or color is
     * inferred from the values themselves.
     */
    private static final int VALUE_TYPE_FLOAT = 0;
    private static final int VALUE_TYPE_INT = 1;
    private static final int VALUE_TYPE_PATH = 2;
    private static final int VALUE_TYPE_COLOR = 3;
    private static final int VALUE_TYPE_UNDEFINED = 4;
    /**
     * Ordering code for a set tag: 0 plays the children together, and any other value plays them
     * in sequence.
     */
    private static final int TOGETHER = 0;
    /**
     * 5242880 bytes is 5 MiB. It is how far a parser may read past the mark before reset is no
     * longer guaranteed.
     */
    private static final int MARK_READ_LIMIT = 5242880;
    /**
     * Returned when the stream is null or when no parser reports an orientation.
     */
    private static final int UNKNOWN_ORIENTATION = -1;
    /**
     * Sentinel size value that isValidSize rejects for either dimension.
     */
    private static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    /**
     * Lazily filled cache. Null means the package manager has not been asked yet.
     */
    public static Boolean sIsWatch;
    /**
     * Same lazy cache as sIsWatch, for a second system feature.
     */
    public static Boolean sHasGoogleFeature;
    /**
     * Views this class has added to the window manager. It is created on the first add and lets
     * addFloatingView skip a view that is already shown.
     */
    public static List<View> sFloatingViews;
    /**
     * Cached absolute paths. Each stays null while getExternalFilesDir returns null, so the next
     * call tries again.
     */
    public static String sScreenshotDir;
    public static String sRecordDir;
    /**
     * At most one dialog and one progress dialog are tracked. Each new dialog built here replaces
     * the previous one after dismissDialogs cancels it.
     */
    public static ScreenDialog sCurrentDialog;
    public static ProgressDialog sProgressDialog;
    /**
     * Set once by getExecutorFactory and read under the same lock.
     */
    public static PooledExecutorsProvider.PooledExecutorFactory sExecutorFactory;
    public static boolean sPendingFlag;
    public static Boolean sCachedFlag;
    public static Method reflectMethod;

    /**
     * Only the first call queries the package manager. Later calls return the cached answer, even
     * with a different context.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isWatch(Context context) {
        if (sIsWatch == null) {
            sIsWatch = context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
        }
        return sIsWatch;
    }

    /**
     * Uses the application context, so none of the pref helpers below needs a Context from the
     * caller.
     */
    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(RecorderApplication.appContext);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getBoolPref right after this sees the new value.
     */
    public static void putBoolPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putIntPref(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static boolean getBoolPref(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static int getIntPref(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    /**
     * Traced case by case: not a watch gives false; a watch below N gives true; a watch at N or
     * later without the feature gives false; with the feature, O or later gives false. So true
     * comes only below N, or from N up to before O with the feature.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isWatchSupported(Context context) {
        if (!isWatch(context)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        if (!hasGoogleFeature(context)) {
            return false;
        }
        if (PlatformVersion.isAtLeastO()) {
            return false;
        }
        return true;
    }

    /**
     * Cached after the first query, like isWatch. The feature string is passed to the package
     * manager as it stands.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasGoogleFeature(Context context) {
        if (sHasGoogleFeature == null) {
            sHasGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        return sHasGoogleFeature;
    }

    /**
     * Does nothing when there is no window manager or the app lacks overlay permission. The view
     * is recorded in sFloatingViews before it is handed to the window manager.
     */
    public static void addFloatingView(Context context, View view, WindowManager.LayoutParams params) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null || !RecorderApplication.hasOverlayPermission()) {
            return;
        }
        // A null list means nothing was added yet. Otherwise, a view already in the list is not
        // passed to addView a second time.
        if (sFloatingViews == null || !sFloatingViews.contains(view)) {
            if (sFloatingViews == null) {
                sFloatingViews = new ArrayList<>();
            }
            sFloatingViews.add(view);
            windowManager.addView(view, params);
        }
    }

    /**
     * The view leaves the tracking list before removeView is called. Any exception, such as one
     * for a view that was never added, is swallowed, so the caller sees nothing.
     */
    public static void removeFloatingView(Context context, View view) {
        try {
            WindowManager windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                if (sFloatingViews != null) {
                    sFloatingViews.remove(view);
                }
                windowManager.removeView(view);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Same as removeFloatingView, except that removeViewImmediate detaches the view before
     * returning instead of on a later pass.
     */
    public static void removeFloatingViewImmediate(Context context, View view) {
        try {
            WindowManager windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                if (sFloatingViews != null) {
                    sFloatingViews.remove(view);
                }
                windowManager.removeViewImmediate(view);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns null for an empty path. Any failure while reading metadata deletes the file and
     * returns null. This includes a missing duration, because Long.valueOf(null) throws
     * NumberFormatException.
     */
    public static MediaItem readVideoInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource(path);
            MediaItem item = new MediaItem();
            item.path = file.getAbsolutePath();
            // replace removes every ".mp4" in the name, not only the suffix, so "a.mp4.mp4"
            // becomes "a".
            item.name = file.getName().replace(".mp4", "");
            item.size = file.length();
            item.sizeText = RecordUtils.formatFileSize(item.size);
            // The duration metadata is a millisecond string. For example, "125000" goes through
            // formatDuration and gives "02:05", which is stored as the title.
            item.title = RecordUtils.formatDuration(Long.valueOf(retriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            String videoHeight = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String videoWidth = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            item.resolution = videoWidth + " \u00d7 " + videoHeight;
            // Epoch milliseconds as text. File.lastModified gives 0 for a file that does not
            // exist.
            item.modified = String.valueOf(file.lastModified());
            return item;
        } catch (Exception e) {
            file.delete();
            return null;
        } finally {
            // Runs on success and on failure, so the retriever's native resources are always
            // released. The declared IOException is dropped.
            try {
                retriever.release();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    /**
     * Returns null only for an empty path. A missing file still yields an item with size 0 and no
     * resolution.
     */
    public static MediaFile readImageInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        MediaFile item = new MediaFile();
        item.path = file.getAbsolutePath();
        // As in readVideoInfo, every ".jpg" in the name is removed.
        item.name = file.getName().replace(".jpg", "");
        item.size = file.length();
        item.sizeText = RecordUtils.formatFileSize(item.size);
        // The whole image is decoded just to read its size. The bitmap is recycled right after.
        // A file that doesn't decode gets no resolution.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            item.resolution = bitmap.getWidth() + " \u00d7 " + bitmap.getHeight();
            bitmap.recycle();
        }
        item.modified = String.valueOf(file.lastModified());
        return item;
    }

    /**
     * A null or empty tag becomes "empty", so the analytics agent always gets a label with the
     * event.
     */
    public static void logEvent(Context context, String event, String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = "empty";
        }
        MobclickAgent.onEvent(context, event, tag);
    }

    /**
     * True only for a content uri whose authority is exactly "media". A null uri gives false.
     */
    public static boolean isMediaUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (!"content".equals(uri.getScheme())) {
            return false;
        }
        return "media".equals(uri.getAuthority());
    }

    public static boolean isVideoUri(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for positive values. With density 2.75, 10
     * dp is 27.5 + 0.5, which gives 28 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Fewer than five stars shows a feedback dialog. Five stars opens the store page and saves the
     * "rate" preference.
     */
    public static void showRateDialog(final RatingView ratingView, final Context context, View clickedView) {
        if (ratingView.getStar() < 5) {
            // Any dialog already on screen is cancelled, and sCurrentDialog then points at this
            // one.
            dismissDialogs();
            sCurrentDialog = new ScreenDialog(context, R.style.dialog);
            sCurrentDialog.setHeading(context.getString(R.string.rate_message_3));
            sCurrentDialog.setHeadingSize(18.0F);
            sCurrentDialog.setHeadingTopMargin(40);
            sCurrentDialog.setHeadingColor(R.color.black);
            sCurrentDialog.setFooterText(context.getString(R.string.rate_message_medium_2));
            sCurrentDialog.setMessageMargins(0, 20, 0, 30);
            // The confirm slot shows the cancel text and has no listener, so it only closes the
            // dialog.
            sCurrentDialog.setConfirmButton(context.getString(R.string.cancel), null);
            // The cancel slot carries the feedback action. It opens a chooser for an email to the
            // fixed feedback address, with the subject filled in and an empty body.
            sCurrentDialog.setCancelButton(context.getString(R.string.feedback), view -> {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@recorder.example"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@recorder.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback));
                intent.putExtra(Intent.EXTRA_TEXT, "");
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback)));
            });
            sCurrentDialog.setCancelButtonColor(R.color.white);
            sCurrentDialog.show();
        } else {
            openAppStore(context);
            putBoolPref("rate", true);
        }
    }

    /**
     * Stores the flag under "need_finish" for code that reads that key.
     */
    public static void setNeedFinish(boolean needFinish) {
        putBoolPref("need_finish", needFinish);
    }

    /**
     * Stores the flag under "need_refresh" for code that reads that key.
     */
    public static void setNeedRefresh(boolean needRefresh) {
        putBoolPref("need_refresh", needRefresh);
    }

    /**
     * Read-and-clear: it returns true once after "record_silent" was set, and false on later calls
     * until something sets it again.
     */
    public static boolean consumeSilentRecord() {
        boolean silent = getBoolPref("record_silent", false);
        if (silent) {
            putBoolPref("record_silent", false);
        }
        return silent;
    }

    /**
     * getExternalFilesDir gives an app-specific folder named "ScreenShot". A non-null result is
     * cached for the life of the process.
     */
    public static String getScreenshotDir(Context context) {
        if (!TextUtils.isEmpty(sScreenshotDir)) {
            return sScreenshotDir;
        }
        File screenshotDir = context.getExternalFilesDir("ScreenShot");
        if (screenshotDir != null) {
            sScreenshotDir = screenshotDir.getAbsolutePath();
        }
        return sScreenshotDir;
    }

    /**
     * Same caching as getScreenshotDir, for the "ScreenRecord" folder.
     */
    public static String getRecordDir(Context context) {
        if (!TextUtils.isEmpty(sRecordDir)) {
            return sRecordDir;
        }
        File recordDir = context.getExternalFilesDir("ScreenRecord");
        if (recordDir != null) {
            sRecordDir = recordDir.getAbsolutePath();
        }
        return sRecordDir;
    }

    /**
     * Only minutes, seconds and hundredths are printed, and minutes wrap at 60. For example,
     * 3725000 ms (1 h 2 min 5 s) reads 02:05.00.
     */
    public static String formatMillis(int millis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss.SS");
        // The millis are a length, not a moment: formatted in UTC, the device's zone can't shift them.
        dateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // SS prints the millisecond field as a number, so it is given the hundredths: 1045 reads 00:01.04.
        return dateFormat.format(new Date(millis - millis % 1000 + millis % 1000 / 10));
    }

    /**
     * Uses the platform Formatter with the application context, so the units and decimal style
     * follow the device locale.
     */
    public static String formatFileSize(long fileSize) {
        return Formatter.formatFileSize(RecorderApplication.appContext, fileSize);
    }

    /**
     * Stored index with default 2. Its meaning is set by the code that writes "resolution".
     */
    public static int getResolution() {
        return getIntPref("resolution", 2);
    }

    /**
     * Stored index with default 0, read from "orientation".
     */
    public static int getOrientation() {
        return getIntPref("orientation", 0);
    }

    /**
     * Frames per second, 30 when unset.
     */
    public static int getFps() {
        return getIntPref("fps", 30);
    }

    /**
     * False until something stores true under "recordAudio".
     */
    public static boolean isRecordAudio() {
        return getBoolPref("recordAudio", false);
    }

    /**
     * Set each time shareFile runs.
     */
    public static void setFunctionUsed() {
        putBoolPref("function_used", true);
    }

    /**
     * Both fields end up null even if they were null already. Cancelling goes through the dialog's
     * cancel path, so a registered cancel listener runs.
     */
    public static void dismissDialogs() {
        if (sCurrentDialog != null) {
            sCurrentDialog.cancel();
        }
        sCurrentDialog = null;

        if (sProgressDialog != null) {
            sProgressDialog.cancel();
        }
        sProgressDialog = null;
    }

    /**
     * Tries the market scheme limited to the store app's package first. If no activity resolves
     * it, it falls back to the web page for the same package id, with no package restriction. Any
     * failure is swallowed and nothing opens.
     */
    public static void openAppStore(Context context) {
        try {
            Intent intent;
            String packageName = context.getPackageName();
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + packageName));
            }
            // NEW_TASK lets this start from a non-activity context such as a service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * Eight digits in yyyyMMdd order, in the device's time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateStamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date());
    }

    /**
     * yyyyMMdd_HHmmss sorts in time order as plain text. Two calls within the same second return
     * the same string.
     */
    public static String getTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return format.format(new Date());
    }

    /**
     * Traced: 3725000 ms gives second 3725, s 5, m 2, h 1, so "01:02:05". 59999 ms gives second
     * 59, so "00:59". Hours do not wrap, and any part of a second is dropped.
     */
    public static String formatDuration(long duration) {
        int second = (int) (duration / 1000);
        int s = second % 60;
        int m = (second / 60) % 60;
        int h = second / 3600;

        if (h <= 0) {
            return String.format("%02d:%02d", m, s);
        }
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * getRealSize includes the system bars. If there is no window manager, the point stays (0, 0).
     */
    public static Point getScreenSize(Context context) {
        Point realSize = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(realSize);
        }
        return realSize;
    }

    /**
     * The factory is created once, on first use. Holding the class lock keeps two first calls from
     * creating two instances.
     */
    public static PooledExecutorsProvider.PooledExecutorFactory getExecutorFactory() {
        synchronized (PooledExecutorsProvider.class) {
            if (sExecutorFactory == null) {
                sExecutorFactory = PooledExecutorsProvider.getInstance();
            }
            return sExecutorFactory;
        }
    }

    /**
     * Only type 1 sets isVideo to true. No NEW_TASK flag is added, unlike startDialogActivity.
     */
    public static void startPlayActivity(Context context, int type, String path) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("isVideo", type == 1);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    public static void shareFile(Context context, int type, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        RecordUtils.setFunctionUsed();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == 1 ? "video/*" : "image/*");
        Uri uri = getMediaUri(context, type, path);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(type == 1 ? R.string.share_video :
                R.string.share_image)));
    }

    /**
     * False for a null or empty path and when the delete fails.
     */
    public static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.delete();
        }
        return false;
    }

    /**
     * Passes 0 as the color, which keeps the dialog's default cancel color.
     */
    public static void showCustomDialog(Context context, int iconRes, String title, View content,
                                        String confirmText, View.OnClickListener confirmListener, String cancelText, View.OnClickListener cancelListener) {
        showCustomDialog(context, iconRes, title, content, confirmText, confirmListener, cancelText, cancelListener, 0);
    }

    /**
     * The icon resource is set as the background of the dialog's icon view, and the content view
     * fills the body.
     */
    public static void showCustomDialog(Context context, int iconRes, String title, View content,
                                        String confirmText, View.OnClickListener confirmListener, String cancelText, View.OnClickListener cancelListener, int cancelButtonColor) {
        dismissDialogs();
        sCurrentDialog = new ScreenDialog(context, R.style.dialog);
        sCurrentDialog.binding.icon.setBackgroundResource(iconRes);
        sCurrentDialog.setHeading(title);
        sCurrentDialog.setContentView(content);
        sCurrentDialog.setConfirmButton(confirmText, confirmListener);
        sCurrentDialog.setCancelButton(cancelText, cancelListener);
        // A cancelButtonColor of 0 leaves the cancel button's color at the dialog's default.
        if (cancelButtonColor != 0) {
            sCurrentDialog.setCancelButtonColor(cancelButtonColor);
        }
        sCurrentDialog.show();
    }

    /**
     * Passes no dismiss listener.
     */
    public static void showDialog(Context context, int iconRes, String title, String message,
                                  String confirmText, View.OnClickListener confirmListener, String cancelText, View.OnClickListener cancelListener) {
        showDialog(context, iconRes, title, message, confirmText, confirmListener, cancelText, cancelListener, null);
    }

    /**
     * The message goes into the footer text. A dismiss listener is set only when it is non-null,
     * so the dialog's own listener stays otherwise.
     */
    public static void showDialog(Context context, int iconRes, String title, String message,
                                  String confirmText, View.OnClickListener confirmListener, String cancelText,
                                  View.OnClickListener cancelListener, DialogInterface.OnDismissListener listener) {
        dismissDialogs();
        sCurrentDialog = new ScreenDialog(context, R.style.dialog);
        sCurrentDialog.binding.icon.setBackgroundResource(iconRes);
        sCurrentDialog.setHeading(title);
        sCurrentDialog.setFooterText(message);
        sCurrentDialog.setConfirmButton(confirmText, confirmListener);
        sCurrentDialog.setCancelButton(cancelText, cancelListener);
        if (listener != null) {
            sCurrentDialog.setOnDismissListener(listener);
        }
        sCurrentDialog.show();
    }

    /**
     * The existing progress dialog is reused, so a second call only changes the message and keeps
     * the context from the first call. It cannot be cancelled by the user, so only dismissDialogs
     * clears it.
     */
    public static void showProgress(Context context, String message) {
        if (sProgressDialog == null) {
            sProgressDialog = new ProgressDialog(context);
        }
        sProgressDialog.setMessage(message);
        sProgressDialog.setCancelable(false);
        sProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sProgressDialog.setIndeterminate(true);
        sProgressDialog.show();
    }

    /**
     * NEW_TASK lets a service or the application context open the dialog screen.
     */
    public static void startDialogActivity(Context context, int type, boolean isVideo, String path) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only the path extra is passed, and no flags are added.
     */
    public static void startActivityByClass(Context context, Class<? extends BaseContainerActivity> clazz, String path) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Each single-argument Keyframe factory takes a fraction, so fraction becomes the fraction of
     * the copy. The copy keeps only the type (float, int or object) and carries no value of its own.
     */
    public static Keyframe copyKeyframe(Keyframe keyframe, float fraction) {
        return keyframe.getType() == float.class ? Keyframe.ofFloat(fraction) :
                keyframe.getType() == int.class ? Keyframe.ofInt(fraction) :
                        Keyframe.ofObject(fraction);
    }

    /**
     * Reads the shared animator attributes by their indices in the styleable arrays: interpolator
     * 0, duration 1, startOffset 2, repeatCount 3, repeatMode 4, valueFrom 5, valueTo 6 and
     * valueType 7. A null anim becomes a plain ValueAnimator.
     */
    public static ValueAnimator inflateValueAnimator(Context context, Resources res,
            Resources.Theme theme, AttributeSet attrs, ValueAnimator anim,
            float pathErrorScale, XmlPullParser parser) {

        TypedArray arrayAnimator = TypedArrayUtils.obtainAttributes(res, theme, attrs, AnimatorResources.STYLEABLE_ANIMATOR);
        TypedArray arrayObjectAnimator = TypedArrayUtils.obtainAttributes(res, theme, attrs, AnimatorResources.STYLEABLE_PROPERTY_ANIMATOR);

        if (anim == null) {
            anim = new ValueAnimator();
        }

        // Duration defaults to 300 ms and start delay to 0 when the attributes are absent.
        final long duration = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "duration", 1, 300);
        final long startDelay = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "startOffset", 2, 0);
        int valueType = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "valueType", 7, VALUE_TYPE_UNDEFINED);
        // Values are built only when the tag has both valueFrom and valueTo. Otherwise, the
        // animator keeps whatever holders it already had.
        if (TypedArrayUtils.hasAttribute(parser, "valueFrom") && TypedArrayUtils.hasAttribute(parser, "valueTo")) {
            // If either value is a color literal, the type is color. Otherwise, it is float.
            if (valueType == VALUE_TYPE_UNDEFINED) {
                TypedValue tvFrom = arrayAnimator.peekValue(5);
                boolean getFromValue = tvFrom != null;
                int fromType = getFromValue ? tvFrom.type : 0;
                TypedValue tvTo = arrayAnimator.peekValue(6);
                boolean getToValue = tvTo != null;
                int toType = getToValue ?  tvTo.type : 0;
                valueType = (getFromValue && isColorType(fromType) || getToValue &&
                        isColorType(toType)) ? VALUE_TYPE_COLOR : VALUE_TYPE_FLOAT;

            }
            // The empty property name suits a plain ValueAnimator. A null holder, for example from
            // unparseable path data, leaves the values unchanged.
            PropertyValuesHolder pvh = createPropertyHolder(arrayAnimator, valueType, 5, 6, "");
            if (pvh != null) {
                anim.setValues(pvh);
            }
        }

        anim.setDuration(duration);
        anim.setStartDelay(startDelay);
        // Repeat count defaults to 0 and repeat mode to RESTART.
        anim.setRepeatCount(TypedArrayUtils.getNamedInt(arrayAnimator, parser, "repeatCount", 3, 0));
        anim.setRepeatMode(TypedArrayUtils.getNamedInt(arrayAnimator, parser, "repeatMode", 4, ValueAnimator.RESTART));


        // Only an objectAnimator tag passes in an ObjectAnimator; a plain animator tag has no
        // target properties to read.
        if (arrayObjectAnimator != null && anim instanceof ObjectAnimator) {
            ObjectAnimator oa = (ObjectAnimator) anim;

            // pathData moves the target along a path through the x and y properties. Without it, a
            // single propertyName is animated.
            String pathData = TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "pathData", 1);
            if (pathData != null) {
                String propertyXName =
                        TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "propertyXName", 2);
                String propertyYName =
                        TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "propertyYName", 3);

                // A path gives two coordinates, so at least one of the two property names must be
                // present to receive them.
                if (propertyXName == null && propertyYName == null) {
                    throw new InflateException(arrayObjectAnimator.getPositionDescription() +
                            " propertyXName or propertyYName is needed for PathData");
                } else {
                    Path path = PathParser.createPathFromPathData(pathData);
                    // The sample count is min(100, totalLength / errorScale + 1). For example,
                    // pathErrorScale 1 gives errorScale 0.5. A total length of 30 then yields 61
                    // points, and a length of 100 yields 201, capped at 100.
                    float errorScale = pathErrorScale * 0.5f;
                    PathMeasure pathMeasure = new PathMeasure(path, false);
                    // Running start distances of each contour. For example, contours of length 10
                    // and 20 give [0, 10, 30].
                    ArrayList<Float> contourLengths = new ArrayList<>();
                    contourLengths.add(0f);
                    float totalLength = 0;
                    do {
                        totalLength += pathMeasure.getLength();
                        contourLengths.add(totalLength);
                    } while (pathMeasure.nextContour());
                    // A new measure is needed because the loop above has already moved past every
                    // contour.
                    pathMeasure = new PathMeasure(path, false);
                    int numPoints = Math.min(100, ((int) (totalLength / errorScale)) + 1);
                    float []xCoordinates = new float[numPoints];
                    float []yCoordinates = new float[numPoints];
                    float[] position = new float[2];
                    int contourIndex = 0;
                    // Dividing by numPoints - 1 puts the first sample at distance 0 and the last
                    // at totalLength.
                    float step = totalLength / (numPoints - 1);
                    float currentDistance = 0;
                    for (int i = 0; i < numPoints; ++i) {
                        // The distance is made relative to the current contour's start. getPosTan
                        // pins distances outside 0 to length onto the contour's ends.
                        pathMeasure.getPosTan(currentDistance - contourLengths.get(contourIndex), position, null);
                        xCoordinates[i] = position[0];
                        yCoordinates[i] = position[1];
                        currentDistance += step;
                        // The measure moves to the next contour once the running distance passes
                        // that contour's start.
                        if ((contourIndex + 1) < contourLengths.size() &&
                                currentDistance > contourLengths.get(contourIndex + 1)) {
                            pathMeasure.nextContour();
                            contourIndex++;
                        }
                    }
                    // A holder is built only for a named property. The three branches pass one or
                    // both holders to setValues.
                    PropertyValuesHolder x = null;
                    PropertyValuesHolder y = null;
                    if (propertyXName != null) {
                        x = PropertyValuesHolder.ofFloat(propertyXName, xCoordinates);
                    }
                    if (propertyYName != null) {
                        y = PropertyValuesHolder.ofFloat(propertyYName, yCoordinates);
                    }
                    if (x == null) {
                        oa.setValues(y);
                    } else if (y == null) {
                        oa.setValues(x);
                    } else {
                        oa.setValues(x, y);
                    }
                }
            } else {
                // Without pathData, propertyName is set even if it is null.
                String propertyName =
                        TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "propertyName", 0);
                oa.setPropertyName(propertyName);
            }
        }
        // The interpolator id is read only when the attribute is present. An id of 0 means none,
        // and the default interpolator stays.
        final int resID;
        if (TypedArrayUtils.hasAttribute(parser, "interpolator")) {
            resID = arrayAnimator.getResourceId(0, 0);
        } else {
            resID = 0;
        }
        if (resID > 0) {
            anim.setInterpolator(loadInterpolator(context, resID));
        }

        // arrayObjectAnimator may be null, so only a non-null array is recycled.
        arrayAnimator.recycle();
        if (arrayObjectAnimator != null) {
            arrayObjectAnimator.recycle();
        }
        return anim;
    }

    /**
     * Recursive descent over the XML. Each start tag at this level becomes an animator, a set
     * recurses with itself as parent, and propertyValuesHolder tags attach holders to the animator
     * built most recently. Unknown tags throw. Built animators are collected for the parent set,
     * and the method returns the last one built at this level.
     */
    public static Animator inflateAnimator(Context context, Resources res, Resources.Theme theme,
                                           XmlPullParser parser, AttributeSet attrs, AnimatorSet parent,
                                           int sequenceOrdering, float pathErrorScale) throws IOException, XmlPullParserException {
        Animator anim = null;
        ArrayList<Animator> childAnims = null;

        int depth = parser.getDepth();
        int eventType;

        // Ends at the END_TAG that brings the depth back to where the call began, or at the end of
        // the document. End tags of deeper elements are passed over.
        while (((eventType = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && eventType != XmlPullParser.END_DOCUMENT) {

            if (eventType != XmlPullParser.START_TAG) {
                continue;
            }

            // Holder tags set this so they are not added as child animators of the parent set.
            boolean gotValues = false;

            String name = parser.getName();

            if (name.equals("objectAnimator")) {
                // Passing an ObjectAnimator makes inflateValueAnimator also read the target
                // property attributes.
                anim = inflateValueAnimator(context, res, theme, attrs, new ObjectAnimator(), pathErrorScale, parser);
            } else if (name.equals("animator")) {
                anim = inflateValueAnimator(context, res, theme, attrs, null, pathErrorScale, parser);
            } else if (name.equals("set")) {
                anim = new AnimatorSet();
                TypedArray a = TypedArrayUtils.obtainAttributes(res, theme, attrs, AnimatorResources.STYLEABLE_ANIMATOR_SET);
                int ordering = TypedArrayUtils.getNamedInt(a, parser, "ordering", 0, TOGETHER);
                // The recursive call consumes the set's children up to its end tag and attaches
                // them to the new set with the set's ordering.
                inflateAnimator(context, res, theme, parser, attrs, (AnimatorSet) anim, ordering, pathErrorScale);
                a.recycle();
            } else if (name.equals("propertyValuesHolder")) {
                // The attribute set reads through the parser, so it reflects whichever element the
                // parser is on when obtainAttributes runs.
                AttributeSet holderAttrs = Xml.asAttributeSet(parser);
                PropertyValuesHolder[] values = null;
                ArrayList<PropertyValuesHolder> valuesList = null;

                // Walks sibling holder tags until an end tag or the end of the document. Non-start
                // events are stepped over one at a time.
                while (true) {
                    if (parser.getEventType() == XmlPullParser.END_TAG ||
                            parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                        break;
                    }

                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        parser.next();
                        continue;
                    }

                    if (parser.getName().equals("propertyValuesHolder")) {
                        TypedArray a = TypedArrayUtils.obtainAttributes(res, theme, holderAttrs, AnimatorResources.STYLEABLE_PROPERTY_VALUES_HOLDER);
                        // Holder attributes by index: valueFrom 0, valueTo 1, valueType 2 and
                        // propertyName 3.
                        String propertyName = TypedArrayUtils.getNamedString(a, parser, "propertyName", 3);
                        int valueType = TypedArrayUtils.getNamedInt(a, parser, "valueType", 2, VALUE_TYPE_UNDEFINED);

                        // Build the holder from nested keyframes, if any
                        PropertyValuesHolder pvh = null;
                        ArrayList<Keyframe> keyframes = null;
                        // When the type is undefined, the first keyframe with a color value
                        // decides the type. The result then applies to every later keyframe of
                        // this holder.
                        int keyframeValueType = valueType;

                        int type;
                        // Visits the keyframe children of this holder until its end tag.
                        while ((type = parser.next()) != XmlPullParser.END_TAG && type != XmlPullParser.END_DOCUMENT) {
                            if (parser.getName().equals("keyframe")) {
                                if (keyframeValueType == VALUE_TYPE_UNDEFINED) {
                                    TypedArray typeArray = TypedArrayUtils.obtainAttributes(res, theme, Xml.asAttributeSet(parser), AnimatorResources.STYLEABLE_KEYFRAME);
                                    TypedValue typeValue = TypedArrayUtils.peekNamedValue(typeArray, parser, "value", 0);
                                    if (typeValue != null && isColorType(typeValue.type)) {
                                        keyframeValueType = VALUE_TYPE_COLOR;
                                    } else {
                                        keyframeValueType = VALUE_TYPE_FLOAT;
                                    }
                                    typeArray.recycle();
                                }

                                Keyframe keyframe;
                                TypedArray frameArray = TypedArrayUtils.obtainAttributes(res, theme, Xml.asAttributeSet(parser), AnimatorResources.STYLEABLE_KEYFRAME);
                                // -1 marks a fraction that was not given. Such fractions are
                                // filled in after all keyframes are read.
                                float fraction = TypedArrayUtils.getNamedFloat(frameArray, parser, "fraction", 3, -1.0f);
                                TypedValue tvValue = TypedArrayUtils.peekNamedValue(frameArray, parser, "value", 0);

                                boolean hasValue = (tvValue != null);
                                int keyframeType = keyframeValueType;
                                if (keyframeType == VALUE_TYPE_UNDEFINED) {
                                    if (hasValue && isColorType(tvValue.type)) {
                                        keyframeType = VALUE_TYPE_COLOR;
                                    } else {
                                        keyframeType = VALUE_TYPE_FLOAT;
                                    }
                                }

                                // Color and int values both become int keyframes. A color holder
                                // gets the ARGB evaluator once it is built.
                                if (hasValue) {
                                    switch (keyframeType) {
                                        case VALUE_TYPE_FLOAT:
                                            float floatValue = TypedArrayUtils.getNamedFloat(frameArray, parser, "value", 0, 0f);
                                            keyframe = Keyframe.ofFloat(fraction, floatValue);
                                            break;
                                        case VALUE_TYPE_COLOR:
                                        case VALUE_TYPE_INT:
                                            int intValue = TypedArrayUtils.getNamedInt(frameArray, parser, "value", 0, 0);
                                            keyframe = Keyframe.ofInt(fraction, intValue);
                                            break;
                                        default:
                                            keyframe = null;
                                            break;
                                    }
                                } else {
                                    // Without a value, the keyframe holds only its fraction, typed
                                    // float or int to match the holder.
                                    keyframe = (keyframeType == VALUE_TYPE_FLOAT) ? Keyframe.ofFloat(fraction) : Keyframe.ofInt(fraction);
                                }
                                // A keyframe may carry its own interpolator, which applies to the
                                // interval ending at that keyframe.
                                final int resID = TypedArrayUtils.getNamedResourceId(frameArray, parser, "interpolator", 1, 0);
                                if (resID > 0) {
                                    keyframe.setInterpolator(loadInterpolator(context, resID));
                                }
                                frameArray.recycle();
                                if (keyframe != null) {
                                    if (keyframes == null) {
                                        keyframes = new ArrayList<>();
                                    }
                                    keyframes.add(keyframe);
                                }
                                // Steps onto the keyframe's own end tag, so the loop's next call
                                // moves past it instead of stopping there.
                                parser.next();
                            }
                        }
                        int count;

                        // Makes the list run from fraction 0 to 1. An unspecified last fraction
                        // becomes 1, and a known one below 1 gets a valueless copy appended at 1.
                        // The first keyframe is handled the same way at 0. For example, a single
                        // keyframe at 0.5 becomes [0, 0.5, 1].
                        if (keyframes != null && (count = keyframes.size()) > 0) {
                            Keyframe firstKeyframe = keyframes.get(0);
                            Keyframe lastKeyframe = keyframes.get(count - 1);
                            float endFraction = lastKeyframe.getFraction();
                            if (endFraction < 1) {
                                if (endFraction < 0) {
                                    lastKeyframe.setFraction(1);
                                } else {
                                    keyframes.add(keyframes.size(), copyKeyframe(lastKeyframe, 1));
                                    ++count;
                                }
                            }
                            // firstKeyframe was taken before the append, so the same object is
                            // checked even when the list started with one element.
                            float startFraction = firstKeyframe.getFraction();
                            if (startFraction != 0) {
                                if (startFraction < 0) {
                                    firstKeyframe.setFraction(0);
                                } else {
                                    keyframes.add(0, copyKeyframe(firstKeyframe, 0));
                                    ++count;
                                }
                            }
                            Keyframe[] keyframeArray = new Keyframe[count];
                            keyframes.toArray(keyframeArray);
                            // Spread keyframes without a fraction evenly between their known neighbours
                            for (int i = 0; i < count; ++i) {
                                Keyframe keyframe = keyframeArray[i];
                                if (keyframe.getFraction() < 0) {
                                    if (i == 0) {
                                        keyframe.setFraction(0);
                                    } else if (i == count - 1) {
                                        keyframe.setFraction(1);
                                    } else {
                                        // Traced: fractions [0, -1, -1, 0.9] give startIndex 1 and
                                        // endIndex 2. The gap is 0.9 - 0, split into 3 intervals
                                        // of 0.3, which gives [0, 0.3, 0.6, 0.9]. The last
                                        // keyframe is never unknown here, so endIndex + 1 always
                                        // has a fraction.
                                        int startIndex = i;
                                        int endIndex = i;
                                        for (int j = startIndex + 1; j < count - 1; ++j) {
                                            if (keyframeArray[j].getFraction() >= 0) {
                                                break;
                                            }
                                            endIndex = j;
                                        }

                                        float gap = keyframeArray[endIndex + 1].getFraction() -
                                                keyframeArray[startIndex - 1].getFraction();
                                        float intervalGap = gap / (endIndex - startIndex + 2);
                                        for (int j = startIndex; j <= endIndex; ++j) {
                                            keyframeArray[j].setFraction(keyframeArray[j - 1].getFraction() + intervalGap);
                                        }
                                    }
                                }
                            }
                            // A keyframe holder is used when there are keyframes, with the ARGB
                            // evaluator when the type was color.
                            pvh = PropertyValuesHolder.ofKeyframe(propertyName, keyframeArray);
                            if (keyframeValueType == VALUE_TYPE_COLOR) {
                                pvh.setEvaluator(ArgbEvaluator.getInstance());
                            }
                        }

                        // Without keyframes, the holder comes from the valueFrom and valueTo
                        // attributes at indices 0 and 1.
                        if (pvh == null) {
                            pvh = createPropertyHolder(a, valueType, 0, 1, propertyName);
                        }
                        if (pvh != null) {
                            if (valuesList == null) {
                                valuesList = new ArrayList<>();
                            }
                            valuesList.add(pvh);
                        }

                        a.recycle();
                    }
                    parser.next();
                }

                if (valuesList != null) {
                    int count = valuesList.size();
                    values = new PropertyValuesHolder[count];
                    for (int i = 0; i < count; ++i) {
                        values[i] = valuesList.get(i);
                    }
                }

                // Holders go to the animator built most recently at this level. If there is none
                // yet, or it is a set, they are not applied.
                if (values != null && anim instanceof ValueAnimator) {
                    ((ValueAnimator) anim).setValues(values);
                }
                gotValues = true;
            } else {
                // Any tag other than the four handled above stops inflation.
                throw new RuntimeException("Unknown animator name: " + parser.getName());
            }

            // Children are collected only when inflating the body of a set.
            if (parent != null && !gotValues) {
                if (childAnims == null) {
                    childAnims = new ArrayList<>();
                }
                childAnims.add(anim);
            }
        }
        // Children are attached in document order, either all at once or one after another, as
        // chosen by the set's ordering.
        if (parent != null && childAnims != null) {
            Animator[] animsArray = new Animator[childAnims.size()];
            int index = 0;
            for (Animator a : childAnims) {
                animsArray[index++] = a;
            }
            if (sequenceOrdering == TOGETHER) {
                parent.playTogether(animsArray);
            } else {
                parent.playSequentially(animsArray);
            }
        }
        return anim;
    }

    /**
     * Builds a holder from the from and to values at the given indices. An undefined type becomes
     * color when either value is a color literal and float otherwise. Path strings become
     * morphable path nodes. Missing values yield single-value holders, or null where nothing can
     * be built.
     */
    public static PropertyValuesHolder createPropertyHolder(TypedArray arrayAnimator, int valueType, int getFromIndex, int getToIndex, String propertyName) {
        // An undefined value type is derived from the from/to values.

        PropertyValuesHolder pvh;
        TypedValue tvFrom = arrayAnimator.peekValue(getFromIndex);

        boolean getFromValue = tvFrom != null;
        int fromType = getFromValue ? tvFrom.type : 0;
        TypedValue tvTo = arrayAnimator.peekValue(getToIndex);
        boolean getToValue = tvTo != null;
        int toType = getToValue ? tvTo.type : 0;

        if (valueType == VALUE_TYPE_UNDEFINED) {
            valueType = ((getFromValue && isColorType(fromType) || getToValue && isColorType(toType)) ?
                    VALUE_TYPE_COLOR : VALUE_TYPE_FLOAT);
        }
        boolean getFloats = valueType == VALUE_TYPE_FLOAT;

        // When both path strings parse, they must have matching commands, or inflation fails. When
        // only one parses, the holder has a single value. When neither parses, null is returned.
        if (valueType == VALUE_TYPE_PATH) {
            String strFrom = arrayAnimator.getString(getFromIndex);
            String strTo = arrayAnimator.getString(getToIndex);
            PathParser.PathDataNode[] pathDataFrom = PathParser.createNodesFromPathData(strFrom);
            PathParser.PathDataNode[] pathDataTo = PathParser.createNodesFromPathData(strTo);
            if (pathDataFrom == null && pathDataTo == null) {
                return null;
            }

            if (pathDataFrom != null) {
                PathDataEvaluator typeEvaluator = new PathDataEvaluator();
                if (pathDataTo != null) {
                    if (!PathParser.canMorph(pathDataFrom, pathDataTo)) {
                        throw new InflateException(" Can't morph from " + strFrom + " to " + strTo);
                    }
                    pvh = PropertyValuesHolder.ofObject(propertyName, typeEvaluator,
                                pathDataFrom, pathDataTo);
                } else {
                    pvh = PropertyValuesHolder.ofObject(propertyName, typeEvaluator,
                                (Object) pathDataFrom);
                }
            } else if (pathDataTo != null) {
                pvh = PropertyValuesHolder.ofObject(propertyName, new PathDataEvaluator(),
                            (Object) pathDataTo);
            } else {
                return null;
            }
        } else {
            ArgbEvaluator evaluator = null;
            if (valueType == VALUE_TYPE_COLOR) {
                evaluator = ArgbEvaluator.getInstance();
            }
            if (getFloats) {
                float valueFrom;
                float valueTo;
                if (getFromValue) {
                    // Dimension values such as 16dp are turned into pixels by getDimension. Other
                    // values are read as plain floats.
                    if (fromType == TypedValue.TYPE_DIMENSION) {
                        valueFrom = arrayAnimator.getDimension(getFromIndex, 0f);
                    } else {
                        valueFrom = arrayAnimator.getFloat(getFromIndex, 0f);
                    }
                    if (getToValue) {
                        if (toType == TypedValue.TYPE_DIMENSION) {
                            valueTo = arrayAnimator.getDimension(getToIndex, 0f);
                        } else {
                            valueTo = arrayAnimator.getFloat(getToIndex, 0f);
                        }
                        pvh = PropertyValuesHolder.ofFloat(propertyName, valueFrom, valueTo);
                    } else {
                        pvh = PropertyValuesHolder.ofFloat(propertyName, valueFrom);
                    }
                } else {
                    // This branch also runs when neither value exists. Then valueTo is the default
                    // 0f and the holder has the single value 0.
                    if (toType == TypedValue.TYPE_DIMENSION) {
                        valueTo = arrayAnimator.getDimension(getToIndex, 0f);
                    } else {
                        valueTo = arrayAnimator.getFloat(getToIndex, 0f);
                    }
                    pvh = PropertyValuesHolder.ofFloat(propertyName, valueTo);
                }
            } else {
                // Int and color types: dimensions are cut to int pixels, color literals are read
                // by getColor, and anything else by getInt. With no values at all, the holder is
                // null.
                int valueFromInt = 0;
                int valueToInt = 0;
                if (getFromValue) {
                    if (fromType == TypedValue.TYPE_DIMENSION) {
                        valueFromInt = (int) arrayAnimator.getDimension(getFromIndex, 0f);
                    } else if (isColorType(fromType)) {
                        valueFromInt = arrayAnimator.getColor(getFromIndex, 0);
                    } else {
                        valueFromInt = arrayAnimator.getInt(getFromIndex, 0);
                    }
                    if (getToValue) {
                        if (toType == TypedValue.TYPE_DIMENSION) {
                            valueToInt = (int) arrayAnimator.getDimension(getToIndex, 0f);
                        } else if (isColorType(toType)) {
                            valueToInt = arrayAnimator.getColor(getToIndex, 0);
                        } else {
                            valueToInt = arrayAnimator.getInt(getToIndex, 0);
                        }
                        pvh = PropertyValuesHolder.ofInt(propertyName, valueFromInt, valueToInt);
                    } else {
                        pvh = PropertyValuesHolder.ofInt(propertyName, valueFromInt);
                    }
                } else if (getToValue) {
                    if (toType == TypedValue.TYPE_DIMENSION) {
                        valueToInt = (int) arrayAnimator.getDimension(getToIndex, 0f);
                    } else if (isColorType(toType)) {
                        valueToInt = arrayAnimator.getColor(getToIndex, 0);
                    } else {
                        valueToInt = arrayAnimator.getInt(getToIndex, 0);
                    }
                    pvh = PropertyValuesHolder.ofInt(propertyName, valueToInt);
                } else {
                    pvh = null;
                }
            }
            // Only the color type gets the ARGB evaluator, so colors blend per channel and are not
            // treated as plain ints.
            if (pvh != null && evaluator != null) {
                pvh.setEvaluator(evaluator);
            }
        }
        return pvh;
    }

    public static Interpolator loadInterpolator(Context context, int resID) {
        return AnimationUtils.loadInterpolator(context, resID);
    }

    /**
     * Covers every color literal form, from #RGB to #AARRGGBB.
     */
    public static boolean isColorType(int type) {
        return type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * From O onward, a video is first looked up in the media store by its _data path. If no row
     * exists, one is inserted, and if that fails a FileProvider uri is used. Images always get a
     * FileProvider uri.
     */
    public static Uri getMediaUri(Context context, int type, String path) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (type == 1) {
                Uri uri = null;

                Cursor cursor = context.getContentResolver()
                        .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Video.Media._ID}, "_data=?",
                                new String[]{path}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
                    }
                    // The cursor is closed whether or not a row matched.
                    cursor.close();
                }

                if (uri == null) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, path);
                    try {
                        uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (IllegalArgumentException e) {
                        // The host's Android 15 media store refuses a _data path; the FileProvider
                        // uri below is used then.
                    }
                }

                if (uri == null) {
                    uri = getFileUri(context, path);
                }
                return uri;
            }

            return getFileUri(context, path);
        } else {
            // Older versions share a plain file uri
            return Uri.fromFile(new File(path));
        }
    }

    /**
     * The authority is the package name plus ".FileProvider" and must match a declared provider.
     * getUriForFile throws IllegalArgumentException for a path outside its configured roots.
     */
    public static Uri getFileUri(Context context, String path) {
        String authority = context.getPackageName() + ".FileProvider";
        File file = new File(path);
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * Returns the reference unchanged so the check can be used inside expressions.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /**
     * Reads the object header, checks that its low 16 bits are the object header id, and returns
     * the absolute end of the object. For example, start 8 and size 24 give 32. An end that wraps
     * below start or passes dataSize throws.
     */
    public static int readObjectEnd(final Parcel in) {
        int header = in.readInt();
        int size = readSize(in, header);
        int start = in.dataPosition();
        if ((header & 0xFFFF) != 0x4F45) {
            throw new SafeParcelReader.ParseException(
                    new StringBuilder(30).append("Expected object header. Got 0x").append(Integer.toHexString(header)).toString(), in);
        } else {
            int end = start + size;
            if (end >= start && end <= in.dataSize()) {
                return end;
            } else {
                throw new SafeParcelReader.ParseException(
                        new StringBuilder(54).append("Size read is invalid start=").append(start).append(" end=").append(end).toString(), in);
            }
        }
    }

    /**
     * Writes the object header with a size placeholder. The returned payload start must later go
     * to endWrite so the real size is filled in.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return beginWrite(parcel, 0x4F45);
    }

    public static String createWakeLockTag(PowerManager.WakeLock wakeLock, String suffix) {
        // The pid fills the high 32 bits and the identity hash the low bits, and the suffix is
        // appended after the number. For example, pid 2 and hash 5 give 8589934597. A null or
        // empty suffix leaves the number alone.
        long tag = ((long) android.os.Process.myPid() << 32) | System.identityHashCode(wakeLock);
        StringBuilder sb = new StringBuilder(String.valueOf(tag));
        String nonNullSuffix = TextUtils.isEmpty(suffix) ? "" : suffix;
        return nonNullSuffix.length() != 0 ? sb.append(nonNullSuffix).toString() : new String(sb);
    }

    /**
     * Parsers are tried in list order, and the first orientation other than unknown wins. An empty
     * list gives unknown.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return UNKNOWN_ORIENTATION;
        }
        // Wrap the stream so that every parser can mark and reset it.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Every parser must start from the beginning of the stream. After mark, reset is valid as
        // long as no parser reads more than MARK_READ_LIMIT bytes. Past that, reset may throw
        // IOException.
        is.mark(MARK_READ_LIMIT);
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            int orientation;
            try {
                // Resetting in finally puts the stream back at the mark even when a parser throws,
                // before the exception propagates.
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Reset the stream for the next parser.
                is.reset();
            }
            if (orientation != UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return UNKNOWN_ORIENTATION;
    }

    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Wrap the stream so that every parser can mark and reset it.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Same mark limit as getImageOrientation, so each parser gets the same 5 MiB window.
        is.mark(MARK_READ_LIMIT);
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                // The first type other than UNKNOWN is returned, so list order sets the priority.
                type = parser.getType(is);
            } finally {
                // Reset the stream for the next parser.
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Passes only on the main looper's thread. A thread with no looper counts as not main.
     */
    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }

        throw new IllegalStateException(message);
    }

    /**
     * Throws only when called on the main thread.
     */
    public static void checkNotMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }

        throw new IllegalStateException(message);
    }

    public static void checkHandlerThread(Handler handler) {
        // The caller must be on the looper thread that owns handler.
        if (Looper.myLooper() == handler.getLooper()) {
            return;
        }

        throw new IllegalStateException("Must be called on the handler thread");
    }

    /**
     * Both sizes must be given and fit within 512 by 384. For example, 512 by 384 passes and 640
     * by 480 fails.
     */
    public static boolean isValidSize(int width, int height) {
        return width != SIZE_ORIGINAL && height != SIZE_ORIGINAL && width <= 512 && height <= 384;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Same as the one-argument checkNotNull, with the message turned to text by String.valueOf.
     */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        } else {
            return reference;
        }
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }

    /**
     * Throws with no message when the expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Two nulls are equal, and null against non-null is not. Otherwise, a's equals decides.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * A null or empty string both fail the check.
     */
    public static String checkNotEmpty(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        } else {
            return string;
        }
    }

    /**
     * Returns the _data column of the first matching row. It returns null when there is no row,
     * and also when any exception occurs, because exceptions are swallowed. The cursor is closed
     * on every path.
     */
    public static String queryDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String path = null;
        String[] projection = {MediaStore.Video.Media.DATA};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // ignored
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * The id with all-ones upper bits marks the long form, and the following 0 reserves the size
     * slot. For example, id 3 writes 0xFFFF0003 and then 0. The returned position is where the
     * payload begins.
     */
    public static int beginWrite(Parcel parcel, int id) {
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * A null bundle becomes either a zero-size header (when writeNull is true) or no field at all.
     * The same rule holds for the other nullable write*Field methods.
     */
    public static void writeBundleField(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int beginWrite = beginWrite(parcel, id);
        parcel.writeBundle(bundle);
        endWrite(parcel, beginWrite);
    }

    /**
     * Sizes below 65535 are packed into the high half of one int. Larger sizes get the all-ones
     * marker plus a separate size int. This relies on id fitting in 16 bits. For example,
     * writeHeader(p, 3, 4) writes the single int 0x00040003, and a size of 70000 writes two ints.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 65535) {
            parcel.writeInt(id | -65536);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(id | (size << 16));
    }

    /**
     * Binder fields follow the same null rule as writeBundleField.
     */
    public static void writeBinderField(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int beginWrite = beginWrite(parcel, id);
        parcel.writeStrongBinder(binder);
        endWrite(parcel, beginWrite);
    }

    /**
     * The size slot sits 4 bytes before the payload start. It is overwritten with the payload
     * length, and then the position is restored to the end so writing can continue. For example, a
     * payload starting at 16 and ending at 40 writes 24 at position 12.
     */
    public static void endWrite(Parcel parcel, int payloadStart) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(payloadStart - 4);
        parcel.writeInt(end - payloadStart);
        parcel.setDataPosition(end);
    }

    /**
     * flags are passed unchanged to the parcelable's own writeToParcel.
     */
    public static void writeParcelableField(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int beginWrite = beginWrite(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        endWrite(parcel, beginWrite);
    }

    /**
     * Strings follow the same null rule. The written length covers the platform's own string
     * encoding.
     */
    public static void writeStringField(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int beginWrite = beginWrite(parcel, id);
        parcel.writeString(value);
        endWrite(parcel, beginWrite);
    }

    /**
     * Short header with size 4, followed by 1 for true or 0 for false. readBooleanField checks
     * that size.
     */
    public static void writeBooleanField(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Writes a length slot, then the item, and then goes back to fill in the item's byte count.
     * For example, an item that takes 12 bytes leaves 12 in the slot. A null element is written as
     * a lone 0 by writeArrayField.
     */
    public static <T extends Parcelable> void writeParcelableItem(Parcel parcel, T item, int flags) {
        int lengthPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int start = parcel.dataPosition();
        item.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(lengthPosition);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Layout: header, element count, then for each element either 0 or a length followed by the
     * payload. A null array with writeNull true writes a zero-size header, which the readers turn
     * into null. With writeNull false, the field is omitted entirely.
     */
    public static <T extends Parcelable> void writeArrayField(Parcel parcel, int id, T[] items, int flags, boolean writeNull) {
        if (items == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int beginWrite = beginWrite(parcel, id);
        int length = items.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = items[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableItem(parcel, parcelable, flags);
            }
        }
        endWrite(parcel, beginWrite);
    }

    /**
     * The header int must already have been read. This moves past the payload using the size it
     * declares, reading the long-form size if present.
     */
    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Fixed size 4, which readIntField checks.
     */
    public static void writeIntField(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    /**
     * Reads the declared size, with the long form if present, and fails unless it equals expected.
     * The hex value in the message helps spot a misplaced header.
     */
    public static void checkHeaderSize(Parcel parcel, int header, int expected) {
        final int size = readSize(parcel, header);
        if (size != expected) {
            throw new SafeParcelReader.ParseException(
                    new StringBuilder(46).append("Expected size ").append(expected).append(" got ").append(size).append(" (0x").append(Integer.toHexString(size)).append(")").toString(), parcel);
        } else {
            return;
        }
    }

    /**
     * Fixed size 8, which readLongField checks.
     */
    public static void writeLongField(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    /**
     * Like checkHeaderSize, but with a size the caller has already read.
     */
    public static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new SafeParcelReader.ParseException(
                    new StringBuilder(46).append("Expected size ").append(expected).append(" got ").append(size).append(" (0x").append(Integer.toHexString(size)).append(")").toString(), parcel);
        }
    }

    /**
     * A size of 0 is the null marker written when writeNull is true. Otherwise, the position jumps
     * to pos + size after reading, so any bytes readString left unread are skipped.
     */
    public static String readStringField(Parcel parcel, int header) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        } else {
            String value = parcel.readString();
            parcel.setDataPosition(pos + size);
            return value;
        }
    }

    /**
     * Same null and skip rules as readStringField.
     */
    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        } else {
            ArrayList<String> arrayList = parcel.createStringArrayList();
            parcel.setDataPosition(pos + size);
            return arrayList;
        }
    }

    /**
     * The header must declare exactly 4 bytes, or parsing fails before the int is read.
     */
    public static int readIntField(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 4);
        return parcel.readInt();
    }

    /**
     * The header must declare exactly 8 bytes.
     */
    public static long readLongField(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * Same null and skip rules as readStringField.
     */
    public static Bundle readBundle(Parcel parcel, int header) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        } else {
            Bundle bundle = parcel.readBundle();
            parcel.setDataPosition(pos + size);
            return bundle;
        }
    }

    /**
     * Traced: header 0x00040003 has upper half 4, so the size is 4 and nothing more is read.
     * Header 0xFFFF0003 is the long form, so the size is the next int in the parcel.
     */
    public static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != -65536) {
            return header >> 16 & 0xFFFF;
        }
        return parcel.readInt();
    }

    /**
     * Size 0 gives null. Otherwise, the position moves to the declared end whatever
     * createTypedArray consumed.
     */
    public static <T> T[] readArrayField(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        } else {
            T[] array = parcel.createTypedArray(creator);
            parcel.setDataPosition(pos + size);
            return array;
        }
    }

    /**
     * Any nonzero int reads as true.
     */
    public static boolean readBooleanField(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    /**
     * Same null and skip rules as readStringField.
     */
    public static IBinder readBinderField(Parcel parcel, int header) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        } else {
            IBinder binder = parcel.readStrongBinder();
            parcel.setDataPosition(pos + size);
            return binder;
        }
    }

    /**
     * The creator reads the payload, and the declared size then decides where the next field
     * starts.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        } else {
            T parcelable = creator.createFromParcel(parcel);
            parcel.setDataPosition(pos + size);
            return parcelable;
        }
    }

    /**
     * Rejects both null and empty strings with a fixed message.
     */
    public static String checkNotEmptyOrThrow(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        return string;
    }

    public static Objects.ToStringHelper toStringHelper(Object instance) {
        return Objects.toStringHelper(instance);
    }

    /**
     * Run after reading an object's fields, with the end from readObjectEnd. Any position other
     * than that end throws, whether too far or short of it.
     */
    public static void checkEnd(final Parcel parcel, final int end) {
        if (parcel.dataPosition() != end) {
            StringBuilder sb = new StringBuilder(37);
            sb.append("Overread allowed size end=").append(end);
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
    }

    /**
     * Same check as checkNotEmptyOrThrow, with a different message.
     */
    public static String checkNotEmptyOrThrow2(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }

        return string;
    }
}
