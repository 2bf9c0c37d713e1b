/*
 * Runs the recorder's main screen. onCreate inflates the tab layout and binds RecordService, and
 * all further setup waits for the binder: the three pages, the title and tab listeners, the
 * permission chain and the event subscription are built only in onServiceConnected. Recorder state
 * arrives as strings from RecordEventNotifier. update routes each one to the service, the floating
 * control view, the status notification or a list reload. Permissions are asked in a fixed order
 * (notification, overlay, then storage), with rationale callbacks parking an executor that dialog
 * buttons later resume. Selection mode on the video and picture tabs is keyed by currentTab and a
 * dropdown popup.
 */
package com.beldarex.screenrecorder.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.RecordUtils;

import app.ui.base.BaseContainerActivity;
import app.callback.FileChangeListener;
import app.callback.RotationListener;
import app.callback.PermissionDialogListener;
import app.callback.TitleActionListener;
import app.callback.PageSelectListener;
import app.callback.SelectionChangeListener;
import app.callback.CountdownListener;
import app.callback.ToggleListener;
import app.databinding.MainTabsBinding;
import app.settings.BaseListFragment;
import app.settings.ImageListFragment;
import app.settings.SettingsFragment;
import app.settings.VideoListFragment;
import app.ui.panel.RatingView;
import app.ui.panel.RecordFloatView;
import app.ui.panel.CountdownView;
import app.ui.panel.GrantPopupView;
import app.ui.panel.NotificationRemoteViews;
import app.ui.dialog.ScreenDialog;
import app.ui.adapter.SelectableMediaAdapter;
import app.popup.SelectionPopup;
import app.model.SelectionInfo;
import app.model.TabIcon;
import app.binding.RecordEventNotifier;
import app.notify.RecordNotifier;
import app.notify.ToastHelper;
import app.receiver.SystemDialogReceiver;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.RecorderApplication;
import com.beldarex.screenrecorder.service.RecordService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.notify.PermissionRequest;
import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.overlay.OverlayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * Implements many callback interfaces so that the popup, dialogs, title bar, tab layout and
 * service can all call back into this one activity.
 */
public class MainActivity extends BaseContainerActivity implements Observer, CountdownListener, PermissionDialogListener, PageSelectListener, TitleActionListener, SelectionChangeListener, ToggleListener, FileChangeListener, RotationListener, View.OnClickListener, View.OnLongClickListener {
    /**
     * Shared by the storage request, the storage checks for start_record and shot_start, and
     * onRetry.
     */
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Filled only by the rationale callbacks in requestOverlayPermission. onAllowNotifications and
     * onAllowOverlay call execute() on it without a null check, so they may only run after one of
     * those callbacks has stored an executor.
     */
    public RequestExecutor pendingPermissionRequest;
    /**
     * Index of the shown page, set in onPageSelected: 0 videos, 1 pictures, 2 settings. Selection,
     * share, delete and toggle treat any value other than 0 as the pictures tab.
     */
    public int currentTab;
    /**
     * Created together with screenshotFragment in onServiceConnected, so both stay null until the
     * service has bound.
     */
    public VideoListFragment recordFragment;
    public ImageListFragment screenshotFragment;
    /**
     * Taken from the binder in onServiceConnected; onServiceDisconnected leaves it unchanged.
     */
    public RecordService recordService;
    /**
     * Created when overlay permission is granted and none exists yet; the over_float_removed event
     * sets it back to null so a later grant builds a new one.
     */
    public RecordFloatView recordFloatView;
    /**
     * Non-null only between onStartSelection and onCancelSelection.
     */
    public SelectionPopup dropdownPopup;
    public MainTabsBinding binding;

