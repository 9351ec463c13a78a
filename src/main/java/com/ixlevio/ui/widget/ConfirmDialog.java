/*
 * Full-screen popup, anchored at the bottom, that confirms a purchase. It shows the product image,
 * name and price, and ends in either a pay callback or a password callback. The first constructor
 * lets the user switch between pay mode (type 0) and password mode (type 1). The second
 * constructor fixes password mode and hides the selector. Both constructors must call initView
 * first, because the event and value setup use the inflated views. The confirm button reads the
 * shared type field to pick a listener, and it dismisses the popup in both branches.
 */
package com.ixlevio.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.utils.GlideUtil;

public class ConfirmDialog extends PopupWindow {
    private View view;
    private ImageView close;
    private Button confirmBtn;
    private TextView typePay,typePwd;
    private ImageView payTypeBg;
    /**
     * Mode read by the confirm button: 0 calls payListener, and 1 passes the typed password to
     * pwdListener. It starts at 0, so the two-mode dialog pays on confirm until the password tab
     * is tapped.
     */
    private int type=0;
    private EditText pwd;
    private LinearLayout pwdLayout;
    private FrameLayout selectLayout;
    private ImageView productImg;
    private TextView productName;
    private TextView productPrice;

    public interface PwdListener{
        void onClick(String pwd);
    }
    private PwdListener pwdListener;
    public interface PayListener{
        void onClick();
    }
    private PayListener payListener;

    /**
     * The listeners are stored in fields before the views are built, because the confirm handler
     * reads the fields and not these parameters.
     */
    public ConfirmDialog(Context context,PwdListener pwd,PayListener pay,String imgUrl,String name,String price) {
        this.payListener=pay;
        this.pwdListener=pwd;
        initView(context);
        initEvent(pwd,pay,context);
        initValue(context,imgUrl,name,price);
    }

    /**
     * Password-only variant: payListener stays null, and type is set to 1 with no toggle attached,
     * so confirm always goes to pwdListener.
     */
    public ConfirmDialog(Context context,PwdListener pwd,String imgUrl,String name,String price) {
        this.pwdListener=pwd;
        initView(context);
        initPwdOnlyEvent(pwd,context);
        initValue(context,imgUrl,name,price);
    }

    private void initView(Context context){
        view = LayoutInflater.from(context).inflate(R.layout.widget_confirm_dialog,null);
        close = (ImageView)view.findViewById(R.id.widget_confirm_dialog_close);
        confirmBtn = (Button)view.findViewById(R.id.widget_confirm_dialog_valid_btn);
        pwd = (EditText)view.findViewById(R.id.widget_confirm_dialog_pwd);
        pwdLayout = (LinearLayout)view.findViewById(R.id.widget_confirm_dialog_pwd_layout);
        typePay=(TextView)view.findViewById(R.id.widget_confirm_dialog_type_pay);
        typePwd=(TextView)view.findViewById(R.id.widget_confirm_dialog_type_pwd);
        productImg=(ImageView)view.findViewById(R.id.widget_confirm_dialog_img);
        productName=(TextView)view.findViewById(R.id.widget_confirm_dialog_name);
        productPrice=(TextView)view.findViewById(R.id.widget_confirm_dialog_price);
        payTypeBg=(ImageView)view.findViewById(R.id.widget_confirm_dialog_pay_type_bg);
        selectLayout=(FrameLayout)view.findViewById(R.id.widget_confirm_dialog_select_layout);
    }

    private void initValue(Context context,String imgUrl,String name,String price) {
        // The image loads through GlideUtil, and the name and price are shown exactly as passed.
        GlideUtil.loadImage(imgUrl,productImg);
        productName.setText(name);
        productPrice.setText(price);
    }

    @SuppressLint("WrongConstant")
    private void initEvent(PwdListener pwd,PayListener pay,Context context) {
        initCommonEvent();
        typePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pay mode hides the password row, swaps the toggle background and sets the
                // selected tab white and the other red. The button label changes to the pay
                // wording.
                type=0;
                pwdLayout.setVisibility(View.GONE);
                payTypeBg.setImageResource(R.drawable.dialog_pay_type);
                typePay.setTextColor(context.getResources().getColor(R.color.app_color_white));
                typePwd.setTextColor(context.getResources().getColor(R.color.app_color_red));
                confirmBtn.setText("支付购买");
            }
        });
        typePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password mode shows the password row, and the background and colours mirror the
                // pay branch.
                type=1;
                pwdLayout.setVisibility(View.VISIBLE);
                payTypeBg.setImageResource(R.drawable.dialog_pay_type_right);
                typePay.setTextColor(context.getResources().getColor(R.color.app_color_red));
                typePwd.setTextColor(context.getResources().getColor(R.color.app_color_white));
                confirmBtn.setText("验证密码");
            }
        });
        // Window setup runs last, after every listener is attached to the inflated view.
        initWindowEvent();
    }

    private void initPwdOnlyEvent(PwdListener pwd, Context context) {
        // type is fixed at 1 here and no toggle listeners exist, so it never changes for this
        // instance.
        type=1;
        pwdLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        initCommonEvent();
        initWindowEvent();
    }

    private void initCommonEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is skipped, but dismiss still runs, so confirm always closes the
                // popup. The password text is passed as typed, even when empty.
                if(type==0){
                    if(payListener!=null)
                        payListener.onClick();
                    dismiss();
                }else{
                    if(pwdListener!=null)
                        pwdListener.onClick(pwd.getText().toString());
                    dismiss();
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void initWindowEvent() {
        this.setContentView(view);
        // Focusable is needed so the password EditText can take keyboard input, and ADJUST_RESIZE
        // lets the content shrink when the keyboard opens.
        this.setFocusable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A semi-transparent black background across the full-screen popup dims the screen behind
        // the panel.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.confirm_dialog_anim);
    }


    public void show(View rootview){
        // Shown at the bottom of rootview's window with no offset; because the popup is
        // MATCH_PARENT both ways, it covers the window.
        showAtLocation(rootview, Gravity.BOTTOM,0,0);
    }
}
