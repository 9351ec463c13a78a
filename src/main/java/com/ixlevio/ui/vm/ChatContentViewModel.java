/*
 * Backs a single chat conversation. The text in input is sent to targetAccid through IMSDK, then
 * the field is cleared and reload is flipped so the view can refresh. The owner must set
 * targetAccid before the first send.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.service.impl.MemberServiceImpl;
import com.ixlevio.ui.activity.ChatContentActivity;
import com.ixlevio.utils.IMSDK;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

//聊天内容界面
public class ChatContentViewModel extends BaseViewModel {

    public ObservableField<String> input = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<Boolean> reload =new ObservableField<>(false);
    public String targetAccid;
    public MemberServiceImpl impl=new MemberServiceImpl();

    public ChatContentViewModel(Context context) {
        super(context);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ChatContentActivity)context).finish();
        }
    });

    public BindingCommand sendOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The input is sent as it is, with no check for empty text.
            IMSDK.sendTextMeg(targetAccid,input.get());
            input.set("");
            // reload is flipped rather than set to true. ObservableField notifies only when the
            // value changes, so flipping it makes every send produce a notification.
            if (reload.get()){
                reload.set(false);
            }else {
                reload.set(true);
            }

        }
    });

}
