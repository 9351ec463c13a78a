/*
 * Lists the discount activities of one column, which is identified by extras in the launching
 * intent. initData reads the column id, name, image and targetType, hands the name and image to
 * the adapter, and asks the view model to load when the id is positive. The datas callback then
 * shows either the list or the columnDiscountNone view. A result with request code 87, RESULT_OK
 * and a true "refresh" extra reloads the same column.
 */
package com.ixlevio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityColumnDiscountBinding;
import com.ixlevio.ui.view.adapter.discount.ColumnDiscountAdapter;
import com.ixlevio.ui.vm.ColumnDiscountViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 平台专栏优惠活动
 */
public class ColumnDiscountActivity
        extends BaseActivity<ActivityColumnDiscountBinding, ColumnDiscountViewModel> {

    private ColumnDiscountAdapter adapter;
    /**
     * Is -1 when the extra is missing, and only a positive id triggers a load.
     */
    private int columnId;
    private String columnName;
    private String columnImg;
    /**
     * Passed unchanged to every loadData call; it is -1 when the extra is absent.
     */
    private int targetType;

    @Override
    public int initContentView() {
        return R.layout.activity_column_discount;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ColumnDiscountViewModel initViewModel() {
        return new ColumnDiscountViewModel(this);
    }

    @Override
    public void initData() {
        adapter = new ColumnDiscountAdapter(this);
        binding.discountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.discountRecyclerView.setAdapter(adapter);
        columnId = getIntent().getIntExtra("columnId", -1);
        columnName = getIntent().getStringExtra("columnName");
        columnImg = getIntent().getStringExtra("columnImg");
        targetType = getIntent().getIntExtra("targetType", -1);
        // The adapter receives the column name and image before any data arrives.
        adapter.init(columnName, columnImg);
        if (columnId > 0) {
            viewModel.loadData(columnId, targetType);
            viewModel.toolbarTitle.set(columnName);
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.datas.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null or empty result hides the list and shows columnDiscountNone. A non-empty
                // result shows the list again and hands the whole current value to addItem.
                if (viewModel.datas.get() == null || viewModel.datas.get().size() <= 0) {
                    binding.discountRecyclerView.setVisibility(View.GONE);
                    binding.columnDiscountNone.setVisibility(View.VISIBLE);
                } else {
                    binding.discountRecyclerView.setVisibility(View.VISIBLE);
                    binding.columnDiscountNone.setVisibility(View.GONE);
                    adapter.addItem(viewModel.datas.get());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 87) {
                if (resultCode == Activity.RESULT_OK) {
                    boolean refresh = data.getBooleanExtra("refresh", false);
                    // A reload needs both the refresh flag and a positive column id.
                    if (refresh && columnId > 0) {
                        viewModel.loadData(columnId, targetType);
                        viewModel.toolbarTitle.set(columnName);
                    }
                }
            }
        }
    }
}
