/*
 * An overlay that switches between a loading panel and an error panel inside one inflated layout,
 * driven by int codes passed to setErrorType. The codes are: 1 network error with a message, 2
 * network error with a reload button, 3 loading, 4 hidden, 5 no data with a message, and 6 no data
 * with a reload button. Texts and images start from defaults set in initView and can be replaced
 * through setters. Each replacement is read only at the next setErrorType call that shows it.
 * errorState records the last code applied, and isLoading reports whether it is 3. Layout clicks
 * and reload clicks are forwarded to caller listeners, which are looked up at click time.
 */
package com.zenbeno.jinjian._common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbeno.jinjian.R;

public class EmptyLayout2 extends FrameLayout{
    private View loadingLayout;
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private TextView loadingText;
    private ProgressBar progressBar;
    private Button reloadButton;

    private int errorState;
    private String textNetworkError;
    private String textNoDataError;
    private String textLoading;
    private int resNetWorkError;
    private int resNoDataError;
    private View.OnClickListener onLayoutClickListener;
    private View.OnClickListener onReLoadListener;
    private final Context context;

    public EmptyLayout2(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EmptyLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.view_error_layout2, null);
        errorLayout=view.findViewById(R.id.ll_load_error);
        loadingLayout=view.findViewById(R.id.ll_loading);
        reloadButton = (Button) view.findViewById(R.id.btn_reload);
        errorImage = (ImageView) view.findViewById(R.id.img_error_layout);
        errorText = (TextView) view.findViewById(R.id.tv_error_layout);
        progressBar=(ProgressBar)view.findViewById(R.id.pb);
        loadingText=(TextView)view.findViewById(R.id.tv_loading);

        // Registering a listener makes the whole overlay clickable, so touches do not reach views
        // underneath even when no layout listener is set.
        this.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLayoutClickListener != null) {
                    onLayoutClickListener.onClick(v);
                }
            }
        });
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReLoadListener != null) {
                    onReLoadListener.onClick(v);
                }
            }
        });
        addView(view);
        // The network-error text comes from a string resource, while the no-data and loading texts
        // are literal defaults. All three texts, and both images, can be overridden by the setters
        // below.
        textNetworkError=context.getString(R.string.pt_no_net_status_info);
        textNoDataError="暂无数据";
        textLoading="正在加载...";
        resNetWorkError=R.mipmap.no_net_page;
        resNoDataError=R.mipmap.icon_stand_inside_letter_no_record;
    }
    /**
     * 返回当前控件的状态：加载中/无网络连接/..
     * @return
     */
    public int getErrorState() {
        return errorState;
    }

    /**
     * 是否在加载中
     * @return
     */
    public boolean isLoading(){
        // True only for code 3. Returns false while the overlay is hidden or showing any error
        // panel.
        if(errorState== 3)
            return true;
        else
            return false;
    }

    /**
     * 设置当前控件的状态
     * @param status
     */
    public void setErrorType(int status) {
        // The overlay becomes visible for every code. setVisibility only rewrites errorState on
        // GONE, so an unrecognised code after a hide shows the overlay while getErrorState still
        // returns 4.
        this.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                // 网络不可用
                errorState = 1;
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorImage.setImageResource(resNetWorkError);
                errorText.setText(textNetworkError);
                break;
            case 2:
                // 重新加载，重新请求数据
                errorState = 1;
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                errorImage.setImageResource(resNetWorkError);
                break;
            case 3:
                // 网络加载数据
                errorState = 3;
                // The error panel's button and text are not touched here. Every error code sets
                // both again when it shows that panel.
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingText.setText(textLoading);
                break;
            case 4:
                // 隐藏起来
                errorState = 4;
                this.setVisibility(View.GONE);
                break;
            case 5:
                // 无数据
                errorState = 5;
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorImage.setImageResource(resNoDataError);
                errorText.setText(textNoDataError);
                break;
            case 6:
                // 无数据，可点击
                errorState = 6;
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                errorImage.setImageResource(resNoDataError);
                break;
        }

    }
    /**
     * 设置点击控件的监听事件
     *
     * @param listener
     */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        onLayoutClickListener = listener;
    }

    /**
     * 设置重新加载监听事件
     * @param onReLoadListener
     */
    public void setOnReLoadListener(OnClickListener onReLoadListener) {
        this.onReLoadListener = onReLoadListener;
    }

    /**
     * Takes effect at the next setErrorType(1). A panel already on screen keeps its old text.
     */
    public void setTextNetworkError(String textNetworkError) {
        this.textNetworkError = textNetworkError;
    }

    public void setTextNoDataError(String textNoDataError) {
        this.textNoDataError = textNoDataError;
    }

    /**
     * Used by codes 1 and 2 at their next setErrorType call.
     */
    public void setResNetWorkError(int resNetWorkError) {
        this.resNetWorkError = resNetWorkError;
    }

    /**
     * Used by codes 5 and 6 at their next setErrorType call.
     */
    public void setResNoDataError(int resNoDataError) {
        this.resNoDataError = resNoDataError;
    }

    /**
     * Read only when code 3 is applied.
     */
    public void setTextLoading(String textLoading) {
        this.textLoading = textLoading;
    }

    @Override
    public void setVisibility(int visibility) {
        // Any hide, whether from setErrorType(4) or a direct call, sets errorState to 4 so
        // isLoading turns false. INVISIBLE leaves errorState as it is.
        if (visibility == View.GONE) {
            errorState = 4;
        }
        super.setVisibility(visibility);
    }
}
