/*
 * Shows the page given by the "url" extra in a WebView, with the "title" extra placed in the view
 * model's title field. Links followed inside the page load in the same WebView, and onDestroy
 * empties and destroys the WebView.
 */
package com.ixlevio.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityWebBinding;
import com.ixlevio.ui.vm.WebViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class WebActivity extends BaseActivity<ActivityWebBinding, WebViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_web;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public WebViewModel initViewModel() {
        return new WebViewModel(this);
    }

    @Override
    public void initData() {
        //接收传来的数据
        String stringExtra = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        viewModel.title.set(title);
        // The URL is loaded first, then the settings: wide viewport with overview mode zooms out
        // to fit the page width, and JavaScript is enabled.
        binding.webview.loadUrl(stringExtra);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setJavaScriptEnabled(true);//支持js
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the
                // WebView rather than passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (binding.webview != null) {
            // Replacing the page with empty HTML and clearing history before destroy leaves the
            // WebView with no page loaded when it is released.
            binding.webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webview.clearHistory();

            binding.webview.destroy();
        }
        super.onDestroy();
    }

}
