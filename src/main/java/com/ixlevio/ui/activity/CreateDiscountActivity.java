/*
 * Opens the discount form by handing the launching intent's columnId and targetType to the view
 * model and attaching input filters to the two numeric fields.
 */
package com.ixlevio.ui.activity;

import android.text.InputFilter;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCreateDiscountBinding;
import com.ixlevio.ui.vm.CreateDiscountViewModel;
import com.ixlevio.ui.widget.InputNumberFilter;
import com.ixlevio.ui.widget.InputNumberSimpleDecimalFilter;

import me.goldze.mvvmhabit.base.BaseActivity;

public class CreateDiscountActivity extends BaseActivity<ActivityCreateDiscountBinding, CreateDiscountViewModel> {

    public static final int RESULT_CODE = 87;

    @Override
    public int initContentView() {
        return R.layout.activity_create_discount;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CreateDiscountViewModel initViewModel() {
        return new CreateDiscountViewModel(this);
    }

    @Override
    public void initData() {
        // Either extra falls back to -1 when absent and is boxed and passed to addItem as is, so
        // addItem can receive -1 for either value.
        Integer columnId = getIntent().getIntExtra("columnId", -1);
        Integer targetType = getIntent().getIntExtra("targetType", -1);
        viewModel.addItem(columnId,targetType);

        binding.createDiscountInput.setFilters(new InputFilter[]{new InputNumberSimpleDecimalFilter(80)});
        binding.createCiscountTotalNo.setFilters(new InputFilter[]{new InputNumberFilter(500)});
    }
}
