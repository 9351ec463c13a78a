/*
 * Drives the invitation card screen. loadData fetches a page of card templates into datas,
 * loadCard asks CardService to render one card and shows the returned image URL, and shareOnClick
 * shares the selected card image. State shared between these steps is keyed by list position:
 * loadCard sets currentSelect and stores the URL in previewCache, and a successful share stores
 * the compressed file path in compressCache. To share, the code downloads the bitmap with Glide,
 * writes it as a JPEG into the Pictures directory, compresses it with Luban and hands the path to
 * OnekeyShare.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixlevio.R;
import com.ixlevio.entity.Card;
import com.ixlevio.service.CardService;
import com.ixlevio.ui.activity.InvitationCardActivity;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InvitationCardViewModel extends BaseViewModel {

    /**
     * Holds the current template page. It is set to null when the response code is not 0 or the
     * request fails, so observers must handle null.
     */
    public ObservableField<List<Card>> datas = new ObservableField<>();
    /**
     * 是否加载完成
     */
    public ObservableField<Boolean> loadFinish = new ObservableField(false);
    /**
     * 图片缓存 在线路径的缓存
     */
    public Map<Integer, String> previewCache = new HashMap<>();
    /**
     * 压缩后的图片缓存
     */
    public Map<Integer, String> compressCache = new HashMap<>();
    /**
     * A value of -1 means no card is selected yet. loadCard sets it to a position only on a
     * successful response.
     */
    public int currentSelect = -1;

    private CardService service;

    public InvitationCardViewModel(Context context) {
        super(context);
        service = RetrofitUtil.createService(CardService.class);
    }

    /**
     * 返回按钮
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((InvitationCardActivity) context).finish();
        }
    });


    /**
     * 分享
     */
    public BindingCommand shareOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Sharing needs a selection first, so a click before any card has loaded only shows a
            // toast.
            if(currentSelect == -1) {
                ToastUtils.showShort("请选择一张邀请卡");
                return;
            }
            // A hit in compressCache skips download and compression and shares the stored path
            // directly.
            if(compressCache.get(currentSelect) != null) {
                //缓存中存在压缩后的图片，直接走分享
                share(compressCache.get(currentSelect));
            } else {
                SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context,"正在压缩分享图片的大小");
                // Otherwise the preview URL for the selected position is loaded as a Bitmap. Every
                // exit below dismisses the progress dialog: save failure, compression success,
                // compression error and load failure.
                Glide.with(context)
                        .asBitmap()
                        .load(previewCache.get(currentSelect))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Luban works on files, so the bitmap is written to disk first. A
                                // null file means the write failed, and sharing stops there.
                                File imageFile = saveImageToGallery(context,resource);
                                if (imageFile == null) {
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("图片保存失败");
                                    return;
                                }
                                // ignoreBy(2*1024) gives Luban a 2048 size threshold below which
                                // it leaves the image as it is. Output goes to the external
                                // storage root returned by getPath.
                                Luban.with(InvitationCardViewModel.this.context)
                                        .load(imageFile)
                                        .ignoreBy(2*1024)
                                        .setTargetDir(getPath())
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {
                                                //正在压缩
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                progressDialog.dismiss();
                                                //成功压缩
                                                compressCache.put(currentSelect,file.getPath());
                                                share(file.getPath());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                //压缩失败
                                                progressDialog.dismiss();
                                                // If compression fails, the full-quality JPEG is
                                                // shared instead and nothing is cached, so the next
                                                // share repeats the download, save and compression.
                                                share(imageFile.getPath());
                                            }
                                        }).launch();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                progressDialog.dismiss();
                                ToastUtils.showShort("图片加载失败");
                            }
                        });
            }
        }
    });



    /**
     * 接口请求数据
     */
    public void loadData(int page,int pageSize){
        // page and pageSize go straight to findCardTemplates. Each call replaces datas rather than
        // appending to it.
        loadFinish.set(false); //正在加载
        //数据
        service.findCardTemplates(page,pageSize).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Card>>>() {
                    @Override
                    public void call(BaseResponse<List<Card>> baseResponse) {
                        if(baseResponse.getCode() == 0) {
                            List<Card> list = baseResponse.getResult();
                            datas.set(list);
                        } else {
                            datas.set(null);
                        }
                        loadFinish.set(true);           //加载结束
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        datas.set(null);
                        loadFinish.set(true);           //加载结束
                    }
                });
    }

    /**
     * 生成邀请卡片
     */
    public void loadCard(int type,int templateId,int position,ImageView imageView) {
        // The progress dialog stays up while the card is generated; both the success and the error
        // callback dismiss it.
        SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context,"正在加载");
        //数据
        service.findCard(type,templateId,position).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<String>>() {
                    @Override
                    public void call(BaseResponse<String> baseResponse) {
                        progressDialog.dismiss();
                        if(baseResponse.getCode() == 0) {
                            // The selection moves only on success, so a failed request keeps the
                            // previous card selected.
                            currentSelect = position;
                            GlideUtil.loadImage(baseResponse.getResult(),imageView,R.drawable.none_bg);
                            // The image view is loaded even for an empty URL, with none_bg as its
                            // fallback, but only a non-empty URL is cached for the position.
                            if(!TextUtils.isEmpty(baseResponse.getResult())) {
                                previewCache.put(position,baseResponse.getResult());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * 保存图片 返回图片文件
     */
    public  File saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();

        // Images go into a fixed subfolder of the public Pictures directory, which is created
        // together with any missing parents.
        File dir = new File(appDir, "yinlingshuyuan");
        if (!dir.exists()) {
            dir.mkdirs();
        }


        // A millisecond timestamp gives each save its own file name, so earlier saves are not
        // overwritten.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps full detail; size reduction is left to the Luban step in the
            // caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // An open or write failure returns null, which the caller treats as a failed save; the
            // finally block still closes the stream if it was opened.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;

    }

    /**
     * Turns off single sign-on authorization, then opens the share panel with only the image path
     * set.
     */
    private void share(String imagePath) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(imagePath);
        oks.show(context);
    }

    private String getPath(){
        // Returns the external storage root with a trailing separator; it is used as Luban's
        // target directory.
        String path = Environment.getExternalStorageDirectory().getPath()+File.separator;
        return path;
    }
}
