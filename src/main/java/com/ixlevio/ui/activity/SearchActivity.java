/*
 * Offers a search box and a history of past keywords, stored as a string set in the default shared
 * preferences under HISTORY_KEY. Submitting with the keyboard's search action, or tapping a
 * history chip, saves the word to that set. It then opens SearchLecturerMainActivity with the word
 * and the search type this screen was started with. initView builds one chip per stored word when
 * the screen opens, and the clear button empties both the chip area and the stored set.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivitySearchBinding;
import com.ixlevio.ui.vm.SearchViewModel;
import com.ixlevio.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SearchActivity extends BaseActivity<ActivitySearchBinding,SearchViewModel>
{
    private List<String> historyList=new ArrayList<>();
    private final String SEARCH_TEACHER = "TEACHER";
    private final String SEARCH_COURSE = "COURSE";
    private final String HISTORY_KEY = "HISTORY";
    /**
     * Read from the "SEARCHTYPE" extra and passed on unchanged to the results screen; it is null
     * when the extra is absent.
     */
    private String searchType;

    private SharedPreferences sharedPreferences;
    @Override
    public int initContentView () {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId () {
        return BR.viewModel;
    }

    @Override
    public SearchViewModel initViewModel () {
        return new SearchViewModel(this );
    }

    @Override
    public void initData () {
        // Preferences are loaded first because initEvent and initView both read or write the
        // history set.
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);

        //监听事件
        initEvent();
        //渲染视图
        initView();
    }

    private void initEvent() {
         searchType=getIntent().getStringExtra("SEARCHTYPE");

         EditText editText=binding.searchEdit;
         editText.setFocusable(true);
         editText.setFocusableInTouchMode(true);
         editText.requestFocus();
         // Asks for the soft keyboard to be shown so typing can start at once in the focused
         // search box.
         getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

         editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
         {
             @Override
             public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
                 // Only the search action leads to the results screen. Returning false in every
                 // case leaves the event to default handling as well.
                 if(actionId== EditorInfo.IME_ACTION_SEARCH){
                     Intent intent=new Intent(SearchActivity.this,SearchLecturerMainActivity.class);

                     String keyboardWord = v.getText().toString();

                     // The word is saved before leaving, so its chip appears the next time this
                     // screen is created. Empty text is saved and searched like any other word.
                     searchHistory(keyboardWord);

                     intent.putExtra("keyboardWord",keyboardWord);
                     intent.putExtra("SEARCHTYPE",searchType);

                     historyList.add(keyboardWord);
                     startActivity(intent);
                     overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
                 }
                 return false;
             }
         });

         binding.clearHistory.setOnClickListener(new View.OnClickListener()
         {
             @Override
             public void onClick (View v) {
                 binding.searchHistory.removeAllViews();
                 SharedPreferences.Editor editor=sharedPreferences.edit();

                 // An empty set is written rather than the key being removed; initView treats an
                 // empty set the same as no history.
                 Set<String> set=new HashSet<>();

                 editor.putStringSet(HISTORY_KEY,set);
                 editor.commit();
             }
         });
    }

    /**
     * Copies the stored set into a new one before adding, because the set returned by getStringSet
     * must not be changed in place. Because it is a set, a word searched twice is stored once.
     * commit writes synchronously on the calling thread.
     */
    private void searchHistory(String keyboardWord) {
        SharedPreferences.Editor editor=sharedPreferences.edit();

        Set<String> set=sharedPreferences.getStringSet(HISTORY_KEY,new HashSet<String>());
        Set<String> newSet = new HashSet<String>();

        for (String key : set) {
            newSet.add(key);
        }
        newSet.add(keyboardWord);

        editor.putStringSet(HISTORY_KEY,newSet);
        editor.commit();
    }

    private void initView() {
        Set<String> set=sharedPreferences.getStringSet(HISTORY_KEY,new HashSet<String>());
        // No stored words means no chips to build.
        if(set.size()==0)
            return;
        // HashSet order is undefined, so chips do not appear in the order the words were searched.
        for(String key:set){

            FlexboxLayout searchHistory = binding.searchHistory;
            TextView textView=creatTextView(key);
            searchHistory.addView(textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    // The word is read back from the chip's own text, so the listener needs no
                    // captured variable.
                    TextView t=(TextView)v;
                    Intent intent = new Intent(SearchActivity.this, SearchLecturerMainActivity.class);

                    String keyboardWord = t.getText().toString();
                    searchHistory(keyboardWord);
                    intent.putExtra("keyboardWord", keyboardWord);
                    intent.putExtra("SEARCHTYPE", searchType);
                    startActivity(intent);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
            });

        }
    }

    /**
     * Builds a wrap-content chip with gray text, 14dp converted to pixels for the text size, and a
     * rounded background. It has 20 px padding, 10 px side margins and 5 px top and bottom
     * margins.
     */
    private TextView creatTextView(String word) {
        TextView textView=new TextView(this);
        textView.setTextColor(ContextCompat.getColor(this,R.color.app_color_gray));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(this, 14));
        textView.setText(word);
        textView.setBackgroundResource(R.drawable.rounded_edittext);

        FlexboxLayout.LayoutParams params=new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,FlexboxLayout.LayoutParams.WRAP_CONTENT);
        ViewCompat.setPaddingRelative(textView,20,20,20,20);
        params.setMargins(10,5,10,5);
        textView.setLayoutParams(params);

        return textView;
    }


}
