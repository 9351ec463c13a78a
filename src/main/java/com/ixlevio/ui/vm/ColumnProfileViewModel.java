/*
 * Backs a rich-text screen for editing a column's introduction. The constructor sets up the editor
 * and widens any inserted image to full width. The commands map toolbar taps to editor actions,
 * and the submit command hands the editor's HTML back to the caller. ueditorInsertImg uploads an
 * image Uri and inserts the returned URL into the editor. Every command shares the editor
 * reference and casts the context to ColumnProfileActivity, so the view model must be created with
 * that activity as its context.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.ColumnProfileActivity;
import com.ixlevio.utils.Camera;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import jp.wasabeef.richeditor.RichEditor;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 专栏简介ViewModel
 */
public class ColumnProfileViewModel extends BaseViewModel {

    private RichEditor editor = null;

    private CommonService service = RetrofitUtil.createService(CommonService.class);

    public ColumnProfileViewModel(Context context, RichEditor richEditor) {
        super(context);
        this.editor = richEditor;
        this.editor.setEditorFontSize(18);
        this.editor.setPadding(10, 10, 10, 10);
        // Whenever the HTML contains "img src", each such tag gains a full-width inline style and
        // the result is written back with setHtml. The rewritten tag no longer contains "img src",
        // so a second pass through this listener does not rewrite it again.
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                if(text.contains("img src")) {
                    text = text.replaceAll("img src", "img style=\"width:100%\" src");
                    richEditor.setHtml(text);
                }
                KLog.e(text);
            }
        });
        richEditor.focusEditor();
    }

    //关闭页面
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Any non-empty HTML counts as unsaved work and gets a confirmation dialog; empty or
            // null HTML closes the page at once.
            if(editor.getHtml() != null && !editor.getHtml().isEmpty()) {
                // The confirm button only dismisses the dialog, so editing continues; the cancel
                // button discards the edit and finishes the activity.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("是否放弃编辑？")
                        .showCancelButton(true)
                        .setCancelText("放弃编辑")
                        .setConfirmText("继续编辑")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                ((ColumnProfileActivity)context).finish();
                            }
                        })
                        .show();
            }else{
                ((ColumnProfileActivity)context).finish();
            }
        }
    });

    //提交简介并返回
    public BindingCommand submitOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ColumnProfileActivity columnProfileActivity = (ColumnProfileActivity) context;
            Intent i = new Intent();
            i.putExtra("profile", editor.getHtml());
            // The caller gets the raw HTML under the "profile" extra, together with result code
            // 79.
            columnProfileActivity.setResult(79, i);
            columnProfileActivity.finish();
        }
    });

    public BindingCommand editorUndoOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            editor.undo();
        }
    });

    public BindingCommand editorRedoOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            editor.redo();
        }
    });

    /**
     * Counts only taps on this button, to pick the toast text. It is never read from the editor,
     * so it starts false every time the view model is created.
     */
    private boolean isBold = false;
    public BindingCommand editorBoldOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            editor.setBold();
            if(isBold) {
                isBold = false;
                ToastUtils.showShort("取消加粗");
            }else{
                isBold = true;
                ToastUtils.showShort("加粗");
            }
        }
    });

    /**
     * Like isBold, this flag only chooses the toast text and does not reflect the editor's actual
     * formatting.
     */
    private boolean isItalic = false;
    public BindingCommand editorItalicOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            editor.setItalic();
            if(isItalic) {
                isItalic = false;
                ToastUtils.showShort("取消斜体");
            }else{
                isItalic = true;
                ToastUtils.showShort("斜体");
            }
        }
    });

    public BindingCommand editorSelectImgOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // 选择图片
            new Camera<>().openImageSelect(context, 1);
        }
    });

    /**
     * 插入图片
     * @param uri
     */
    public void ueditorInsertImg(Uri uri) {
        MultipartBody.Part body;
        // A Uri whose authority is "media" is resolved to a file path and sent as a file. Any
        // other Uri is read fully into memory as bytes.
        if(uri.getAuthority().equals("media")) {
            //媒体库的Uri，先转换为文件路径
            File file = new File(RetrofitUtil.uriConvertPath(context, uri));

            //构造RequestBody
            RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file);

            //创建MultipartBody.Part
            body = MultipartBody.Part.createFormData("postImg", file.getName(), requestFile);
        }else{
            // The part name is the last path segment; for example, a path of "/images/photo.jpg"
            // sends "photo.jpg".
            byte[] bytes = RetrofitUtil.uriConvertByteArray(context, uri);

            //创建MultipartBody.Part
            body = MultipartBody.Part.createFormData("postImg", uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1), RequestBody.create(MediaType.parse("text/plain"), bytes));
        }
        // The subscription is tied to the context's lifecycle. A code of 0 inserts the returned
        // URL as an image, any other code shows the server's message, and a transport error shows
        // an upload-failed toast.
        service.imageUpload(body)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<String>>() {
                    @Override
                    public void call(BaseResponse<String> t) {
                        if(t.getCode() == 0) {
                            // The result string is used directly as the image source, with "img"
                            // as its alt text.
                            editor.insertImage(t.getResult(), "img");
                        }else{
                            ToastUtils.showShort(t.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort("上传失败");
                    }
                });
    }
}