    /**
     * Binding completes asynchronously, so everything that needs the service or the pages is set
     * up in onServiceConnected rather than in onCreate.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Real display size and density of the default display are handed to the service
            // before any capture can start.
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            recordService = ((RecordService.RecordBinder) service).getService();
            if (recordService != null) {
                recordService.setScreenParams(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
                // Rotation changes reported by the service reach onRotationChanged and then the
                // floating view.
                recordService.setRotationListener(MainActivity.this);
                binding.title.showDefaultMode();
                binding.title.setOnItemClickListener(MainActivity.this);
                binding.tabLayout.setupWithViewPager(binding.viewPager);
                binding.tabLayout.setPageSelectListener(MainActivity.this);
                // List order fixes the page indices: 0 videos, 1 pictures, 2 settings. currentTab
                // and onPageSelected depend on this order.
                final List<Fragment> fragmentList = new ArrayList<>();
                recordFragment = new VideoListFragment();
                fragmentList.add(recordFragment);
                screenshotFragment = new ImageListFragment();
                fragmentList.add(screenshotFragment);
                fragmentList.add(new SettingsFragment());
                binding.viewPager.setFragments(getSupportFragmentManager(), fragmentList);
                // Icons are added in the same order as the fragments, so each icon sits on its
                // page's tab.
                List<TabIcon> tabs = new ArrayList<>();
                tabs.add(new TabIcon(R.drawable.ic_video_tab));
                tabs.add(new TabIcon(R.drawable.ic_photo_tab));
                tabs.add(new TabIcon(R.drawable.ic_settings_tab));
                binding.tabLayout.setData(tabs);
                // The banner is shown once, on the first start after the stored version changes
                String version = RecordUtils.getPrefs().getString("version", null);
                // sameVersion is true only when the stored value equals "1.0.3", ignoring case. A
                // missing or empty value, or any other string, counts as a first start: the value
                // is rewritten and the banner is shown.
                boolean sameVersion = !TextUtils.isEmpty(version) && version.equalsIgnoreCase("1.0.3");
                // The new version is stored before the banner is shown, so the banner does not
                // appear on the next start.
                if (!sameVersion) {
                    SharedPreferences.Editor editor = RecordUtils.getPrefs().edit();
                    editor.putString("version", "1.0.3");
                    editor.apply();
                }
                // On a first start the permission chain waits until the banner is tapped
                // (onDismissBanner). Otherwise it starts at once.
                if (!sameVersion) {
                    ImageView banner = new ImageView(MainActivity.this);
                    banner.setBackgroundResource(R.drawable.banner);
                    banner.setOnClickListener(v -> onDismissBanner(banner, v));
                    addView(banner);
                } else {
                    requestOverlayPermission();
                }
                binding.setClickListener(MainActivity.this);
                // The receiver is kept in closeDialogReceiver so onDestroy can unregister it.
                registerCloseDialogReceiver();
                // The observer is added last, after the fragments and views that update touches
                // exist.
                RecordEventNotifier.getInstance().addObserver(MainActivity.this);
                FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindService, because onServiceConnected uses it.
        binding = inflateBinding(R.layout.main_tabs);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback comes
        // later.
        bindService(new Intent(this, RecordService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read and then reset, so each use of a function gives at most one chance of
        // the rating prompt.
        boolean used = RecordUtils.getBoolPref("function_used", false);
        if (used) {
            RecordUtils.putBoolPref("function_used", false);
        }
        boolean rate = RecordUtils.getBoolPref("rate", false);
        // Prompts left are stored under the key from getDateStamp, with a default of 3. The prompt
        // is allowed only while the user has not rated and the count is above zero.
        int promptsLeft = RecordUtils.getIntPref(RecordUtils.getDateStamp(), 3);
        boolean popup = !rate && promptsLeft > 0;
        // Example: the flag is set, rate is false and the count is 3. If the coin flip is true,
        // the count is stored as 2 and the dialog opens. After three shown prompts under the same
        // key the count is 0 and popup stays false.
        if (used && popup && new Random().nextBoolean()) {
            int prompt = RecordUtils.getIntPref(RecordUtils.getDateStamp(), 3);
            RecordUtils.putIntPref(RecordUtils.getDateStamp(), --prompt);
            // Any open shared dialog is dismissed before sCurrentDialog is replaced, so only one
            // is tracked at a time.
            RecordUtils.dismissDialogs();
            RecordUtils.sCurrentDialog = new ScreenDialog(this, R.style.dialog_base);
            RecordUtils.sCurrentDialog.setHeading(getString(R.string.rate));
            RecordUtils.sCurrentDialog.setHeadingSize(18f);
            RecordUtils.sCurrentDialog.setHeadingTopMargin(40);
            RecordUtils.sCurrentDialog.setHeadingColor(R.color.launchTheme);
            RecordUtils.sCurrentDialog.setFooterText(getString(R.string.rating_dialog_text));
            RatingView ratingView = new RatingView(this);
            ScreenDialog dialog = RecordUtils.sCurrentDialog;
            dialog.binding.frameContainer.setVisibility(View.VISIBLE);
            dialog.binding.frameContainer.removeAllViews();
            // The rating view fills the width of the dialog's frame container, and the container
            // height wraps it.
            dialog.binding.frameContainer.addView(ratingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            RecordUtils.sCurrentDialog.setMessage(getString(R.string.how_likes));
            // The cancel button hands the rating view to showRateDialog, so that handler can read
            // the chosen rating.
            RecordUtils.sCurrentDialog.setCancelButton(getString(R.string.cancel), v -> RecordUtils.showRateDialog(ratingView, MainActivity.this, v));
            RecordUtils.sCurrentDialog.setCancelButtonColor(R.color.red);
            RecordUtils.sCurrentDialog.show();
        }
        // need_refresh is consumed the same way. The video list is reloaded only if the pages
        // exist, that is, once the service has bound.
        boolean refresh = RecordUtils.getBoolPref("need_refresh", false);
        if (refresh) {
            RecordUtils.setNeedRefresh(false);
        }
        if (refresh && recordFragment != null) {
            recordFragment.loadItems();
        }
    }

    /**
     * Chains the permission requests. The notification request comes first; its rationale parks
     * the executor and shows page 1. When granted, the notification is shown and the overlay
     * request starts, whose rationale parks its executor and shows page 2. Granted or denied, the
     * overlay result records drawOver, logs it and moves on to storage. A denied notification
     * request shows page 1 again.
     */
    public final void requestOverlayPermission() {
        Option options = AndPermission.with(this);
        PermissionRequest notificationRequest = options.notification().permission();
        // The executor is kept in pendingPermissionRequest so that onAllowNotifications and
        // onAllowOverlay can act on it after page 1 is shown.
        Rationale<Void> notificationRationale = (context, data, executor) -> {
            pendingPermissionRequest = executor;
            showDialogPage(1);
        };
        notificationRequest.rationale(notificationRationale);
        notificationRequest.onGranted(data -> {
            // The notification is shown as soon as notification permission is granted, before
            // overlay is asked.
            RecordNotifier.getInstance().showOrUpdate(this);
            Option nextOptions = AndPermission.with(this);
            OverlayRequest overlayRequest = nextOptions.overlay();
            Rationale<Void> overlayRationale = (context, result, executor) -> {
                pendingPermissionRequest = executor;
                showDialogPage(2);
            };
            overlayRequest.rationale(overlayRationale);
            overlayRequest.onGranted(result -> {
                // The null check keeps a repeated grant from adding a second floating view.
                if (recordFloatView == null) {
                    recordFloatView = new RecordFloatView(this);
                    recordFloatView.show();
                }
                // Storage is requested after overlay whether or not overlay was granted.
                requestStorageAccess(storagePermissions);
                RecordUtils.putBoolPref("drawOver", true);
                RecordUtils.logEvent(this, "GrantPopup", "1");
            });
            overlayRequest.onDenied(result -> {
                requestStorageAccess(storagePermissions);
                RecordUtils.putBoolPref("drawOver", false);
                RecordUtils.logEvent(this, "GrantPopup", "0");
            });
            overlayRequest.start();
        });
        notificationRequest.onDenied(data -> showDialogPage(1));
        // Nothing is asked until start(); the callbacks above must be attached first.
        notificationRequest.start();
    }

