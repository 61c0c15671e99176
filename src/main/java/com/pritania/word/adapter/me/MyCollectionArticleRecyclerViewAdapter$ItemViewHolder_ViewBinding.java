/*
 * Binds the article row holder to its six views. The constructor finds each view by id in the row
 * view and assigns it to the matching holder field, and unbind clears all of them and forgets the
 * holder. ButterKnife.bind in the holder's constructor reaches this class by name, so the class
 * name and the field list must match the holder's annotated fields.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyCollectionArticleRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MyCollectionArticleRecyclerViewAdapter.ItemViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MyCollectionArticleRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Fields are assigned directly, so the holder's fields must stay non-private and in this
        // package. A missing id or a wrong widget type throws an exception that names the quoted
        // field.
        target.search_article_layout = Utils.findRequiredViewAsType(source, R.id.search_article_layout, "field 'search_article_layout'", RelativeLayout.class);
        target.search_article_description = Utils.findRequiredViewAsType(source, R.id.search_article_description, "field 'search_article_description'", TextView.class);
        target.search_article_image = Utils.findRequiredViewAsType(source, R.id.search_article_image, "field 'search_article_image'", ImageView.class);
        target.search_video_image = Utils.findRequiredViewAsType(source, R.id.search_video_image, "field 'search_video_image'", ImageView.class);
        target.search_article_view = Utils.findRequiredViewAsType(source, R.id.search_article_view, "field 'search_article_view'", TextView.class);
        target.search_article_upvote = Utils.findRequiredViewAsType(source, R.id.search_article_upvote, "field 'search_article_upvote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.search_article_layout = null;
        target.search_article_description = null;
        target.search_article_image = null;
        target.search_video_image = null;
        target.search_article_view = null;
        target.search_article_upvote = null;

        // Clearing target last marks the binding as spent, so a second unbind fails at the null
        // check above.
        this.target = null;
    }
}
