/*
 * Bottom popup that lists coupons, one ItemCouponsView per entry, with a close icon. The views are
 * bound with ButterKnife once the layout is inflated. The close icon is then wired and the list is
 * filled. Closing with the icon goes through dismiss, which then notifies the optional listener.
 */
package com.pritania.word.view.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.bean.CouponsBean;
import com.pritania.word.view.widget.ItemCouponsView;

import java.util.List;

public class GoodsDetailCouponPopupWindow extends PopupWindow {

    @BindView(R.id.ll_couponslist_wrapper)
    LinearLayout ll_couponslist_wrapper;

    @BindView(R.id.close_imageView)
    ImageView close_imageView;
    private View contentView;
    private Context mContext;
    private String token;
    private String customerId;
    private String master_id;
    /**
     * Must be non-null, because initData calls size on it during construction.
     */
    private final List<CouponsBean> couponslist;
    private String goods_id;


    /**
     * Optional; dismiss checks it for null before calling it.
     */
    private pwClickListenerInterface clickListenerInterface;

    public void setClicklistener(pwClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void dismiss() {

        // The popup is closed before popu_dissmiss runs.
        super.dismiss();
        if (clickListenerInterface != null)
            clickListenerInterface.popu_dissmiss();
    }

    public GoodsDetailCouponPopupWindow(Context context, List<CouponsBean> couponslist) {

        mContext = context;
        this.couponslist = couponslist;
        //初始化显示布局
        contentView = View.inflate(context, R.layout.item_goodsdetails_popup_coupons, null);

        setContentView(contentView);
        //给弹出窗体设宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding has to come after the layout is inflated and before initlistener and initData,
        // which both use the bound views.
        ButterKnife.bind(this,contentView);
        //设置动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        initlistener();

        initData();
    }

    private void initData() {
        // Coupons are added in list order; an empty list leaves the wrapper with no children.
        for (int i = 0; i<couponslist.size();i++){
            ItemCouponsView itemCouponsView = new ItemCouponsView(mContext,couponslist.get(i));
            ll_couponslist_wrapper.addView(itemCouponsView);
        }
    }

    private void initlistener() {
        close_imageView.setOnClickListener(new View.OnClickListener() { //关闭按钮
            @Override
            public void onClick(View v) {
                // Calling this class's dismiss rather than PopupWindow's makes the icon also fire
                // popu_dissmiss.
                GoodsDetailCouponPopupWindow.this.dismiss();
            }
        });
    }


    public interface pwClickListenerInterface {
        void popu_dissmiss();
    }

}