    /**
     * A denial shows page 3 listing the denied permissions, and its buttons lead to
     * onGrantPermissions or onRetry.
     */
    public final void requestStorageAccess(String[] permissions) {
        Option options = AndPermission.with(this);
        options.runtime().permission(permissions)
                .onGranted(granted -> RecordUtils.logEvent(this, "GrantStorage", "1"))
                .onDenied(denied -> showListDialog(3, denied))
                .start();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStartSelection() {
        // Paging is turned off so the tab cannot change during selection; currentTab then stays
        // valid for the popup mode and for choosing the fragment.
        binding.viewPager.setCanScroll(false);
        if (dropdownPopup == null) {
            dropdownPopup = new SelectionPopup(this);
        }
        dropdownPopup.mode = currentTab;
        dropdownPopup.showAsDropDown(binding.arc);
        dropdownPopup.listener = this;
        // The add button is hidden while selecting and shown again in onCancelSelection.
        binding.addButton.setVisibility(View.GONE);
        BaseListFragment fragment;
        if (currentTab == 0) {
            recordFragment.setSelectionMode(true);
            fragment = recordFragment;
        } else {
            screenshotFragment.setSelectionMode(true);
            fragment = screenshotFragment;
        }
        SelectableMediaAdapter adapter = fragment.adapter;
        // The summary starts at 0 selected out of the adapter's item count and 0 bytes. A null
        // adapter counts as 0 items.
        dropdownPopup.updateSummary(0, adapter == null ? 0 : adapter.getItemCount(), 0L);
    }

    @Override
    public void onShare() {
        // Nothing is shared when no selection exists or none is selected.
        BaseListFragment fragment = currentTab == 0 ? recordFragment : screenshotFragment;
        SelectionInfo selection = fragment.getAdapterDetails();
        if (selection == null || selection.selectedCount <= 0) {
            return;
        }
        // 1 = videos, 2 = pictures
        int type = currentTab == 0 ? 1 : 2;
        List<String> paths = selection.paths;
        // Sends every non-empty path as a content URI in one ACTION_SEND_MULTIPLE intent. The read
        // grant lets the receiving app open them, and type picks both the MIME type and the
        // chooser title.
        if (paths != null && !paths.isEmpty()) {
            RecordUtils.setFunctionUsed();
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType(type == 1 ? "video/*" : "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                Uri uri = RecordUtils.getMediaUri(this, type, path);
                uris.add(uri);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            startActivity(Intent.createChooser(intent, getString(type == 1 ? R.string.share_video : R.string.share_photo)));
        }
        // The title click runs whether or not a share was sent.
        binding.title.performTitleClick();
    }

    /**
     * Leaves selection mode. Dropping the popup reference makes the next onStartSelection build a
     * fresh popup.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onCancelSelection() {
        binding.viewPager.setCanScroll(true);
        if (dropdownPopup != null) {
            dropdownPopup.dismiss();
        }
        dropdownPopup = null;
        binding.addButton.setVisibility(View.VISIBLE);
        if (currentTab == 0) {
            recordFragment.setSelectionMode(false);
        } else {
            screenshotFragment.setSelectionMode(false);
        }
    }

    @Override
    public void onDelete() {
        BaseListFragment fragment = currentTab == 0 ? recordFragment : screenshotFragment;
        SelectionInfo selection = fragment.getAdapterDetails();
        if (selection == null || selection.selectedCount <= 0) {
            return;
        }
        // Deletion happens only when the yes button of the confirmation dialog is pressed.
        RecordUtils.showDialog(this, R.drawable.dialog_icon, getString(R.string.delete_confirmation), getString(R.string.delete_warning),
                getString(android.R.string.no), null, getString(android.R.string.yes), v -> {
                    // The selected items are deleted only when the fragment has both a list view
                    // and an adapter, but the list is reloaded in either case.
                    if (currentTab == 0) {
                        if (recordFragment.recyclerView != null && recordFragment.adapter != null) {
                            recordFragment.adapter.deleteSelected();
                        }
                        recordFragment.loadItems();
                    } else {
                        if (screenshotFragment.recyclerView != null && screenshotFragment.adapter != null) {
                            screenshotFragment.adapter.deleteSelected();
                        }
                        screenshotFragment.loadItems();
                    }
                    binding.title.performTitleClick();
                });
    }

    @Override
    public void onDestroy() {
        // Cleanup order: the recorder is released while the service is still bound, then the
        // connection, floating view, notification and receiver are dropped. killProcess ends this
        // process after that cleanup.
        super.onDestroy();
        if (recordService != null) {
            recordService.releaseRecorder();
        }
        unbindService(serviceConnection);
        if (recordFloatView != null) {
            recordFloatView.release();
        }
        RecordNotifier.getInstance().cancelNotification(this);
        if (closeDialogReceiver != null) {
            unregisterReceiver(closeDialogReceiver);
        }
        Process.killProcess(Process.myPid());
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Events that arrive after the activity is finishing or destroyed are ignored.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // String.valueOf turns a null argument into "null", which reaches the default branch.
        String action = String.valueOf(arg);
        Log.d(MainActivity.class.getSimpleName(), action);
        switch (action) {
            case "start_record":
                if (AndPermission.hasPermissions(this, storagePermissions)) {
                    // The microphone counts as unavailable when audio recording is enabled and the
                    // permission is held, yet the service reports it cannot record. Page 4 is
                    // shown instead of starting capture.
                    boolean micUnavailable = RecordUtils.isRecordAudio() && AndPermission.hasPermissions(this, Manifest.permission.RECORD_AUDIO) && !recordService.canRecordAudio();
                    if (micUnavailable) {
                        showDialogPage(4);
                    } else {
                        // In requestCapture, code 101 leads to the record setup event and 102 to
                        // the shot setup event.
                        requestCapture(101);
                    }
                } else {
                    // Without storage permission, page 3 lists the storage permission instead.
                    showListDialog(3, Arrays.asList(storagePermissions));
                }
                break;
            case "over_float_removed":
                recordFloatView = null;
                break;
            case "record_error":
                showDialogPage(4);
                break;
            case "record_silent":
                // The flag is read back and cleared by consumeSilentRecord when recording actually
                // starts.
                RecordUtils.putBoolPref("record_silent", true);
                requestCapture(101);
                break;
            case "record_setup":
                // The task goes to the background before capture starts. With countdown on and
                // overlay permission held, recording starts later in onCountdownFinished, and the
                // floating view stays hidden until then.
                moveTaskToBack(true);
                boolean countDown = RecordUtils.getBoolPref("countDown", true);
                if (countDown && RecorderApplication.hasOverlayPermission()) {
                    if (recordFloatView != null) {
                        recordFloatView.setChildVisibility(View.GONE);
                    }
                    CountdownView countdownView = new CountdownView(this);
                    countdownView.setCountDownListener(this);
                    countdownView.show();
                } else {
                    if (recordService != null) {
                        // Without a countdown or overlay permission, recording starts at once.
                        recordService.startRecording(RecordUtils.consumeSilentRecord());
                    }
                }
                break;
            // The braces scope recordNotifier to this case.
            case "record_started": {
                binding.addButton.setImageResource(R.drawable.ic_pause);
                if (recordFloatView != null) {
                    recordFloatView.setRecord(true);
                }
                RecordNotifier recordNotifier = RecordNotifier.getInstance();
                NotificationRemoteViews remoteViews = recordNotifier.controlView;
                if (remoteViews != null) {
                    // The control view's state is changed and the notification is posted again so
                    // the change shows.
                    remoteViews.setState(2);
                    recordNotifier.showNotification(this, recordNotifier.controlView);
                }
                break;
            }
            case "pause_record":
                // The same event pauses a running recording and resumes a paused one.
                if (recordService.isRecording()) {
                    recordService.pauseRecording();
                } else if (recordService.mediaRecorder != null) {
                    recordService.startRecording(false);
                }
                break;
            case "stop_record":
                recordService.stopRecording();
                break;
            case "record_stopped":
                // After a stop the saved dialog opens, the video list reloads, and the add button,
                // floating view and notification return to their idle state.
                showSavedDialog(true);
                recordFragment.loadItems();
                binding.addButton.setImageResource(R.drawable.ic_stream);
                if (recordFloatView != null) {
                    recordFloatView.setRecord(false);
                }
                RecordNotifier.getInstance().showOrUpdate(this);
                break;
            case "shot_start":
                if (AndPermission.hasPermissions(this, storagePermissions)) {
                    // Screenshots are refused during a recording, with a tooltip.
                    if (recordService.isRecording()) {
                        ToastHelper.showToast(getString(R.string.screen_taker_tooltip));
                    } else {
                        requestCapture(102);
                    }
                } else {
                    showListDialog(3, Arrays.asList(storagePermissions));
                }
                break;
            case "shot_setup":
                // Reached through requestCapture(102).
                recordService.takeScreenshot();
                break;
            case "shot_end":
                showSavedDialog(false);
                // Falls through to reload the picture list
            case "picture_deleted":
                screenshotFragment.loadItems();
                break;
            case "video_deleted":
                recordFragment.loadItems();
                break;
            default:
                if (recordFloatView != null) {
                    // Any string not matched above is passed to the floating view's setTime.
                    recordFloatView.setTime(action);
                }
                break;
        }
    }

    /**
     * Opens the result dialog activity for the new video (isVideo true) or the new screenshot. For
     * a video the function-used flag is always set. For a screenshot it is set only when the top
     * task belongs to another package; getRunningTasks(1) reads just the top task.
     */
    public final void showSavedDialog(boolean isVideo) {
        // Nothing opens until the service has bound, since the saved file's path comes from it.
        if (recordService == null) {
            return;
        }
        if (!isVideo) {
            boolean appOnTop = false;
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                appOnTop = tasks != null && !tasks.isEmpty()
                        && tasks.get(0).topActivity.getPackageName()
                        .equalsIgnoreCase(getPackageName());
            }
            if (!appOnTop) {
                RecordUtils.setFunctionUsed();
            }
        } else {
            RecordUtils.setFunctionUsed();
        }
        RecordUtils.startDialogActivity(MainActivity.this, 1, isVideo, isVideo ? recordService.getVideoPath() : recordService.getImagePath());
    }

    /**
     * Builds the shared permission dialog. pageType chooses the content of GrantPopupView, and
     * permissions may be null for pages that list none. The dialog cannot be cancelled or
     * dismissed by an outside touch, so it closes only through its own content.
     */
    public final void showListDialog(int pageType, List<String> permissions) {
        final GrantPopupView dialogView = new GrantPopupView(this);
        dialogView.setType(pageType);
        dialogView.setData(permissions);
        dialogView.setOnContentClickListener(this);
        RecordUtils.dismissDialogs();
        RecordUtils.sCurrentDialog = new ScreenDialog(this, R.style.dialog_base);
        RecordUtils.sCurrentDialog.setContentView(dialogView);
        RecordUtils.sCurrentDialog.binding.icon.setVisibility(View.GONE);
        RecordUtils.sCurrentDialog.hideIcon();
        RecordUtils.sCurrentDialog.setCancelable(false);
        RecordUtils.sCurrentDialog.setCanceledOnTouchOutside(false);
        RecordUtils.sCurrentDialog.setOverlayWindow();
        RecordUtils.sCurrentDialog.show();
    }

    public SystemDialogReceiver closeDialogReceiver;

    /**
     * Listens for the CLOSE_SYSTEM_DIALOGS broadcast.
     */
    public final void registerCloseDialogReceiver() {
        closeDialogReceiver = new SystemDialogReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(closeDialogReceiver, filter);
    }

    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long pressTime = System.currentTimeMillis();
        final long TIME_INTERVAL = 2000;
        // Example: lastBackPressTime is 0 and a press at 10000 ms shows the toast and stores
        // 10000. A press at 11500 gives 1500, which is not above 2000, so the activity finishes. A
        // press at 12500 instead would give 2500 and show the toast again. A gap of exactly 2000
        // also finishes.
        if (pressTime - lastBackPressTime > TIME_INTERVAL) {
            ToastHelper.showToast(getString(R.string.back_pressed));
            lastBackPressTime = pressTime;
        } else {
            finish();
        }
    }

