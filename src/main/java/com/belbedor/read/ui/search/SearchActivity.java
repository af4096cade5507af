/*
 * Runs the book search screen: a text box, a search-type picker, and a frame that swaps between a
 * hot-words fragment and a results fragment. On creation both fragments are added, only the
 * hot-words one is shown, and the presenter is asked for hot info; its reply fills in the hot
 * words, the list of search types and the default type. Searches start from the keyboard's search
 * key, the search button or setSearchValue, always with the current searchType, and a successful
 * reply hands the list to the results fragment and shows it. The type picker is a popup list whose
 * choice updates searchType, the label and the hint, while an arrow rotates as the popup opens and
 * closes.
 */
package com.belbedor.read.ui.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.HotWordsBean;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.mvp.presenter.search.SearchPresenter;
import com.belbedor.read.mvp.view.search.SearchView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.search.adapter.ShearTypeAdapter;
import com.belbedor.read.ui.search.fragment.BookFragment;
import com.belbedor.read.ui.search.fragment.HotFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@CreatePresenter(SearchPresenter.class)
public class SearchActivity extends AbstractMvpActivity<SearchView, SearchPresenter> implements SearchView {


    @BindView(R.id.et_search_value)
    EditText etSearchValue;

    @BindView(R.id.fl_my_frame)
    FrameLayout flMyFrame;

    @BindView(R.id.tv_search_type)
    TextView tvSearchType;

    /**
     * Both fragments are created with the activity and live as long as it does; switching only
     * shows and hides them, so each keeps its own state.
     */
    HotFragment hotFragment = HotFragment.newInstance("hot");

    BookFragment bookFragment = BookFragment.newInstance("book");

    /**
     * These tags are used both when the fragments are added and as the only keys that
     * changeFragmemt acts on.
     */
    public static String TAG1 = "frag1";
    public static String TAG2 = "frag2";

