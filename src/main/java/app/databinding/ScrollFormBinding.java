package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.view.TitleContentView;

public abstract class ScrollFormBinding extends ViewDataBinding  {

    /**
     * ScrollFormBindingImpl sets this on addressRow, cityRow, tagsRow and sizeRow only; the other
     * rows get no listener from it.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);


    /**
     * All ten parameters share one type, so order alone decides which view lands in which field;
     * ScrollFormBindingImpl passes slot 5 as nameRow and slot 1 as cityRow.
     */
    public ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleContentView nameRow
        , TitleContentView emailRow
        , TitleContentView phoneRow
        , TitleContentView addressRow
        , TitleContentView cityRow
        , TitleContentView zipRow
        , TitleContentView countryRow
        , TitleContentView notesRow
        , TitleContentView tagsRow
        , TitleContentView sizeRow
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.nameRow = nameRow;
            this.emailRow = emailRow;
            this.phoneRow = phoneRow;
            this.addressRow = addressRow;
            this.cityRow = cityRow;
            this.zipRow = zipRow;
            this.countryRow = countryRow;
            this.notesRow = notesRow;
            this.tagsRow = tagsRow;
            this.sizeRow = sizeRow;
    }

    public final TitleContentView nameRow;
    public final TitleContentView emailRow;
    public final TitleContentView phoneRow;
    public final TitleContentView addressRow;
    public final TitleContentView cityRow;
    public final TitleContentView zipRow;
    public final TitleContentView countryRow;
    public final TitleContentView notesRow;
    public final TitleContentView tagsRow;
    public final TitleContentView sizeRow;

    // variables
    public android.view.View.OnClickListener clickHandler;
}