    @Override
    public void onRotationChanged(int index) {
        if (recordFloatView != null) {
            recordFloatView.setDisplayRotation(index);
        }
    }

    /**
     * dropdownPopup exists only between onStartSelection and onCancelSelection, so selection
     * updates are expected only in selection mode.
     */
    @Override
    public void onSelectionChanged(int selected, int total, long size) {
        dropdownPopup.updateSummary(selected, total, size);
    }

    public void onDismissBanner(ImageView banner, View v) {
        // Tapping the banner removes it and starts the permission chain that was held back on a
        // first start.
        removeView(banner);
        requestOverlayPermission();
    }

    @Override
    public void onGrantPermissions(List<String> data) {
        // If any listed permission is permanently denied, the app's system settings page opens and
        // each permission is logged with -1. Otherwise the permissions are requested again and
        // logged with 0. Storage is logged as GrantStorage and any other permission as
        // GrantMicrophone.
        if (AndPermission.hasAlwaysDeniedPermission(this, data)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            for (String permission : data) {
                RecordUtils.logEvent(this, permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) ? "GrantStorage" : "GrantMicrophone", "-1");
            }
        } else {
            // The list is copied into an array because requestStorageAccess takes a String array.
            String[] permissions = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                permissions[i] = data.get(i);
            }
            requestStorageAccess(permissions);
            for (String permission : data) {
                RecordUtils.logEvent(this, permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) ? "GrantStorage" : "GrantMicrophone", "0");
            }
        }
    }

    @Override
    public void onToggle(boolean checked) {
        BaseListFragment fragment = currentTab == 0 ? recordFragment : screenshotFragment;
        // Checks or clears every item in the current tab's list.
        fragment.setAllChecked(checked);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onPageSelected(int pageNo) {
        currentTab = pageNo;
        binding.title.setPage(pageNo);
        // The add button shows only on the video page, and the title function only on the two list
        // pages.
        switch (pageNo) {
            case 0:
                binding.title.setFunctionVisible(View.VISIBLE);
                binding.addButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.title.setFunctionVisible(View.VISIBLE);
                binding.addButton.setVisibility(View.GONE);
                break;
            case 2:
                binding.title.setFunctionVisible(View.GONE);
                binding.addButton.setVisibility(View.GONE);
                break;
        }
        // The title click runs after every page change, and the page name is logged using its
        // localized title.
        binding.title.performTitleClick();
        RecordUtils.logEvent(this, "Home_clickTopTab", getString(pageNo == 0 ? R.string.video_title : pageNo == 1 ? R.string.image_title : R.string.settings_title));
    }

    public final void showDialogPage(int type) {
        // A page opened this way lists no permissions.
        showListDialog(type, null);
        // Page 4 also shows the floating view again.
        if (type == 4 && recordFloatView != null) {
            recordFloatView.show();
        }
    }

    public void requestCapture(int requestCode) {
        if (recordService == null) {
            return;
        }
        // With an existing projection the matching setup event is sent directly. Otherwise the
        // request code goes to LaunchActivity, started in a new task.
        if (recordService.hasProjection()) {
            recordService.initProjection();
            if (requestCode == 101) {
                RecordEventNotifier.getInstance().notifyRecordSetup();
            } else {
                RecordEventNotifier.getInstance().notifyShotSetup();
            }
        } else {
            Intent intent = new Intent(this, LaunchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("code", requestCode);
            startActivity(intent);
        }
    }

    @Override
    public void onAllowNotifications() {
        // Resumes the request that the latest rationale callback parked.
        pendingPermissionRequest.execute();
    }

    @Override
    public void onCountdownFinished() {
        // Recording starts only when the countdown ends, and the floating view's children hidden
        // in record_setup become visible again.
        recordService.startRecording(RecordUtils.consumeSilentRecord());
        if (recordFloatView != null) {
            recordFloatView.setChildVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFileChanged() {
        recordFragment.loadItems();
    }

    @Override
    public void onRetry() {
        // Storage is asked again with the same permission list.
        requestStorageAccess(storagePermissions);
    }

    @Override
    public void onAllowOverlay() {
        pendingPermissionRequest.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_button:
                String source;
                // Start and stop are sent through RecordEventNotifier instead of calling the
                // service directly. A stop is logged with the localized stop text, a start with
                // the fixed word Start.
                if (recordService.isRecording()) {
                    RecordEventNotifier.getInstance().notifyStopRecord();
                    source = getString(R.string.stop);
                } else {
                    RecordEventNotifier.getInstance().notifyStartRecord();
                    source = "Start";
                }
                RecordUtils.logEvent(this, "Home_click", source);
        }

    }

    @Override
    public boolean onLongClick(View view) {
        // A long press acts as a tap on the title's function view. Returning false leaves the
        // event unconsumed.
        binding.title.getFunction().performClick();
        return false;
    }
}
