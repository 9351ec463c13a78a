/*
 * Lets the user pick an image, crop it as either a live room poster or an avatar, and hand the
 * cropped file to the view model. initData loads the first Teacher from the "entity" extra. Two
 * observers redraw the poster and avatar views whenever the view model's image fields change.
 * onActivityResult runs in two steps: a Matisse pick result with request code 78 starts UCrop into
 * a new cache file, and the UCrop result passes that file to selectImgCallback. cropOutputImg and
 * viewModel.imgType are saved and restored so the second step still has them if the activity is
 * recreated in between.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;

import com.kevin.crop.UCrop;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityLiveRoomInfoUpdateBinding;
import com.ixlevio.entity.Teacher;
import com.ixlevio.ui.vm.LiveRoomInfoUpdateViewModel;
import com.ixlevio.ui.widget.crop.CropActivity;
import com.ixlevio.utils.GlideUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class LiveRoomInfoUpdateActivity extends BaseActivity<ActivityLiveRoomInfoUpdateBinding,LiveRoomInfoUpdateViewModel> {
    public static final int RESULT_CODE = 84;
    /**
     * Destination of the crop in progress. It is set when the pick result arrives and read when
     * the crop result arrives, and stays null before any pick.
     */
    private Uri cropOutputImg;
    @Override
    public int initContentView() {
        return R.layout.activity_live_room_info_update;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LiveRoomInfoUpdateViewModel initViewModel() {
        return new LiveRoomInfoUpdateViewModel(this);
    }

    @Override
    public void initData() {
        List<Teacher> teacherList = getIntent().getParcelableArrayListExtra("entity");
        // A missing or empty list leaves the view model unloaded. Only the first element is used
        // when there are several.
        if(teacherList!=null && teacherList.size()>0) {
            viewModel.loadData(teacherList.get(0));
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.postImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Skips null values so clearing the field never sends a null source to Glide.
                if(viewModel.postImg.get()!=null){
                    GlideUtil.loadImage(viewModel.postImg.get(),binding.liveRoomUpdatePostImg);
                }
            }
        });
        viewModel.userImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(viewModel.userImg.get()!=null){
                    GlideUtil.loadImage(viewModel.userImg.get(),binding.liveRoomUpdateUserImg,R.drawable.default_header);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The crop runs in another activity, so this one may be destroyed meanwhile. Without this,
        // the output URI would be lost and the crop result ignored.
        outState.putParcelable("cropOutputImg", cropOutputImg);
        outState.putInt("imgType", viewModel.imgType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cropOutputImg = savedInstanceState.getParcelable("cropOutputImg");
        // The default of 0 selects the poster crop when no value was saved.
        viewModel.imgType = savedInstanceState.getInt("imgType", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With null data, both results are dropped, including a finished crop.
        if(data!=null){
            if (requestCode == 78 && resultCode == RESULT_OK) {
                Uri    resultUri          = Matisse.obtainResult(data).get(0);
                // A millisecond timestamp gives each crop its own file name in the cache
                // directory.
                String imgName            = "crop_" + System.currentTimeMillis() + ".jpeg";
                cropOutputImg = Uri.fromFile(new File(getCacheDir(), imgName));
                // Type 0 crops to a 1:0.56 ratio capped at 750x422, where 750 × 0.56 = 420. Any
                // other type crops a square capped at 200x200.
                if(viewModel.imgType == 0){
                    UCrop.of(Matisse.obtainResult(data).get(0), cropOutputImg)
                            .useSourceImageAspectRatio()
                            .withAspectRatio(1,0.56f)
                            .withMaxResultSize(750, 422)
                            .withTargetActivity(CropActivity.class)
                            .start(this);
                }else {
                    UCrop.of(Matisse.obtainResult(data).get(0), cropOutputImg)
                            .useSourceImageAspectRatio()
                            .withAspectRatio(1,1)
                            .withMaxResultSize(200, 200)
                            .withTargetActivity(CropActivity.class)
                            .start(this);
                }
            }else if(requestCode == UCrop.REQUEST_CROP && resultCode== RESULT_OK){
                // Guards against a crop result that arrives with no stored destination.
                if(cropOutputImg!=null){
                    viewModel.selectImgCallback(cropOutputImg);
                }
            }
        }
    }
}
