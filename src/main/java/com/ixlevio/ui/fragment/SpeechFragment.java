/*
 * Binds the fragment_speech layout to a SpeechViewModel built from the fragment's context, with no
 * setup beyond the three base hooks shown.
 */
package com.ixlevio.ui.fragment;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentSpeechBinding;
import com.ixlevio.ui.vm.SpeechViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SpeechFragment extends BaseFragment<FragmentSpeechBinding, SpeechViewModel> {


    @Override
    public int initContentView() {
        return R.layout.fragment_speech;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SpeechViewModel initViewModel() {
        return new SpeechViewModel(getContext());
    }
}
