/*
 * Binds the seven view fields of an ItemViewHolder to the views of one user row, and nulls them
 * again on unbind. The constructor resolves each id in source and casts the view to the field's
 * declared type, including the custom UICircleImageView. unbind refuses a second call, because it
 * clears target after nulling the fields.
 */
package com.pritania.word.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;

public class SearchUserRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends SearchUserRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchUserRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        // target is kept so that unbind can null the same fields it fills here.
        this.target = target;

        // Every lookup throws, naming the quoted field, when the row layout lacks that id or the
        // view is of another type, so all seven ids must exist.
        target.layout_user_follow = Utils.findRequiredViewAsType(source, R.id.layout_user_follow, "field 'layout_user_follow'", RelativeLayout.class);
        // The avatar view must be a UICircleImageView, or this cast fails at bind time.
        target.layout_follow_image = Utils.findRequiredViewAsType(source, R.id.layout_follow_image, "field 'layout_follow_image'", UICircleImageView.class);
        target.layout_follow_name = Utils.findRequiredViewAsType(source, R.id.layout_follow_name, "field 'layout_follow_name'", TextView.class);
        target.layout_follow_content = Utils.findRequiredViewAsType(source, R.id.layout_follow_content, "field 'layout_follow_content'", TextView.class);
        target.layout_follow_fun = Utils.findRequiredViewAsType(source, R.id.layout_follow_fun, "field 'layout_follow_fun'", TextView.class);
        target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
        target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserRecyclerViewAdapter.ItemViewHolder target = this.target;
        // The guard makes a repeated unbind an error instead of a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.layout_user_follow = null;
        target.layout_follow_image = null;
        target.layout_follow_name = null;
        target.layout_follow_content = null;
        target.layout_follow_fun = null;
        target.layout_follow_follow = null;
        target.layout_image = null;

        // After this the holder no longer reaches its views through these fields.
        this.target = null;
    }
}
