/*
 * Requests a withdrawal of at most the amount passed in the intent. A radio group chooses between
 * two payout types and shows the account field only for the second type.
 */
package com.ixlevio.ui.activity;

import android.text.InputFilter;
import android.view.View;
import android.widget.RadioGroup;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityExtractMoneyBinding;
import com.ixlevio.ui.vm.ExtractMoneyViewModel;
import com.ixlevio.ui.widget.InputNumberDecimalFilter;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ExtractMoneyActivity extends BaseActivity<ActivityExtractMoneyBinding, ExtractMoneyViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_extract_money;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ExtractMoneyViewModel initViewModel() {
        return new ExtractMoneyViewModel(this);
    }

    @Override
    public void initData() {
        // Falls back to 0 when the extra is missing, and the view model receives the value
        // unchanged.
        double maxMoney= getIntent().getDoubleExtra("maxMoney",0);
        viewModel.setMaxMoney(maxMoney);

        binding.extractMoneyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection instead of checkedId. Only pay_weixin
                // selects type 1 and hides the account field. Any other id, including -1 when the
                // group is cleared, selects type 2 and shows the field.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.pay_weixin:
                        binding.extractMoneyZhifubaoAccount.setVisibility(View.GONE);
                        viewModel.extractType=1;
                        break;
                    default:
                        viewModel.extractType=2;
                        binding.extractMoneyZhifubaoAccount.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        binding.extractMoney.setFilters(new InputFilter[]{new InputNumberDecimalFilter(6,2,2000)});
    }
}
