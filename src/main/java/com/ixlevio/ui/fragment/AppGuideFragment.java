/*
 * A single guide page that shows the image resource set through setImgId, plus goActivity, which
 * waits one second, opens LauncherActivity and finishes the host activity. imgId is read only when
 * the view is inflated, so setImgId must be called before onCreateView.
 */
package com.ixlevio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlevio.R;
import com.ixlevio.ui.activity.AppGuideActivity;
import com.ixlevio.ui.activity.LauncherActivity;

public class AppGuideFragment extends Fragment {
    private int imgId;//引导页图片ID

    public void setImgId(int imgId){
        this.imgId=imgId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_guide, container, false);//对应的版面为fragment_app_guide
        ((ImageView) view.findViewById(R.id.app_guide_img)).setImageResource(imgId);//设置引导页面图片
        return view;
    }

    public void goActivity(){
        // The delayed task casts the context to AppGuideActivity, so the fragment must be hosted
        // by that activity and still attached when the second has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //这里启动进入主页
                Intent intent = new Intent(AppGuideFragment.this.getContext(), LauncherActivity.class);
                startActivity(intent);
                ((AppGuideActivity)AppGuideFragment.this.getContext()).finish();//跳转后关闭引导页
            }
        }, 1000);
    }
}
