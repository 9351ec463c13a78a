/*
 * Purchase screen for one column or course passed in through the launching Intent. initData gives
 * the first item to the view model, loads its image and sizes the poster from the screen width.
 * The pay-type radio group writes viewModel.payType. onResume pushes the shared
 * MemoryCache.payStatus into the view model each time the screen comes back to the front.
 */
package com.ixlevio.ui.activity;

import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityPurchaseBinding;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Course;
import com.ixlevio.ui.vm.PurchaseViewModel;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.MemoryCache;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PurchaseActivity extends BaseActivity<ActivityPurchaseBinding, PurchaseViewModel> {

    public static final int RESULT_CODE = 86;

    @Override
    public int initContentView() {
        return R.layout.activity_purchase;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PurchaseViewModel initViewModel() {
        return new PurchaseViewModel(this);
    }

    @Override
    public void initData() {
        // The "column" list takes priority. The "course" list is read only when "column" is null
        // or empty, and only its first item is used.
        List<Column> columns = getIntent().getParcelableArrayListExtra("column");
        if(columns != null && columns.size() > 0){
            viewModel.refreshData(columns.get(0));
            GlideUtil.loadImage(columns.get(0).getUrl(), binding.purchasePostImg);
        } else {
            List<Course> courses = getIntent().getParcelableArrayListExtra("course");
            viewModel.refreshData(courses.get(0));
            GlideUtil.loadImage(courses.get(0).getUrl(), binding.purchasePostImg);
        }

        binding.extractMoneyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // pay_weixin sets payType to 1, and any other checked button sets it to 2.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.pay_weixin:
                        viewModel.payType = 1;
                        break;
                    default:
                        viewModel.payType = 2;
                        break;
                }
            }
        });

        // The poster height is width times 0.56, truncated. For a width of 1080 this gives 604.8,
        // so the height is 604 px.
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams param = binding.purchasePostImg.getLayoutParams();
        param.height = Double.valueOf(width * 0.56).intValue();
        binding.purchasePostImg.setLayoutParams(param);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the shared status again on each resume, so a value changed while another screen
        // was in front is shown on return.
        viewModel.updateStatus(MemoryCache.payStatus);
    }
}
