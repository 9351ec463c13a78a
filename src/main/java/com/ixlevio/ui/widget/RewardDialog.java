/*
 * Full-screen reward popup with an amount field. Six preset buttons write values from 2 to 100
 * into the field. The field also takes free entry, capped at 200 by InputNumberFilter. Submit
 * checks the text, passes the parsed amount to PriceClickListener and then dismisses. A click on
 * the inflated root dismisses without a callback. After construction, adjustLayout can scale the
 * panel to a pixel width and load the header image from the URL the constructor stored; no other
 * code loads that image.
 */
package com.ixlevio.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.utils.GlideUtil;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class RewardDialog extends PopupWindow {
    private View view;
    private TextView price2,price5,price10,price20,price50,price100;
    private EditText priceInput;
    private Button submitBtn;
    private RoundImageView imgView;
    private TextView rewardHeaderLabel;
    private TextView otherAmountLabel;

    public interface PriceClickListener{
        void call(double price);
    }
    private PriceClickListener priceClickListener;
    /**
     * Read only by adjustLayout. It stays empty until the last statement of the constructor sets
     * it.
     */
    private String imgUrl="";
    private int type=0;
    private LinearLayout llFirst;
    private LinearLayout llSecond;
    private RelativeLayout rlParent;

    /**
     * imgUrl is assigned after initEvent, which does not read it. Only adjustLayout uses it, so
     * the header image appears only if adjustLayout is called.
     */
    public RewardDialog(Context context, PriceClickListener priceClickListener, String imgUrl) {
        this.priceClickListener=priceClickListener;
        initView(context);
        initEvent();
        this.imgUrl=imgUrl;
    }

    private void initView(Context context){
        view = LayoutInflater.from(context).inflate(R.layout.widget_reward_dialog2,null);
        RelativeLayout rlParent = (RelativeLayout)view.findViewById(R.id.rl_parent);
        // A listener, even an empty one, makes rl_parent clickable. Taps inside it are then
        // consumed there instead of reaching an enclosing clickable view such as the dismissing
        // root.
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        imgView = (RoundImageView)view.findViewById(R.id.widget_reward_dialog_head_img);
        price2=(TextView)view.findViewById(R.id.widget_reward_price_2);
        price5=(TextView)view.findViewById(R.id.widget_reward_price_5);
        price10=(TextView)view.findViewById(R.id.widget_reward_price_10);
        price20=(TextView)view.findViewById(R.id.widget_reward_price_20);
        price50=(TextView)view.findViewById(R.id.widget_reward_price_50);
        price100=(TextView)view.findViewById(R.id.widget_reward_price_100);
        priceInput=(EditText)view.findViewById(R.id.widget_reward_price_input);
        submitBtn = (Button)view.findViewById(R.id.widget_reward_submit);
    }

    /**
     * Sizes are integer fractions of pxWidth, with multiplication before division to limit
     * truncation. For example, pxWidth 1080 gives a panel height of 1080*69/75 = 993 (993.6
     * truncated), and the header image is requested at pxWidth*100/75 on both sides.
     */
    public void adjustLayout(int pxWidth){
        // 宽度为传入宽度，高度为其69/75
        rlParent = (RelativeLayout)view.findViewById(R.id.rl_parent);
        rewardHeaderLabel = (TextView)view.findViewById(R.id.reward_header_label);
        llFirst = (LinearLayout)view.findViewById(R.id.ll_first_quick_reward);
        llSecond = (LinearLayout)view.findViewById(R.id.ll_second_quick_reward);
        otherAmountLabel = (TextView)view.findViewById(R.id.other_amount_label);

        ViewGroup.LayoutParams mLayoutParams= rlParent.getLayoutParams();
        mLayoutParams.width = pxWidth;
        mLayoutParams.height = pxWidth*69/75;
        rlParent.setLayoutParams(mLayoutParams);

        // 左上标题文字高度
        ViewGroup.LayoutParams mRewardHeaderLabelParams = rewardHeaderLabel.getLayoutParams();
        // The header label is 103/750 of the width tall, which is 103 px at a width of 750.
        mRewardHeaderLabelParams.height = pxWidth*103/750;
        rewardHeaderLabel.setLayoutParams(mRewardHeaderLabelParams);

        // 居中的圆形图片大小
        GlideUtil.loadImage(imgUrl,imgView,pxWidth*100/75,pxWidth*100/75);

        // 打赏按钮1的大小和margin
        ViewGroup.LayoutParams mllFirstParams = llFirst.getLayoutParams();
        // Each quick-amount row is 6/75 of the width tall (60 px at 750), with a top margin of
        // 44/750 (44 px at 750).
        mllFirstParams.height = pxWidth*6/75;
        llFirst.setLayoutParams(mllFirstParams);
        // getLayoutParams returns the object just updated, so setting margins keeps the new
        // height. The cast needs the parent to supply margin layout params; otherwise it throws
        // ClassCastException.
        LinearLayout.MarginLayoutParams mMarginllFirstParams = (LinearLayout.MarginLayoutParams)llFirst.getLayoutParams();
        mMarginllFirstParams.setMargins(0,pxWidth*44/750,0,0);
        llFirst.setLayoutParams(mMarginllFirstParams);

        // 打赏按钮2的大小和margin
        ViewGroup.LayoutParams mllSecondParams = llSecond.getLayoutParams();
        mllSecondParams.height = pxWidth*6/75;
        llSecond.setLayoutParams(mllSecondParams);
        LinearLayout.MarginLayoutParams mMarginllSecondParams = (LinearLayout.MarginLayoutParams)llSecond.getLayoutParams();
        mMarginllSecondParams.setMargins(0,pxWidth*44/750,0,0);
        llSecond.setLayoutParams(mMarginllSecondParams);

        // 打赏金额标题文字margin
        LinearLayout.MarginLayoutParams mOtherAmountLabelParams = (LinearLayout.MarginLayoutParams)otherAmountLabel.getLayoutParams();
        // The remaining top margins are 30, 26 and 28 px per 750 px of width, for the label, the
        // input and the submit button.
        mOtherAmountLabelParams.setMargins(0,pxWidth*30/750,0,0);
        otherAmountLabel.setLayoutParams(mOtherAmountLabelParams);

        // 其他打赏金额编辑框距离上一控件的高度
        LinearLayout.MarginLayoutParams mPriceInputParams = (LinearLayout.MarginLayoutParams)priceInput.getLayoutParams();
        mPriceInputParams.setMargins(0,pxWidth*26/750,0,0);
        priceInput.setLayoutParams(mPriceInputParams);

        // 打赏按钮上边距离上一控件的高度
        LinearLayout.MarginLayoutParams mSubmitBtnParams = (LinearLayout.MarginLayoutParams)submitBtn.getLayoutParams();
        mSubmitBtnParams.setMargins(0,pxWidth*28/750,0,0);
        submitBtn.setLayoutParams(mSubmitBtnParams);

    }

    private void initEvent(){
        // A tap on the root view dismisses the popup without calling priceClickListener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        price2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Presets only fill the field, and the amount is sent on submit, so the user can
                // still edit it. setText also passes through the field's input filter.
                priceInput.setText("2");
            }
        });

        price5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceInput.setText("5");
            }
        });

        price10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceInput.setText("10");
            }
        });

        price20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceInput.setText("20");
            }
        });
        price50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceInput.setText("50");
            }
        });

        price100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceInput.setText("100");
            }
        });


        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read as shown, so it holds whatever the preset buttons or typing
                // left after filtering.
                String v=priceInput.getText().toString();
                // Empty text and a lone "." both show the prompt, and so does any value that
                // parses to zero, such as "0".
                if(v.isEmpty() || ".".equals(v))
                    ToastUtils.showShort("请输入打赏金额");
                else if(Double.parseDouble(v)==0)
                    ToastUtils.showShort("请输入打赏金额");
                else{
                    // Only a non-zero parsed amount reaches the listener, and the popup closes
                    // after the callback returns.
                    priceClickListener.call(Double.parseDouble(v));
                    dismiss();
                }
            }
        });

        // Caps the field at 200 and refuses a leading "00"; every preset value is within this cap.
        priceInput.setFilters(new InputFilter[]{new InputNumberFilter(200)});

        initWindowEvent();
    }

    @SuppressLint("WrongConstant")
    private void initWindowEvent() {
        // The content view is set here, after initEvent has attached every listener to the
        // inflated view.
        this.setContentView(view);
        // Focusable is needed so the amount EditText can take keyboard input, and ADJUST_RESIZE
        // lets the content shrink when the keyboard opens.
        this.setFocusable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A semi-transparent black background across the full-screen popup dims whatever lies
        // behind the panel.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.confirm_dialog_anim);
    }


    public void show(View rootview){
        // Shown at the bottom of rootview's window with no offset; as a MATCH_PARENT popup, it
        // covers the whole window.
        showAtLocation(rootview, Gravity.BOTTOM,0,0);
    }
}
