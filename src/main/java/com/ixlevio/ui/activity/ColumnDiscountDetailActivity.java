/*
 * Shows the details of one coupon for a column and handles sharing it. initData copies the column
 * name, image, discount and shareAllUrl from the intent into both the adapter and the view model,
 * and loads the coupon by id unless couponId is -1. Observable callbacks pass loaded datas to the
 * adapter and call adapter.changeStatus when shareAll becomes true. onResume consumes the
 * MemoryCache.isShare flag and updates status in the adapter when shareType is 0, otherwise in the
 * view model.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityColumnDiscountDetailBinding;
import com.ixlevio.ui.view.adapter.discount.ColumnDiscountDetailAdapter;
import com.ixlevio.ui.vm.ColumnDiscountDetailViewModel;
import com.ixlevio.utils.MemoryCache;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 平台优惠详情.
 */
public class ColumnDiscountDetailActivity extends BaseActivity<ActivityColumnDiscountDetailBinding, ColumnDiscountDetailViewModel> {

    private ColumnDiscountDetailAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_column_discount_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ColumnDiscountDetailViewModel initViewModel() {
        return new ColumnDiscountDetailViewModel(this);
    }

    @Override
    public void initData() {
        adapter = new ColumnDiscountDetailAdapter(this);
        binding.discountRecyclerView.setNestedScrollingEnabled(false);
        binding.discountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.discountRecyclerView.setAdapter(adapter);
        binding.discountRecyclerView.setFocusable(false);
        int couponId = getIntent().getIntExtra("couponId", -1);
        String columnName = getIntent().getStringExtra("columnName");
        String columnImg = getIntent().getStringExtra("columnImg");
        String shareAllUrl = getIntent().getStringExtra("shareAllUrl");
        // The discount defaults to 0 when the extra is absent.
        double discount = getIntent().getDoubleExtra("discount", 0);
        adapter.init(columnName, columnImg, discount);
        viewModel.shareAllUrl = shareAllUrl;
        viewModel.columnName = columnName;
        viewModel.columnImg = columnImg;
        viewModel.discount = discount;
        // couponId is -1 when the extra is missing, and then nothing is loaded.
        if (couponId != -1) {
            viewModel.loadData(couponId);
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.datas.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Each change of datas passes the whole current value to addItem.
                adapter.addItem(viewModel.datas.get());
            }
        });
        viewModel.shareAll.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a change to true triggers changeStatus; a change to false does nothing
                // here.
                if(viewModel.shareAll.get()){
                    adapter.changeStatus();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before handling, so each share causes one status update and not one
        // on every later resume.
        if(MemoryCache.isShare){
            MemoryCache.isShare = false;
            if(MemoryCache.shareType == 0){
                adapter.updateStatus();
            }else{
                viewModel.updateStatus();
            }
        }
    }
}