    /**
     * Any tag other than TAG1 or TAG2 changes nothing but still commits an empty transaction. Both
     * fragments must already be added, as onCreate does, for show and hide to take effect.
     */
    public void changeFragmemt(String tag) {
        FragmentManager m = SearchActivity.this.getSupportFragmentManager();
        FragmentTransaction t = m.beginTransaction();
        if (tag.equals(SearchActivity.TAG1)) {
            t.show(hotFragment);
            t.hide(bookFragment);
        } else if (tag.equals(SearchActivity.TAG2)) {
            t.show(bookFragment);
            t.hide(hotFragment);
        }
        t.commit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 软键盘搜索键触发搜索
        etSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search; other editor actions pass through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getMvpPresenter().doSearchData(etSearchValue, searchType);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // of it still happens.
                return false;
            }
        });
        // inputFilter is a field initializer, so it already exists when onCreate runs even though
        // it is declared further down.
        etSearchValue.setFilters(new InputFilter[]{inputFilter});

        // Both fragments go into the same frame in one transaction; changeFragmemt then hides the
        // results fragment in a second transaction, so only the hot words show at start.
        FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
        t.add(R.id.fl_my_frame, hotFragment, TAG1);
        t.add(R.id.fl_my_frame, bookFragment, TAG2);
        t.commit();
        changeFragmemt(TAG1);

        // searchType stays null until this reply arrives, so a search started before then is
        // passed a null type.
        getMvpPresenter().getHotInfo();
        Log.e("123456", "SearchActivity");
    }

    private String searchType = null;

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.ll_search_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search_code:
                // Opening the picker turns the arrow by 180 degrees; the popup's dismiss listener
                // turns it back.
                startAnimation(true, ivSelect);
                showUserOperationMenu();
                break;
            case R.id.tv_search:
                getMvpPresenter().doSearchData(etSearchValue, searchType);
                break;
        }
    }


    /**
     * Hides the keyboard, puts value in the box and searches at once with the current type;
     * setText runs the text through inputFilter just like typed input.
     */
    public void setSearchValue(String value) {
        HideKeyboard(etSearchValue);
        etSearchValue.setText(value);
        getMvpPresenter().doSearchData(etSearchValue, searchType);
    }

    @Override
    public void onSearchSuccess(List<SearchBookBean> list) {
        // The query text and type go along with the list, so the results fragment gets them
        // together with the books.
        bookFragment.setData(list, etSearchValue.getText().toString(), searchType);
        changeFragmemt(TAG2);
    }

    @Override
    public void getHotInfoSuccess(HotWordsBean hotWordsBean) {
        hotFragment.setHotWordsData(hotWordsBean.getHotWordsList());
        codeInfos.addAll(hotWordsBean.getSeachCodes());
        if (typeAdapter != null) typeAdapter.notifyDataSetChanged();
        // The first search code becomes the default: its name labels the picker and fills the
        // hint, and its code becomes searchType.
        tvSearchType.setText(codeInfos.get(0).getPname());
        searchType = codeInfos.get(0).getPcode();
        etSearchValue.setHint("请输入" + codeInfos.get(0).getPname());
    }

    InputFilter inputFilter = new InputFilter() {
        // The character class is negated, so a match means the text holds at least one character
        // outside the allowed letters, digits, CJK ideographs and listed punctuation.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");

        @Nullable
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The matcher scans all of source rather than just start to end. Returning null keeps
            // the insertion as it is, while returning an empty string drops all of it, so a pasted
            // phrase with one disallowed character inserts nothing at all.
            if (!pattern.matcher(source).find()) {
                return null;
            } else {
                Toast.makeText(SearchActivity.this, "非法字符！", Toast.LENGTH_SHORT).show();
                return "";
            }
        }
    };


    /**
     * Search types from the hot info reply; the popup rows map one to one onto its positions,
     * which is why a clicked position indexes it directly.
     */
    private List<HotWordsBean.SearchCodeInfo> codeInfos = new ArrayList<>();


    private ShearTypeAdapter typeAdapter;

    private PopupWindow pwForUserOperationMenu;

    /**
     * 显示user操作菜单
     */
    private void showUserOperationMenu() {
        // A new menu view and list are inflated on each call.
        View menuView = LayoutInflater.from(this).inflate(R.layout.dialog_room_examination, null, false);
        ListView lvList = (ListView) menuView.findViewById(R.id.lv_my_list);
        // The adapter is built once on codeInfos, which the hot info reply fills in place; later
        // calls only pass it the current searchType.
        if (typeAdapter == null) {
            typeAdapter = new ShearTypeAdapter(this, codeInfos);
        }
        typeAdapter.setSearchType(searchType);
        lvList.setAdapter(typeAdapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row changes only the type, the label and the hint; it does not start a
                // search.
                searchType = codeInfos.get(position).getPcode();
                tvSearchType.setText(codeInfos.get(position).getPname());
                etSearchValue.setHint("请输入" + codeInfos.get(position).getPname());
                pwForUserOperationMenu.dismiss();
            }
        });

        menuView.setPadding(0, -40, -30, 0);

        // The popup is created once and then reused; it is focusable, so it takes touch and key
        // events while it is shown.
        if (pwForUserOperationMenu == null) {
            pwForUserOperationMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        Bitmap btmp = BitmapFactory.decodeFile(null);//空背景图片
        Drawable drawable = new BitmapDrawable(getResources(), btmp);

        pwForUserOperationMenu.setBackgroundDrawable(drawable);
        // A background drawable and outside-touchable are set together so that a touch outside the
        // popup dismisses it.
        pwForUserOperationMenu.setOutsideTouchable(true);//点击窗口外边窗口消失
        pwForUserOperationMenu.setAnimationStyle(R.style.popupwindow_open_anim);

        // This runs however the popup closes, by a row click or an outside touch, so the arrow
        // always turns back.
        pwForUserOperationMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startAnimation(false, ivSelect);
            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Passed as the x offset, this shifts the popup 60 dp to the left of the type label; at
        // density 2.0 the offset is -120 pixels.
        int height = (int) (-dm.density * 60);
        pwForUserOperationMenu.showAsDropDown(tvSearchType, height, 0);
    }

    @BindView(R.id.iv_select)
    ImageView ivSelect;

    private RotateAnimation animation;

    /**
     * A true type rotates from 0 to 180 degrees about the view's centre, and false rotates from
     * 180 back to 0.
     */
    public void startAnimation(boolean type, View view) {
        if (!type) {
            animation = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // The rotation takes 300 ms at a constant rate; fillAfter keeps the view at the end angle,
        // so the arrow stays flipped while the popup is open.
        animation.setDuration(300);//设置动画持续时间
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        view.startAnimation(animation);

    }


    /**
     * Hides the keyboard only when the input method manager reports being active; flag 0 hides it
     * no matter how it was shown.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
