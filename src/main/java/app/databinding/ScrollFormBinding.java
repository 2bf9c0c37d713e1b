package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.view.TitleContentView;

public abstract class ScrollFormBinding extends ViewDataBinding  {

    /**
     * ScrollFormBindingImpl sets this on layoutRate, imgPrivacy, layoutFeedback and newName only;
     * the other rows get no listener from it.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);


    /**
     * All ten parameters share one type, so order alone decides which view lands in which field;
     * ScrollFormBindingImpl passes slot 5 as nameRow and slot 1 as imgPrivacy.
     */
    public ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleContentView nameRow
        , TitleContentView emailRow
        , TitleContentView phoneRow
        , TitleContentView layoutRate
        , TitleContentView imgPrivacy
        , TitleContentView zipRow
        , TitleContentView countryRow
        , TitleContentView savePath
        , TitleContentView layoutFeedback
        , TitleContentView newName
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.nameRow = nameRow;
            this.emailRow = emailRow;
            this.phoneRow = phoneRow;
            this.layoutRate = layoutRate;
            this.imgPrivacy = imgPrivacy;
            this.zipRow = zipRow;
            this.countryRow = countryRow;
            this.savePath = savePath;
            this.layoutFeedback = layoutFeedback;
            this.newName = newName;
    }

    public final TitleContentView nameRow;
    public final TitleContentView emailRow;
    public final TitleContentView phoneRow;
    public final TitleContentView layoutRate;
    public final TitleContentView imgPrivacy;
    public final TitleContentView zipRow;
    public final TitleContentView countryRow;
    public final TitleContentView savePath;
    public final TitleContentView layoutFeedback;
    public final TitleContentView newName;

    // variables
    public android.view.View.OnClickListener clickHandler;
}
