/*
 * Binds the twelve header views of the article detail holder from the inflated layout, and clears
 * them on unbind so the holder keeps no references to them. Each lookup goes through Utils, which
 * throws if the id isn't found or the view isn't of the requested type, naming the field in the
 * message. The constructor must run first, and unbind may run only once; a second call throws
 * because target is already null.
 */
package com.pritania.word.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class ArticleRelationsAdapter$HeadViewHolder_ViewBinding<T extends ArticleRelationsAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleRelationsAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layout_article = Utils.findRequiredViewAsType(source, R.id.layout_article, "field 'layout_article'", LinearLayout.class);
    target.layout_aiticle_goods_list = Utils.findRequiredViewAsType(source, R.id.layout_aiticle_goods_list, "field 'layout_aiticle_goods_list'", LinearLayout.class);
    target.layout_article_title = Utils.findRequiredViewAsType(source, R.id.layout_article_title, "field 'layout_article_title'", LinearLayout.class);
    // Looked up without a type because the field is declared as a plain View, so any view under
    // this id is accepted.
    target.iv_acticle_web = Utils.findRequiredView(source, R.id.iv_acticle_web, "field 'iv_acticle_web'");
    target.linear_article_detail_comment = Utils.findRequiredViewAsType(source, R.id.linear_article_detail_comment, "field 'linear_article_detail_comment'", LinearLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.tv_article_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_article_comment_num, "field 'tv_article_comment_num'", TextView.class);
    target.linear_comment_list = Utils.findRequiredViewAsType(source, R.id.linear_comment_list, "field 'linear_comment_list'", LinearLayout.class);
    target.layout_more_comment = Utils.findRequiredViewAsType(source, R.id.layout_more_comment, "field 'layout_more_comment'", RelativeLayout.class);
    target.tv_all_article_comment = Utils.findRequiredViewAsType(source, R.id.tv_all_article_comment, "field 'tv_all_article_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected with an exception rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.webView = null;
    target.layout_article = null;
    target.layout_aiticle_goods_list = null;
    target.layout_article_title = null;
    target.iv_acticle_web = null;
    target.linear_article_detail_comment = null;
    target.txt_title = null;
    target.tv_article_comment_num = null;
    target.linear_comment_list = null;
    target.layout_more_comment = null;
    target.tv_all_article_comment = null;

    // Dropping target last is what makes the null check above fail on any later call.
    this.target = null;
  }
}
