/*
 * Edits a column's introduction as HTML in columnProfileEditor, which is handed to the view model
 * when the view model is created. initData loads any "profile" HTML from the intent into the
 * editor. An image picked through Matisse, returning with request code 78 and RESULT_OK, is passed
 * to viewModel.ueditorInsertImg.
 */
package com.ixlevio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityColumnProfileBinding;
import com.ixlevio.ui.vm.ColumnProfileViewModel;
import com.zhihu.matisse.Matisse;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 专栏简介.
 */
public class ColumnProfileActivity extends BaseActivity<ActivityColumnProfileBinding, ColumnProfileViewModel> {

    public static final int RESULT_CODE = 79;


    @Override
    public int initContentView() {
        return R.layout.activity_column_profile;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ColumnProfileViewModel initViewModel() {
        return new ColumnProfileViewModel(this,binding.columnProfileEditor);
    }

    @Override
    public void initData() {
        String profile = getIntent().getStringExtra("profile");
        // With no "profile" extra, the editor keeps its initial content.
        if(profile != null){
            binding.columnProfileEditor.setHtml(profile);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            if(requestCode == 78 && resultCode == Activity.RESULT_OK){
                // Matisse returns a list of picked Uris, and only the first is used.
                Uri uri = Matisse.obtainResult(data).get(0);
                viewModel.ueditorInsertImg(uri);
            }
        }
    }
}
