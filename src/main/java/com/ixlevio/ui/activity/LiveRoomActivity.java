/*
 * Runs the anchor's side of a live class: a camera preview pushed to a streaming URL, plus the
 * chat room shown over the video. The course taken from the intent decides the room id, whether a
 * push URL is already known, and the starting orientation. Toolbar clicks flip a set of boolean
 * flags that mirror the highlighted icons, and later steps such as starting the pusher, stopping
 * it and placing the viewer count read those same flags. A live session runs as: fetch or reuse
 * the push URL, build and start the pusher, then end it on the server, stop the pusher after a
 * delay and finish with a refresh result.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityLiveRoomBinding;
import com.ixlevio.entity.Course;
import com.ixlevio.service.BoardcastService;
import com.ixlevio.service.IMService;
import com.ixlevio.ui.view.adapter.liveroom.ChatRoomAdapter;
import com.ixlevio.ui.vm.LiveRoomViewModel;
import com.ixlevio.utils.DensityUtil;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.NetworkStateUtils;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class LiveRoomActivity extends BaseActivity<ActivityLiveRoomBinding, LiveRoomViewModel> {

    /**
     * Both Retrofit services are created when the activity is constructed, so they exist before
     * initData runs; this one starts and ends broadcasts on the server.
     */
    private BoardcastService service = RetrofitUtil.createService(BoardcastService.class);
    private ChatRoomAdapter adapter;
    private Course course;
    /**
     * True until the anchor confirms the orientation warning once; after that, later starts go
     * straight to the progress dialog.
     */
    private boolean isShowWaringDialog = true;
    /**
     * Cleared when the pusher reports -1307, so stopPublish then skips telling the server that the
     * broadcast ended, which lets the course be resumed later from the anchor's preview list.
     */
    private boolean sendUpdateStateRequest = true;
    /**
     * Holds "-1" only until initData copies the course's room id; onDestroy and the mute requests
     * use whatever value is here.
     */
    private String roomId = "-1";
    private IMService imService = RetrofitUtil.createService(IMService.class);
    public static final int RESULT_CODE = 89;

    @Override
    public int initContentView() {
        return R.layout.activity_live_room;
    }

    /**
     * 初始化viewModel的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public LiveRoomViewModel initViewModel() {
        return new LiveRoomViewModel(this);
    }

    /**
     * Sets up the room in a fixed order: read the course, wire the chat list, attach the toolbar
     * listeners, join the chat room, then switch to landscape if the course asks for it.
     */
    @Override
    public void initData() {
        // Keeps the display awake for the whole session, so the camera preview and push are not
        // interrupted by the screen timing out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Requires a non-empty parcelable list under "entity"; only the first course is used, and
        // a missing or empty list throws here.
        ArrayList<Course> courses = getIntent().getParcelableArrayListExtra("entity");
        course = courses.get(0);
        roomId = course.getRoomId();

        adapter = new ChatRoomAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.liveRoomChatView.setLayoutManager(layoutManager);
        binding.liveRoomChatView.setAdapter(adapter);
        initToolEvent();
        initChatRoom();

        // Direction 1 switches the layout to landscape before any pusher exists, so the landscape
        // home orientation is picked up later by publishConfigInit through screenHiglight.
        if (course.getDirection() == 1) {
            toggleScreenOrientation();
        }
    }

    /**
     * Each control has a vertical and a horizontal copy, one per toolbar layout, and both copies
     * share one listener and are updated together so the icons agree after a rotation.
     */
    private void initToolEvent() {
        View.OnClickListener changeCameraListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True means the back camera is in use, because publishConfigInit opens the front
                // camera when this flag is false; the branch restores the normal icon and switches
                // back to the front camera.
                if (caremaHiglight) {
                    binding.liveRoomCameraVertical.setImageResource(R.drawable.live_room_camera);
                    binding.liveRoomCameraHorizontal.setImageResource(R.drawable.live_room_camera);
                    if (livePusher != null) {
                        livePushConfig.setTouchFocus(true);
                        livePusher.switchCamera();
                    }
                    Toast.makeText(LiveRoomActivity.this, "启用前置摄像头", Toast.LENGTH_SHORT).show();
                } else {
                    binding.liveRoomCameraVertical.setImageResource(R.drawable.live_room_camera_highlight);
                    binding.liveRoomCameraHorizontal.setImageResource(R.drawable.live_room_camera_highlight);
                    if (livePusher != null) {
                        livePushConfig.setTouchFocus(true);
                        livePusher.switchCamera();
                    }
                    Toast.makeText(LiveRoomActivity.this, "启用后置摄像头", Toast.LENGTH_SHORT).show();
                }

                // Flipped even when no pusher exists, so a choice made before going live decides
                // which camera publishConfigInit opens.
                caremaHiglight = !caremaHiglight;
            }
        };
        binding.liveRoomCameraVertical.setOnClickListener(changeCameraListener);
        binding.liveRoomCameraHorizontal.setOnClickListener(changeCameraListener);

        View.OnClickListener changeScreenListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is allowed only while no pusher exists and the course is not already
                // open (open status 1), because the push orientation cannot change once a stream
                // has started.
                if (!isInit() && !isOpen()) {
                    if (screenHiglight) {
                        toggleScreenPortrait();
                        Toast.makeText(LiveRoomActivity.this, "切换竖屏", Toast.LENGTH_SHORT).show();
                    } else {
                        toggleScreenOrientation();
                        Toast.makeText(LiveRoomActivity.this, "切换横屏", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(LiveRoomActivity.this, "直播过程中不支持旋转屏幕", Toast.LENGTH_SHORT).show();
                }
            }
        };
        binding.liveRoomScreenVertical.setOnClickListener(changeScreenListener);
        binding.liveRoomScreenHorizontal.setOnClickListener(changeScreenListener);

        // lopiccaHiglight starts true, so beauty is on by default; toggling before going live only
        // changes the flag, since enabledLopicca and disabledLopicca do nothing until a pusher
        // exists.
        View.OnClickListener enabledLopiccaListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lopiccaHiglight) {
                    binding.liveRoomLopiccaVertical.setImageResource(R.drawable.live_room_lopicca);
                    binding.liveRoomLopiccaHorizontal.setImageResource(R.drawable.live_room_lopicca);
                    disabledLopicca();
                    Toast.makeText(LiveRoomActivity.this, "禁用美颜", Toast.LENGTH_SHORT).show();
                } else {
                    binding.liveRoomLopiccaVertical.setImageResource(R.drawable.live_room_lopicca_highlight);
                    binding.liveRoomLopiccaHorizontal.setImageResource(R.drawable.live_room_lopicca_highlight);
                    enabledLopicca();
                    Toast.makeText(LiveRoomActivity.this, "启用美颜", Toast.LENGTH_SHORT).show();
                }

                lopiccaHiglight = !lopiccaHiglight;
            }
        };
        binding.liveRoomLopiccaVertical.setOnClickListener(enabledLopiccaListener);
        binding.liveRoomLopiccaHorizontal.setOnClickListener(enabledLopiccaListener);

        View.OnClickListener disabledCommentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True means chat is muted for the room; the flag is seeded from the room's mute
                // state in enterChatRoom and flipped after the mute or unmute request is sent.
                if (disabledCommentHiglight) {
                    binding.liveRoomDisabledCommentVertical.setImageResource(R.drawable.live_room_disabled_comment);
                    binding.liveRoomDisabledCommentHorizontal.setImageResource(R.drawable.live_room_disabled_comment);
                    Toast.makeText(LiveRoomActivity.this, "启用发言", Toast.LENGTH_SHORT).show();
                    chatRoomBannedToPostCancel();
                } else {
                    binding.liveRoomDisabledCommentVertical.setImageResource(R.drawable.live_room_disabled_comment_highlight);
                    binding.liveRoomDisabledCommentHorizontal.setImageResource(R.drawable.live_room_disabled_comment_highlight);
                    Toast.makeText(LiveRoomActivity.this, "禁用发言", Toast.LENGTH_SHORT).show();
                    chatRoomBannedToPost();
                }

                disabledCommentHiglight = !disabledCommentHiglight;
            }
        };
        binding.liveRoomDisabledCommentVertical.setOnClickListener(disabledCommentListener);
        binding.liveRoomDisabledCommentHorizontal.setOnClickListener(disabledCommentListener);

        View.OnClickListener commentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here showCommentHiglight true means the panel is currently hidden; the flag is
                // flipped before resetViewingNumberPosition so the viewer count is placed for the
                // new state.
                if (showCommentHiglight) {
                    binding.liveRoomCommentVertical.setImageResource(R.drawable.live_room_comment);
                    binding.liveRoomCommentHorizontal.setImageResource(R.drawable.live_room_comment);
                    binding.liveRoomChatView.setVisibility(View.VISIBLE);
                    showCommentHiglight = !showCommentHiglight;
                    resetViewingNumberPosition(screenHiglight ? 1 : 0);
                    Toast.makeText(LiveRoomActivity.this, "已显示聊天面板", Toast.LENGTH_SHORT).show();
                } else {
                    binding.liveRoomCommentVertical.setImageResource(R.drawable.live_room_comment_highlight);
                    binding.liveRoomCommentHorizontal.setImageResource(R.drawable.live_room_comment_highlight);
                    binding.liveRoomChatView.setVisibility(View.GONE);
                    showCommentHiglight = !showCommentHiglight;
                    resetViewingNumberPosition(screenHiglight ? 1 : 0);
                    Toast.makeText(LiveRoomActivity.this, "已隐藏聊天面板", Toast.LENGTH_SHORT).show();
                }
            }
        };
        binding.liveRoomCommentVertical.setOnClickListener(commentListener);
        binding.liveRoomCommentHorizontal.setOnClickListener(commentListener);

        View.OnClickListener startListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A network state of 0 is handled as no connection: only a warning is shown and
                // nothing is started.
                if (NetworkStateUtils.getNetworkState(LiveRoomActivity.this) == 0) {
                    SweetAlertDialog dialog = new SweetAlertDialog(LiveRoomActivity.this, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("提示");
                    dialog.setContentText("请连接网络");
                    dialog.setConfirmText("确定");
                    dialog.showCancelButton(false);
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }

                // startHiglight is true while live, so a click now asks whether to end; the cancel
                // button is the one that ends the broadcast.
                if (startHiglight) {
                    SweetAlertDialog dialog = new SweetAlertDialog(LiveRoomActivity.this, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("是否结束直播？");
                    dialog.setCancelText("结束直播");
                    dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            changeServerPushState(sweetAlertDialog);
                        }
                    });
                    dialog.setConfirmText("继续直播");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // The orientation warning appears once and only for a course that is not yet
                    // open; confirming turns this same dialog into the progress dialog inside
                    // obtainPushUrl.
                    if (isShowWaringDialog && !isOpen()) {
                        final SweetAlertDialog warningDialog = new SweetAlertDialog(LiveRoomActivity.this, SweetAlertDialog.WARNING_TYPE);
                        warningDialog.setTitleText("提示");
                        warningDialog.setContentText("一旦开始直播或网络中断后继续直播均不能更改课程的横屏或竖屏推流,是否开始直播?");
                        warningDialog.setCancelText("去设置横竖屏");
                        warningDialog.setConfirmText("开始直播");
                        warningDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                isShowWaringDialog = false;
                                obtainPushUrl(warningDialog);
                            }
                        });
                        warningDialog.show();
                    } else {
                        // Later starts, or an already open course, go straight to a progress
                        // dialog that obtainPushUrl dismisses or turns into an error.
                        SweetAlertDialog pDialog = SweetAlertDialogUtil.showProgressDialog(LiveRoomActivity.this, "正在获取直播地址");
                        obtainPushUrl(pDialog);
                    }
                }
            }
        };
        binding.liveRoomStartVertical.setOnClickListener(startListener);
        binding.liveRoomStartHorizontal.setOnClickListener(startListener);

        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a pusher present a dialog offers to end the live session; its end button
                // reuses the start button's click handler.
                if (isInit()) {
                    SweetAlertDialog dialog = new SweetAlertDialog(LiveRoomActivity.this, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("提示");
                    dialog.setContentText("是否结束直播?");
                    dialog.setCancelText("结束直播");
                    dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            binding.liveRoomStartHorizontal.callOnClick();
                        }
                    });
                    dialog.setConfirmText("继续直播");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                // Sets the refresh result and closes the activity right after the click; the
                // dialog shown above is not waited on.
                setResult();
                finish();
            }
        };
        binding.liveRoomToolbarBackVertical.setOnClickListener(backListener);
        binding.liveRoomToolbarBackHorizontal.setOnClickListener(backListener);
    }

    /**
     * Turns the given dialog into a progress dialog and asks the server to end the broadcast. On
     * success the start icons and startHiglight are reset, the pusher is stopped and the activity
     * finishes with the refresh result; on error it still stops and finishes, just without the
     * reset and toast.
     */
    private void changeServerPushState(final SweetAlertDialog dialog) {
        SweetAlertDialogUtil.changeProgressType(dialog, "正在结束直播");
        service.boardcastEnd(course.getId())
                .compose(RxUtils.<BaseResponse>bindToLifecycle(LiveRoomActivity.this))
                .compose(RxUtils.<BaseResponse>schedulersTransformer())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        binding.liveRoomStartVertical.setImageResource(R.drawable.live_room_start);
                        binding.liveRoomStartHorizontal.setImageResource(R.drawable.live_room_start);
                        startHiglight = !startHiglight;
                        dialog.dismiss();
                        stopPublish();
                        Toast.makeText(LiveRoomActivity.this, "直播已结束", Toast.LENGTH_SHORT).show();
                        setResult();
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        stopPublish();
                        setResult();
                        finish();
                    }
                });
    }

    /**
     * A pusher exists only between startPusher and the delayed teardown in stopPublish, so this is
     * used as "a live session is running".
     */
    private boolean isInit() {
        return livePusher != null;
    }

    /**
     * Open status 1 marks a course that already has a stream; obtainPushUrl then reuses its stream
     * URL instead of asking the server.
     */
    private boolean isOpen() {
        return course.getOpenStatus() == 1;
    }

    /**
     * Used for the landscape layout (screenHiglight true); without a pusher it does nothing, and
     * publishConfigInit sets the orientation again when the pusher is built.
     */
    private void resetPublishOrientationConfig() {
        if (livePusher != null) {
            livePushConfig.setHomeOrientation(0);
            livePusher.setRenderRotation(0);
            livePusher.setConfig(livePushConfig);
        }
    }

    /**
     * Portrait counterpart of resetPublishOrientationConfig, applying home orientation 1 instead
     * of 0 with the same render rotation.
     */
    private void resetPublishVerticalConfig() {
        if (livePusher != null) {
            livePushConfig.setHomeOrientation(1);
            livePusher.setRenderRotation(0);
            livePusher.setConfig(livePushConfig);
        }

    }

    /**
     * Each flag mirrors whether its toolbar icon is highlighted: back camera, landscape, beauty
     * on, chat muted, chat panel hidden, and live. Other methods read these instead of asking the
     * views or the pusher.
     */
    private boolean caremaHiglight = false;
    private boolean screenHiglight = false;
    private boolean lopiccaHiglight = true;
    private boolean disabledCommentHiglight = false;
    private boolean showCommentHiglight = false;
    private boolean startHiglight = false;

    /**
     * Applies the beauty filter values used when beauty is on; only works on an existing pusher,
     * so startPusher calls this or disabledLopicca again after building a new one.
     */
    private void enabledLopicca() {
        if (isInit()) {
            livePusher.setBeautyFilter(1, 5, 3, 2);
        }
    }

    /**
     * Same filter call with the last three values zeroed.
     */
    private void disabledLopicca() {
        if (isInit()) {
            livePusher.setBeautyFilter(1, 0, 0, 0);
        }
    }


    /**
     * Shows a toast for events 1002, 1101 and 1102, and ends the session for -1307; every other
     * event, and every net status update, is ignored.
     */
    private ITXLivePushListener pushListener = new ITXLivePushListener() {
        @Override
        public void onPushEvent(int e, Bundle bundle) {
            if (e == 1002) {
                Toast.makeText(LiveRoomActivity.this, "准备开始推流", Toast.LENGTH_SHORT).show();
            } else if (e == 1101) {
                Toast.makeText(LiveRoomActivity.this, "您当前的网络状况不佳，推荐您离WiFi近一点，尽量不要让WiFi穿墙", Toast.LENGTH_SHORT).show();
            } else if (e == 1102) {
                Toast.makeText(LiveRoomActivity.this, "网络断连, 已启动自动重连", Toast.LENGTH_SHORT).show();
            } else if (e == -1307) {
                // The flag is cleared before stopPublish so its delayed teardown skips the server
                // end request, and the dialog points the anchor to their preview list to continue
                // the course.
                sendUpdateStateRequest = false;
                stopPublish();
                SweetAlertDialog dialog = new SweetAlertDialog(LiveRoomActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("提示");
                dialog.setContentText("请尽快重新连接网络，然后点击进入“我的” -> “我的预告”找到本课程继续直播。");
                dialog.setConfirmText("确定");
                dialog.showCancelButton(false);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
        }
    };

    /**
     * Resolves the push URL and starts pushing. A URL already in pushUrl is reused directly;
     * otherwise an open course supplies its stream URL, and any other course asks the server,
     * which passes 1 for landscape and 2 for portrait from screenHiglight. On a successful start
     * the start icons switch to stop and startHiglight is flipped.
     */
    private void obtainPushUrl(final SweetAlertDialog dialog) {
        if (pushUrl == null) {
            if (course.getOpenStatus() == 1) {
                pushUrl = course.getStreamUrl();
                dialog.dismiss();
                Toast.makeText(LiveRoomActivity.this, "开始直播", Toast.LENGTH_SHORT).show();
                binding.liveRoomStartVertical.setImageResource(R.drawable.live_room_stop);
                binding.liveRoomStartHorizontal.setImageResource(R.drawable.live_room_stop);
                startHiglight = !startHiglight;
                startPusher(pushUrl);
            } else {
                // The dialog may be the orientation warning or an existing progress dialog; only
                // the warning is converted, so a progress dialog is not reset.
                if (dialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
                    SweetAlertDialogUtil.changeProgressType(dialog, "正在获取直播地址");
                }

                service.boardcastStart(course.getId(), screenHiglight ? 1 : 2)
                        .compose(RxUtils.<BaseResponse<String>>bindToLifecycle(LiveRoomActivity.this))
                        .compose(RxUtils.<BaseResponse<String>>schedulersTransformer())
                        .subscribe(new Action1<BaseResponse<String>>() {
                            @Override
                            public void call(BaseResponse<String> baseResponse) {
                                // A response counts only if its code is 0 and the result string is
                                // non-empty; any other response or a network error leaves pushUrl
                                // null and shows the failure in the same dialog.
                                if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getResult())) {
                                    pushUrl = baseResponse.getResult();
                                    dialog.dismiss();
                                    Toast.makeText(LiveRoomActivity.this, "开始直播", Toast.LENGTH_SHORT).show();
                                    binding.liveRoomStartVertical.setImageResource(R.drawable.live_room_stop);
                                    binding.liveRoomStartHorizontal.setImageResource(R.drawable.live_room_stop);
                                    startHiglight = !startHiglight;
                                    startPusher(pushUrl);
                                } else {
                                    SweetAlertDialogUtil.changeErrorAlertType(dialog, LiveRoomActivity.this, "获取推流地址失败");
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                SweetAlertDialogUtil.changeErrorAlertType(dialog, LiveRoomActivity.this, "获取推流地址失败");
                            }
                        });
            }
        } else {
            // This path starts a new pusher with the cached URL but leaves the icons and
            // startHiglight as they are.
            dialog.dismiss();
            startPusher(pushUrl);
        }
    }

    private boolean hwVideoEncode = false;

    /**
     * Turns off automatic bitrate, fixes the bitrate at 700 and applies quality level 1 with the
     * config; like the other quality methods it needs an existing pusher.
     */
    private void change360PVideoQuality() {
        if (isInit()) {
            hwVideoEncode = false;
            livePushConfig.setAutoAdjustBitrate(false);
            livePushConfig.setVideoBitrate(700);
            livePusher.setVideoQuality(1, false, false);
            livePusher.setConfig(livePushConfig);
        }
    }

    /**
     * Sets a GOP of 5 and quality level 2, without calling setConfig.
     */
    private void change540PVideoQuality() {
        if (isInit()) {
            hwVideoEncode = false;
            livePushConfig.setVideoEncodeGop(5);
            livePusher.setVideoQuality(2, false, false);
        }
    }

    /**
     * Marks hardware encoding only on API 18 and above, sets a GOP of 5 and quality level 3;
     * startPusher calls this on every start.
     */
    private void change720PVideoQuality() {
        if (isInit()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                hwVideoEncode = true;
            }
            livePushConfig.setVideoEncodeGop(5);
            livePusher.setVideoQuality(3, false, false);
        }
    }

    /**
     * livePusher and livePushConfig are rebuilt together in publishConfigInit and livePusher is
     * nulled in stopPublish; pushUrl survives a stop, so a later start reuses it.
     */
    private TXLivePusher livePusher;
    private String pushUrl;
    private TXLivePushConfig livePushConfig;

    /**
     * Every call builds a new pusher and config through publishConfigInit, so state from an
     * earlier pusher is not carried over except through the flags.
     */
    private void startPusher(String url) {
        publishConfigInit();
        livePusher.setPushListener(pushListener);

        // The quality change must follow publishConfigInit, because it does nothing while
        // livePusher is null.
        change720PVideoQuality();
        livePusher.startPusher(url);

        // Beauty is reapplied from the flag because the pusher is new and the filter has to be set
        // on it.
        if (lopiccaHiglight) {
            enabledLopicca();
        } else {
            disabledLopicca();
        }

        // Both timers restart from the current elapsed time, so the shown duration counts from
        // this start, including after a restart with a cached URL.
        binding.liveRoomTimerVertical.setBase(SystemClock.elapsedRealtime());
        binding.liveRoomTimerVertical.start();
        binding.liveRoomTimerHorizontal.setBase(SystemClock.elapsedRealtime());
        binding.liveRoomTimerHorizontal.start();
        // The back buttons stay hidden until stopPublish restores them, so the session is left
        // through the end dialog.
        binding.liveRoomToolbarBackVertical.setVisibility(View.GONE);
        binding.liveRoomToolbarBackHorizontal.setVisibility(View.GONE);
    }


    /**
     * Creates the pusher, builds a config with the pause image, the camera chosen by
     * caremaHiglight and the orientation chosen by screenHiglight, then applies it and starts the
     * preview in the video view.
     */
    private void publishConfigInit() {
        livePusher = new TXLivePusher(this);
        livePusher.setVideoQuality(1, false, false);

        Bitmap bitmap = decodeResource(getResources(), R.drawable.pause_publish);
        livePushConfig = new TXLivePushConfig();
        livePushConfig.setPauseImg(300, 5);
        livePushConfig.setPauseImg(bitmap);
        livePushConfig.setFrontCamera(!caremaHiglight);

        // The orientation helpers run after the new pusher exists, so they set the home
        // orientation on this new config.
        if (screenHiglight) {
            resetPublishOrientationConfig();
        } else {
            resetPublishVerticalConfig();
        }

        livePusher.setConfig(livePushConfig);
        livePusher.startCameraPreview(binding.liveRoomTencentVideoView);
    }

    /**
     * Opens the raw resource only to fill the TypedValue with the resource's density, then decodes
     * with that density as the target, so BitmapFactory does not scale the image to the screen
     * density.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        InputStream is = resources.openRawResource(id, value);
        try {
            is.close();
        } catch (IOException ignored) {
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    /**
     * Tells the stream it ends, lifts a chat mute if one is active, and one second later tears
     * down the pusher, restores the timers and back buttons, and, unless sendUpdateStateRequest is
     * false, ends the broadcast on the server.
     */
    private void stopPublish() {
        if (isInit()) {
            // The end marker goes out while the pusher is still running, which is why the real
            // stop waits on the delayed runnable below.
            livePusher.sendMessage("STREAM_END".getBytes());
            if (disabledCommentHiglight) {
                chatRoomBannedToPostCancel();
            }
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Two stops within the second both post a runnable; the first tears down and
                    // nulls the pusher, and the second finds null and only removes itself.
                    if (livePusher == null) {
                        handler.removeCallbacks(this);
                    } else {
                        livePusher.stopCameraPreview(true);
                        livePusher.stopPusher();
                        livePusher.setPushListener(null);
                        livePusher = null;
                        binding.liveRoomTimerVertical.stop();
                        binding.liveRoomTimerHorizontal.stop();
                        binding.liveRoomToolbarBackVertical.setVisibility(View.VISIBLE);
                        binding.liveRoomToolbarBackHorizontal.setVisibility(View.VISIBLE);

                        // Unlike the other requests this one has no bindToLifecycle step, and its
                        // outcome is only logged.
                        if (sendUpdateStateRequest) {
                            service.boardcastEnd(course.getId())
                                    .compose(RxUtils.<BaseResponse>schedulersTransformer())
                                    .subscribe(new Action1<BaseResponse>() {
                                        @Override
                                        public void call(BaseResponse baseResponse) {
                                            if (baseResponse.getCode() == 0) {
                                                KLog.e("更新成功");
                                            } else {
                                                KLog.e("更新失败");
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            KLog.e("更新失败");
                                        }
                                    });
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Result code -1 is Activity.RESULT_OK, and the refresh extra is set on every exit path that
     * calls this.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        setResult(-1, intent);
    }

    @Override
    public void onBackPressed() {
        // the hardware back key is ignored in the live room
    }

    /**
     * Acts only if landscape is not already requested, so calling it twice leaves the margins and
     * icons alone. The chat panel gets a 10 dp bottom margin, the horizontal bars replace the
     * vertical ones, and screenHiglight becomes true.
     */
    private void toggleScreenOrientation() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.liveRoomChatView.getLayoutParams();
            params.setMargins(0, 0, 0, DensityUtil.dip2px(this, 10));
            resetViewingNumberPosition(1);

            binding.liveRoomBottomBarVertical.setVisibility(View.GONE);
            binding.liveRoomBottomBarHorizontal.setVisibility(View.VISIBLE);

            binding.liveRoomToolbarLayoutVertical.setVisibility(View.GONE);
            binding.liveRoomToolbarLayoutHorizontal.setVisibility(View.VISIBLE);
            binding.liveRoomScreenVertical.setImageResource(R.drawable.live_room_screen_highlight);
            binding.liveRoomScreenHorizontal.setImageResource(R.drawable.live_room_screen_highlight);

            // Changes the push orientation only if a pusher exists; the rotation listener blocks
            // this case, so normally it only affects the flag read later.
            resetPublishOrientationConfig();
            screenHiglight = true;
        }
    }


    /**
     * Portrait mirror of toggleScreenOrientation: a 90 dp bottom margin for the chat panel,
     * vertical bars shown, home orientation 1, and screenHiglight false.
     */
    private void toggleScreenPortrait() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.liveRoomChatView.getLayoutParams();
            params.setMargins(0, 0, 0, DensityUtil.dip2px(this, 90));
            resetViewingNumberPosition(0);

            binding.liveRoomBottomBarVertical.setVisibility(View.VISIBLE);
            binding.liveRoomBottomBarHorizontal.setVisibility(View.GONE);

            binding.liveRoomToolbarLayoutVertical.setVisibility(View.VISIBLE);
            binding.liveRoomToolbarLayoutHorizontal.setVisibility(View.GONE);
            binding.liveRoomScreenVertical.setImageResource(R.drawable.live_room_screen);
            binding.liveRoomScreenHorizontal.setImageResource(R.drawable.live_room_screen);

            resetPublishVerticalConfig();
            screenHiglight = false;
        }
    }

    /**
     * Status 0 is portrait and 1 is landscape, as the callers pass from screenHiglight. With the
     * chat panel hidden the count sits at the chat panel's own bottom margin (90 or 10 dp); with
     * it shown the count moves up, for example to 270 dp in portrait.
     */
    private void resetViewingNumberPosition(int status) {
        if (status == 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.liveRoomViewingNumber.getLayoutParams();
            if (showCommentHiglight) {
                params.setMargins(0, 0, 0, DensityUtil.dip2px(this, 90));
            } else {
                params.setMargins(0, 0, 0, DensityUtil.dip2px(this, 270));
            }
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.liveRoomViewingNumber.getLayoutParams();
            if (showCommentHiglight) {
                params.setMargins(0, 0, 0, DensityUtil.dip2px(this, 10));
            } else {
                params.setMargins(0, 0, 0, DensityUtil.dip2px(this, 190));
            }
        }
    }


    /**
     * Leaves the chat room whose id initData stored; the pusher itself is only stopped through
     * stopPublish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMSDK.exitChatRoom(roomId);
    }

    /**
     * Resumes the preview and the push only when a pusher exists, matching the pause in onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isInit()) {
            binding.liveRoomTencentVideoView.onResume();
            livePusher.resumePusher();
        }
    }

    /**
     * Pausing on onStop rather than onPause keeps pushing while the activity is still partly
     * visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isInit()) {
            binding.liveRoomTencentVideoView.onPause();
            livePusher.pausePusher();
        }
    }


    /**
     * Registered only after entering the chat room. Member join and exit notifications trigger a
     * viewer count query; other notification types are dropped; every other message is sorted by
     * time, appended to the list and scrolled into view.
     */
    private Observer<List<ChatRoomMessage>> observer = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
            if (chatRoomMessages == null || chatRoomMessages.isEmpty()) {
                return;
            }

            List<ChatRoomMessage> nostifys = new ArrayList<>();
            for (ChatRoomMessage message : chatRoomMessages) {
                MsgTypeEnum msgType = message.getMsgType();
                if (msgType == MsgTypeEnum.notification) {
                    // The attachment is cast on the basis of the message being a chat room
                    // notification.
                    ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                    if (attachment.getType() == NotificationType.ChatRoomMemberIn ||
                            attachment.getType() == NotificationType.ChatRoomMemberExit) {
                        queryChatRoomOnlineCount();
                    }
                } else {
                    nostifys.add(message);
                }
            }
            // The batch is sorted on its own before being appended, so messages already shown are
            // not reordered.
            sortMsg(nostifys);
            adapter.appendItem(nostifys);
            scrollBottom();
        }
    };


    /**
     * Set while a count query is in flight, so a burst of join and exit notifications sends one
     * query instead of one per notification.
     */
    private boolean isGetOnlineCount = false;

    private void queryChatRoomOnlineCount() {
        if (isGetOnlineCount) {
            return;
        }
        isGetOnlineCount = true;
        IMSDK.getChatRoomOnlineUserCount(new IMSDK.ICommonQueryCallback<Integer>() {
            @Override
            public void call(Integer integer) {
                isGetOnlineCount = false;
                // A count of 0 leaves the last shown value in place.
                if (integer != 0) {
                    binding.liveRoomWatched.setText(integer + "");
                }
            }
        });
    }

    private void sortMsg(List<ChatRoomMessage> messages) {
        Collections.sort(messages, new Comparator<ChatRoomMessage>() {
            @Override
            public int compare(ChatRoomMessage lhs, ChatRoomMessage rhs) {
                // ascending by message time
                if (lhs.getTime() < rhs.getTime()) {
                    return -1;
                }
                // Equal times give 0, so the comparator stays consistent for Collections.sort.
                return lhs.getTime() == rhs.getTime() ? 0 : 1;
            }
        });
    }

    /**
     * With an empty list this scrolls to position -1.
     */
    private void scrollBottom() {
        binding.liveRoomChatView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Joins the room by roomId, sets the mute icons and disabledCommentHiglight from the room's
     * mute state, and only then registers the message observer; a failure shows a toast and no
     * observer is registered.
     */
    private void enterChatRoom() {
        IMSDK.enterChatRoom(roomId, new IMSDK.ICommonHandleCallback<EnterChatRoomResultData>() {
            @Override
            public void success(EnterChatRoomResultData enterChatRoomResultData) {
                boolean mute = enterChatRoomResultData.getRoomInfo().isMute();
                if (mute) {
                    binding.liveRoomDisabledCommentVertical.setImageResource(R.drawable.live_room_disabled_comment_highlight);
                    binding.liveRoomDisabledCommentHorizontal.setImageResource(R.drawable.live_room_disabled_comment_highlight);
                    disabledCommentHiglight = true;
                } else {
                    binding.liveRoomDisabledCommentVertical.setImageResource(R.drawable.live_room_disabled_comment);
                    binding.liveRoomDisabledCommentHorizontal.setImageResource(R.drawable.live_room_disabled_comment);
                    disabledCommentHiglight = false;
                }
                IMSDK.observeChatRoomReceiveMessage(observer);
            }

            @Override
            public void failed(int code, Throwable error) {
                Toast.makeText(LiveRoomActivity.this, "初始化聊天室失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs into the IM service with the cached user's account and token when not already online,
     * saves the returned credentials, and then enters the room; an online session enters directly.
     */
    private void initChatRoom() {
        if (!IMSDK.isOnline()) {
            IMSDK.loginIM(MemoryCache.getLoginUser().getAccid(), MemoryCache.getLoginUser().getToken(),
                    new IMSDK.ICommonHandleCallback<LoginInfo>() {
                        @Override
                        public void success(LoginInfo loginInfo) {
                            SharedPreferencesClient.saveIM(loginInfo.getAccount(), loginInfo.getToken());
                            enterChatRoom();
                        }

                        @Override
                        public void failed(int code, Throwable error) {
                            Toast.makeText(LiveRoomActivity.this, "初始化聊天室失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            enterChatRoom();
        }
    }


    /**
     * Asks the server to mute the room with flag 1; the result is only logged, and the toolbar
     * state has already been changed by the caller.
     */
    public void chatRoomBannedToPost() {
        imService
                .chatRoomMute(roomId, 1)
                .compose(RxUtils.<BaseResponse>bindToLifecycle(LiveRoomActivity.this))
                .compose(RxUtils.<BaseResponse>schedulersTransformer())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            KLog.e("发送成功");
                        } else {
                            KLog.e("发送失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("发送失败");
                    }
                });
    }


    /**
     * Same request with flag 0 to lift the mute; stopPublish also calls it when the room is muted
     * at the end of a session.
     */
    public void chatRoomBannedToPostCancel() {
        imService.chatRoomMute(roomId, 0)
                .compose(RxUtils.<BaseResponse>bindToLifecycle(LiveRoomActivity.this))
                .compose(RxUtils.<BaseResponse>schedulersTransformer())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            KLog.e("发送成功");
                        } else {
                            KLog.e("发送失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("发送失败");
                    }
                });
    }

}
