/*
 * Robolectric tests that inflate each data-binding layout under the app theme and check what the
 * generated bindings produce. They check the binding class for each layout, that every final view
 * field is filled, that click listeners reach views carrying the expected ids, and that item
 * fields appear as text. Every binding goes through one helper that runs its pending bindings at
 * once. Each setter call is followed by another executePendingBindings, so the checks see the
 * bound state.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.MediaItem;
import com.beldarex.screenrecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Inflation happens under AppTheme, so themed attributes in the layouts resolve as they do in
     * the app.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        // Inflated with no parent and not attached; the tests read only fields, text and click
        // results, never layout sizes.
        T binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        // Runs the first binding pass now rather than on a later frame.
        binding.executePendingBindings();
        return binding;
    }

    /** Every layout comes back as the binding the mapper names for it, with every view slot filled. */
    @Test
    public void everyLayoutInflatesToItsBindingWithAllViews() throws Exception {
        // Pairs of a layout id and the exact class the generated mapper must return; the class
        // names need not match the layout names.
        Object[][] cases = {
                {R.layout.activity_edit, EditBottomBindingImpl.class},
                {R.layout.main_tabs, MainTabsBindingImpl.class},
                {R.layout.video_player, VideoPlayerBindingImpl.class},
                {R.layout.acivity_share, DetailBindingImpl.class},
                {R.layout.share_options, ShareOptionsBindingImpl.class},
                {R.layout.dialog_custom, ActionPanelBindingImpl.class},
                {R.layout.three_label, ThreeLabelBindingImpl.class},
                {R.layout.seek_bar_settings, SeekBarSettingsBindingImpl.class},
                {R.layout.fragment_base, SingleRowBindingImpl.class},
                {R.layout.scroll_form, ScrollFormBindingImpl.class},
                {R.layout.single_field, RecordItemBinding.class},
                {R.layout.over_function_view_layout, ToolbarControlsBinding.class},
                {R.layout.dialog, ScrollDialogBinding.class},
                {R.layout.picture_item_view_layout, CheckableItemBindingImpl.class},
                {R.layout.image_button_bar, ImageButtonBarBindingImpl.class},
                {R.layout.view_time_progress_view, RangeSeekBindingImpl.class},
                {R.layout.view_title_content_view, ToggleRowBindingImpl.class},
                {R.layout.title_view_layout, ToolbarItemBindingImpl.class},
                {R.layout.video_item_view_layout, EditorItemBindingImpl.class},
        };
        for (Object[] c : cases) {
            ViewDataBinding binding = inflate((Integer) c[0]);
            String name = ((Class<?>) c[1]).getSimpleName();
            // Exact class equality, so a subclass or a different binding for the same layout
            // fails.
            assertEquals(name, c[1], binding.getClass());
            // The root view must be tagged with this same binding instance.
            assertEquals(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Walks from the concrete binding up to, but not into, ViewDataBinding, so view fields
            // declared in the abstract binding are checked too.
            for (Class<?> k = binding.getClass(); k != ViewDataBinding.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    // Only final View-typed fields count as view slots; fields that are not final
                    // are skipped.
                    if (Modifier.isFinal(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
                        // The message names the class and the field, so a failure says which view
                        // the layout lacks.
                        assertNotNull(name + "." + f.getName(), f.get(binding));
                    }
                }
            }
        }
    }

    /**
     * Clears the shared list, clicks the views in order and returns a copy, because the next call
     * clears the list again. Each entry is the id of the view the listener received.
     */
    private static List<Integer> clicks(List<Integer> seen, View... views) {
        seen.clear();
        for (View v : views) {
            v.performClick();
        }
        return new ArrayList<>(seen);
    }

    /** A click listener set through a binding reaches its clickable views, under the ids callers switch on. */
    @Test
    public void listenerReachesTheViewsUnderTheCallersIds() {
        List<Integer> seen = new ArrayList<>();
        // Records the id of each clicked view, so one list checks both that the listener was
        // attached and which id each view carries.
        View.OnClickListener listener = v -> seen.add(v.getId());

        ActionPanelBinding panel = inflate(R.layout.dialog_custom);
        // Setting the handler only marks the binding dirty; the executePendingBindings that
        // follows attaches it to the views.
        panel.setClickHandler(listener);
        panel.executePendingBindings();
        // Matched position by position: buttonLeft must carry confirm_button, buttonRight
        // cancel_button and closeButton close_button.
        assertEquals(Arrays.asList(R.id.confirm_button, R.id.cancel_button, R.id.close_button),
                clicks(seen, panel.buttonLeft, panel.buttonRight, panel.closeButton));

        VideoPlayerBinding player = inflate(R.layout.video_player);
        player.setClickListener(listener);
        player.executePendingBindings();
        // Field names and ids differ here: the title view reports back_button and play reports
        // muteButton, which are the ids callers switch on.
        assertEquals(Arrays.asList(R.id.back_button, R.id.muteButton, R.id.nextButton, R.id.share_button,
                        R.id.delete_button, R.id.detail_button),
                clicks(seen, player.title, player.play, player.next, player.shareButton, player.deleteButton, player.more));

        DetailBinding detail = inflate(R.layout.acivity_share);
        detail.setClickListener(listener);
        detail.executePendingBindings();
        // The content view carries the id root.
        assertEquals(Arrays.asList(R.id.share, R.id.root), clicks(seen, detail.button, detail.content));

        ShareOptionsBinding options = inflate(R.layout.share_options);
        options.setClickHandler(listener);
        options.executePendingBindings();
        assertEquals(Arrays.asList(R.id.file_visible_button, R.id.share_button, R.id.edit_text_button, R.id.delete_button),
                clicks(seen, options.containerFrame, options.shareButton, options.editTextButton, options.deleteButton));

        EditorItemBinding row = inflate(R.layout.video_item_view_layout);
        row.setClickHandler(listener);
        row.executePendingBindings();
        assertEquals(Arrays.asList(R.id.edit, R.id.share, R.id.function),
                clicks(seen, row.iconLeft, row.iconCenter, row.actionIcon));

        ScrollFormBinding form = inflate(R.layout.scroll_form);
        form.setClickHandler(listener);
        form.executePendingBindings();
        assertEquals(Arrays.asList(R.id.img_privacy, R.id.layout_feedback, R.id.layout_rate, R.id.new_name),
                clicks(seen, form.imgPrivacy, form.layoutFeedback, form.layoutRate, form.newName));

        ThreeLabelBinding labels = inflate(R.layout.three_label);
        labels.setClickHandler(listener);
        labels.executePendingBindings();
        assertEquals(Arrays.asList(R.id.play_label, R.id.pause_label, R.id.stop_label),
                clicks(seen, labels.labelOne, labels.labelTwo, labels.labelThree));

        SeekBarSettingsBinding trim = inflate(R.layout.seek_bar_settings);
        trim.setClickHandler(listener);
        trim.executePendingBindings();
        // The row layout itself is clickable and carries audio_switch_button.
        assertEquals(Arrays.asList(R.id.play_switch_button, R.id.audio_switch_button),
                clicks(seen, trim.iconView, trim.rowLayout));

        DialogBinding grant = inflate(R.layout.dialog);
        grant.setClickListener(listener);
        grant.executePendingBindings();
        assertEquals(Arrays.asList(R.id.first_button, R.id.second_button),
                clicks(seen, grant.firstButton, grant.secondButton));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** An item bound to the item bindings shows its texts and its checked state. */
    @Test
    public void boundItemShowsItsTexts() {
        // One item feeds every item binding, so each assertion also shows which field a view
        // reads.
        MediaItem item = new MediaItem();
        item.path = "/sdcard/ScreenRecord/20240102_030405.mp4";
        item.name = "20240102_030405";
        item.sizeText = "1.5 MB";
        item.resolution = "720 × 1280";
        item.modified = "1704164645000";
        item.title = "00:42";
        // selected drives the checkbox state in both list item bindings.
        item.selected = true;

        CheckableItemBinding picture = inflate(R.layout.picture_item_view_layout);
        picture.setItem(item);
        picture.executePendingBindings();
        assertEquals(item.name, text(picture.title));
        assertTrue(picture.checkBox.isChecked());

        // The editor row is bound through setRecordingItem rather than setItem, and it fills four
        // text views and a checkbox.
        EditorItemBinding row = inflate(R.layout.video_item_view_layout);
        row.setRecordingItem(item);
        row.executePendingBindings();
        assertEquals(Arrays.asList(item.name, item.title, item.sizeText, item.resolution),
                Arrays.asList(text(row.titleText), text(row.subtitleText), text(row.statusText), text(row.detailText)));
        assertTrue(row.enabledCheck.isChecked());

        VideoPlayerBinding player = inflate(R.layout.video_player);
        player.setItem(item);
        player.executePendingBindings();
        assertEquals(item.name, text(player.title));

        DetailBinding detail = inflate(R.layout.acivity_share);
        detail.setMediaItem(item);
        detail.executePendingBindings();
        // The detail layout puts title first and size last, an order different from the editor
        // row's.
        assertEquals(Arrays.asList(item.title, item.name, item.resolution, item.sizeText),
                Arrays.asList(text(detail.titleText), text(detail.nameText), text(detail.resolutionText),
                        text(detail.sizeText)));

        RecordItemBinding info = inflate(R.layout.single_field);
        info.setSettingField(item);
        info.executePendingBindings();
        // Each info line joins a string resource prefix and the value with no separator, except
        // resolution, which puts the colon resource between them; for example, the location label
        // is followed directly by the path.
        assertEquals(context.getString(R.string.location) + item.path, text(info.locationText));
        assertEquals(context.getString(R.string.resolution) + context.getString(R.string.colon) + item.resolution,
                text(info.resolutionText));
        assertEquals(context.getString(R.string.size) + item.sizeText, text(info.sizeText));
    }
}
