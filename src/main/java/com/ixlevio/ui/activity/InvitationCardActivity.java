/*
 * Builds an invitation-card screen. It reads a target type and id from the launching intent and
 * asks the view model to load the card templates. When loading finishes, it adds one clickable
 * thumbnail per template to a horizontal layout. A tapped thumbnail shows its preview, either from
 * the view model's previewCache or by having the view model load the card into the preview image.
 * The first thumbnail is tapped in code, so a preview shows by default.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.view.View;
import android.widget.ImageView;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityInvitationCardBinding;
import com.ixlevio.entity.Card;
import com.ixlevio.ui.vm.InvitationCardViewModel;
import com.ixlevio.utils.DensityUtil;
import com.ixlevio.utils.GlideUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 邀请卡
 */

public class InvitationCardActivity extends BaseActivity<ActivityInvitationCardBinding, InvitationCardViewModel> {
    private int targetType;
    private int id;

    @Override
    public int initContentView() {
        return R.layout.activity_invitation_card;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public InvitationCardViewModel initViewModel() {
        return new InvitationCardViewModel(this);
    }

    @Override
    public void initData() {
        // Both values default to -1 when the intent lacks them, and they are passed unchanged to
        // every load in this screen.
        targetType = getIntent().getIntExtra("targetType", -1);
        id=getIntent().getIntExtra("id",-1);

        viewModel.loadData(targetType,id);
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadFinish.get()) {
                    refresh();
                }
            }
        });
    }

    /**
     * Thumbnails are appended and never removed here, so a second loadFinish adds another full
     * set.
     */
    private void refresh() {
        List<Card> cards = viewModel.datas.get();
        ImageView firstView = null;
        for (int i = 0; i < cards.size(); i++) {
            Card item = cards.get(i);
            ImageView imageView = new ImageView(this);
            // The card id is stored as the view's tag and cast back to int in the click handler to
            // look up that card's preview.
            imageView.setTag(item.getCardId());
            imageView.setAdjustViewBounds(true);
            imageView.setMaxHeight(DensityUtil.dip2px(this, 75));
            imageView.setMaxWidth(DensityUtil.dip2px(this, 122));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The ends get 30 px of outer padding and the inner sides get 15 px; with a single
            // card only the first branch applies, giving 30 px left and 15 px right.
            if (i == 0) {
                imageView.setPadding(30, 0, 15, 0);
            } else if (i + 1 == cards.size()) {
                imageView.setPadding(15, 0, 30, 0);
            } else {
                imageView.setPadding(15, 0, 15, 0);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cardId=(int)v.getTag();
                    // A cached preview URL is shown at once and becomes the current selection;
                    // otherwise the view model fetches the card for this target and template.
                    if(viewModel.previewCache.containsKey(cardId)){
                        viewModel.currentSelect=cardId;
                        GlideUtil.loadImage(viewModel.previewCache.get(cardId), binding.invitationCardPreview, R.drawable.invitation_card_default);
                    }else{
                        viewModel.loadCard(targetType,id,cardId,binding.invitationCardPreview);
                    }
                }
            });
            binding.invitationCardTemplateLayout.addView(imageView);
            GlideUtil.loadImage(item.getCardUrl(), imageView, R.drawable.none_bg);
            // select the first card by default
            if (firstView == null) {
                firstView = imageView;
            }
        }
        if (firstView != null) {
            // Simulates a tap so the first template's preview loads; nothing is selected when the
            // list is empty.
            firstView.callOnClick();
        }
    }
}
