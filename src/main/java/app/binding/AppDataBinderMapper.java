/*
 * Turns an inflated layout into its generated ViewDataBinding class. LAYOUT_CODES, filled once in
 * the static block, maps each R.layout id to an internal code. getDataBinder looks that code up,
 * checks the root view's tag against the one string expected for that code, and then constructs
 * the matching binding. A layout that is not in the table gets null, so it is left to other
 * mappers. The array overload, getLayoutId and convertBrIdToString resolve nothing beyond their
 * null and tag checks. collectDependencies places the adapters-library mapper beside this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionPanelBindingImpl;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.DetailBindingImpl;
import app.databinding.EditBottomBindingImpl;
import app.databinding.EditorItemBindingImpl;
import app.databinding.ImageButtonBarBindingImpl;
import app.databinding.MainTabsBindingImpl;
import app.databinding.RangeSeekBindingImpl;
import app.databinding.RecordItemBinding;
import app.databinding.ScrollDialogBinding;
import app.databinding.ScrollFormBindingImpl;
import app.databinding.SeekBarSettingsBindingImpl;
import app.databinding.ShareOptionsBindingImpl;
import app.databinding.SingleRowBindingImpl;
import app.databinding.ThreeLabelBindingImpl;
import app.databinding.ToggleRowBindingImpl;
import app.databinding.ToolbarControlsBinding;
import app.databinding.ToolbarItemBindingImpl;
import app.databinding.VideoPlayerBindingImpl;

import com.beldarex.screenrecorder.R;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Internal codes must stay distinct and above 0: SparseIntArray.get returns 0 for an unknown
     * key, and both getDataBinder() overloads treat 0 as not handled here.
     */
    private static final int LAYOUT_EDITBOTTOM = 1;
    private static final int LAYOUT_MAINTABS = 2;
    private static final int LAYOUT_VIDEOPLAYER = 3;
    private static final int LAYOUT_DETAIL = 4;
    private static final int LAYOUT_SHAREOPTIONS = 5;
    private static final int LAYOUT_ACTIONPANEL = 6;
    private static final int LAYOUT_THREELABEL = 7;
    private static final int LAYOUT_SEEKBARSETTINGS = 8;
    private static final int LAYOUT_SINGLEROW = 9;
    private static final int LAYOUT_SCROLLFORM = 10;
    private static final int LAYOUT_RECORDITEM = 11;
    private static final int LAYOUT_TOOLBARCONTROLS = 12;
    private static final int LAYOUT_SCROLLDIALOG = 13;
    private static final int LAYOUT_CHECKABLEITEM = 14;
    private static final int LAYOUT_IMAGEBUTTONBAR = 15;
    private static final int LAYOUT_RANGESEEK = 16;
    private static final int LAYOUT_TOGGLEROW = 17;
    private static final int LAYOUT_TOOLBARITEM = 18;
    private static final int LAYOUT_EDITORITEM = 19;

    /**
     * Keyed by R.layout id and valued by the internal codes above. The capacity of 19 matches the
     * 19 entries put in the static block. A layout absent here reads as 0 and is not bound by this
     * mapper. Putting the same layout key twice keeps only the later code.
     */
    public static final SparseIntArray LAYOUT_CODES = new SparseIntArray(19);

    static {
        // Adding a layout takes three matching edits: a new positive code, a put here, and a case
        // in getDataBinder. With a put but no case, getDataBinder leaves the switch without a
        // match and returns null for that layout.
        LAYOUT_CODES.put(R.layout.activity_edit, LAYOUT_EDITBOTTOM);
        LAYOUT_CODES.put(R.layout.main_tabs, LAYOUT_MAINTABS);
        LAYOUT_CODES.put(R.layout.video_player, LAYOUT_VIDEOPLAYER);
        LAYOUT_CODES.put(R.layout.acivity_share, LAYOUT_DETAIL);
        LAYOUT_CODES.put(R.layout.share_options, LAYOUT_SHAREOPTIONS);
        LAYOUT_CODES.put(R.layout.dialog_custom, LAYOUT_ACTIONPANEL);
        LAYOUT_CODES.put(R.layout.three_label, LAYOUT_THREELABEL);
        LAYOUT_CODES.put(R.layout.seek_bar_settings, LAYOUT_SEEKBARSETTINGS);
        LAYOUT_CODES.put(R.layout.fragment_base, LAYOUT_SINGLEROW);
        LAYOUT_CODES.put(R.layout.scroll_form, LAYOUT_SCROLLFORM);
        LAYOUT_CODES.put(R.layout.single_field, LAYOUT_RECORDITEM);
        LAYOUT_CODES.put(R.layout.over_function_view_layout, LAYOUT_TOOLBARCONTROLS);
        LAYOUT_CODES.put(R.layout.dialog, LAYOUT_SCROLLDIALOG);
        LAYOUT_CODES.put(R.layout.picture_item_view_layout, LAYOUT_CHECKABLEITEM);
        LAYOUT_CODES.put(R.layout.image_button_bar, LAYOUT_IMAGEBUTTONBAR);
        LAYOUT_CODES.put(R.layout.view_time_progress_view, LAYOUT_RANGESEEK);
        LAYOUT_CODES.put(R.layout.view_title_content_view, LAYOUT_TOGGLEROW);
        LAYOUT_CODES.put(R.layout.title_view_layout, LAYOUT_TOOLBARITEM);
        LAYOUT_CODES.put(R.layout.video_item_view_layout, LAYOUT_EDITORITEM);
    }

    /**
     * No setup is done here; the shared table is built by the static block when the class is first
     * used.
     */
    public AppDataBinderMapper() {
    }

    /**
     * Example: R.layout.dialog_custom maps to LAYOUT_ACTIONPANEL (6). A root view tagged
     * "layout/dialog_custom_0" then yields a new ActionPanelBindingImpl, and any other tag throws
     * IllegalArgumentException naming the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_CODES.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be handled, so views of unknown
            // layouts may be untagged without error.
            Object tag = view.getTag();
            // An untagged root of a handled layout fails loudly with a RuntimeException instead of
            // quietly returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each of the 19 codes has a case, and each case either returns a binding or
                // throws, so no case falls through to the next.
                switch (localizedLayoutId) {
                    case LAYOUT_ACTIONPANEL:
                        // The comparison starts from the literal, so a tag that is not a String,
                        // or a string for another layout, fails the match and reaches the throw
                        // below.
                        if ("layout/dialog_custom_0".equals(tag)) {
                            return new ActionPanelBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
                    case LAYOUT_CHECKABLEITEM:
                        if ("layout/picture_item_view_layout_0".equals(tag)) {
                            return new CheckableItemBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for picture_item_view_layout is invalid. Received: " + tag);
                    case LAYOUT_DETAIL:
                        if ("layout/activity_share_0".equals(tag)) {
                            return new DetailBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
                    case LAYOUT_EDITBOTTOM:
                        if ("layout/activity_edit_0".equals(tag)) {
                            return new EditBottomBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
                    case LAYOUT_EDITORITEM:
                        if ("layout/video_item_view_layout_0".equals(tag)) {
                            return new EditorItemBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for video_item_view_layout is invalid. Received: " + tag);
                    case LAYOUT_IMAGEBUTTONBAR:
                        if ("layout/rate_view_layout_0".equals(tag)) {
                            return new ImageButtonBarBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for rate_view_layout is invalid. Received: " + tag);
                    case LAYOUT_MAINTABS:
                        if ("layout/activity_main_0".equals(tag)) {
                            return new MainTabsBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    case LAYOUT_RANGESEEK:
                        if ("layout/time_progress_view_layout_0".equals(tag)) {
                            return new RangeSeekBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for time_progress_view_layout is invalid. Received: " + tag);
                    case LAYOUT_RECORDITEM:
                        if ("layout/information_view_layout_0".equals(tag)) {
                            return new RecordItemBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for information_view_layout is invalid. Received: " + tag);
                    case LAYOUT_SCROLLDIALOG:
                        if ("layout/permission_view_layout_0".equals(tag)) {
                            return new ScrollDialogBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for permission_view_layout is invalid. Received: " + tag);
                    case LAYOUT_SCROLLFORM:
                        if ("layout/fragment_setting_0".equals(tag)) {
                            return new ScrollFormBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                    case LAYOUT_SEEKBARSETTINGS:
                        if ("layout/edit_music_view_layout_0".equals(tag)) {
                            return new SeekBarSettingsBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for edit_music_view_layout is invalid. Received: " + tag);
                    case LAYOUT_SHAREOPTIONS:
                        if ("layout/dialog_content_view_layout_0".equals(tag)) {
                            return new ShareOptionsBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_content_view_layout is invalid. Received: " + tag);
                    case LAYOUT_SINGLEROW:
                        if ("layout/fragment_base_0".equals(tag)) {
                            return new SingleRowBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
                    case LAYOUT_THREELABEL:
                        if ("layout/edit_function_view_layout_0".equals(tag)) {
                            return new ThreeLabelBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for edit_function_view_layout is invalid. Received: " + tag);
                    case LAYOUT_TOGGLEROW:
                        if ("layout/title_content_view_layout_0".equals(tag)) {
                            return new ToggleRowBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for title_content_view_layout is invalid. Received: " + tag);
                    case LAYOUT_TOOLBARCONTROLS:
                        if ("layout/over_function_view_layout_0".equals(tag)) {
                            return new ToolbarControlsBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for over_function_view_layout is invalid. Received: " + tag);
                    case LAYOUT_TOOLBARITEM:
                        if ("layout/title_view_layout_0".equals(tag)) {
                            return new ToolbarItemBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for title_view_layout is invalid. Received: " + tag);
                    case LAYOUT_VIDEOPLAYER:
                        if ("layout/activity_play_0".equals(tag)) {
                            return new VideoPlayerBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
                }
            }
        }

        // Reached only when the layout id has no entry in LAYOUT_CODES, because every case in the
        // switch returns or throws.
        return null;
    }

    /**
     * Multi-root overload. A null or empty array gives null, and so does a layout missing from
     * LAYOUT_CODES. Otherwise only views[0] is checked: a missing tag throws, and a tagged first
     * view also yields null, since no layout has a case here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        } else {
            // Same lookup as the single-view overload; an unknown layout returns null before any
            // view is touched.
            int localizedLayoutId = LAYOUT_CODES.get(layoutId);
            if (localizedLayoutId <= 0) {
                return null;
            } else {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Builds a new one-element list holding a fresh adapters-library mapper on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The data binding library merges the mappers returned here with this one, so layouts for
        // which getDataBinder returns null can still be bound by the adapters-library mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns 0 for any tag, so no layout id is resolved from a tag string by this mapper.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Returns null for any id, so no BR field name is available from this mapper.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
