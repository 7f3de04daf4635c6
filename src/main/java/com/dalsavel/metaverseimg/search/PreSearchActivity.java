/*
 * Runs a pre-search screen that shows presenter-loaded "new" items, recommendations and saved
 * history tags, and searches as the user types. Every text change goes through goSearch to the
 * presenter; getSearchPoiData puts the reply into mData. If that gives fewer than 20 entries,
 * aMapPoiSearch adds AMap POIs before updateSearchResultData shows either the list or the empty
 * view. Picking an entry usually records it in SearchHistoryManager, and returnSearchResultPage
 * hands it back as the activity result. The finish override runs on every exit path and notifies
 * the Unity side unless map_type is 2.
 */
package com.dalsavel.metaverseimg.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityPreSearchBinding;
import com.dalsavel.metaverseimg.searchresult.SearchResultActivity;
import com.dalsavel.metaverseimg.transformer.CustomPagerTransformer;
import com.dalsavel.metaverseimg.transformer.TransformViewPagerAdapter;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.SendUnityMsgHandler;
import com.dalsavel.metaverseimg.utils.AMapUtils;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SearchHistoryManager;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.view.flowlayout.FlowLayout;
import com.dalsavel.metaverseimg.view.flowlayout.TagFlowLayout;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.pet.cnn.util.FeedLinearLayoutManager;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.SystemUtils;
import com.recycler.baseholder.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and also as the editor-action, focus and history-tag click
 * listener for the search box and flow layout.
 */
public class PreSearchActivity extends BaseActivity<ActivityPreSearchBinding, PreSearchPresenter> implements PreSearchView,
    TextView.OnEditorActionListener, View.OnFocusChangeListener, TagFlowLayout.OnTagClickListener {
    /**
     * Backs the horizontal rvSearchNew adapter; getSearchNewData refills it through setNewData.
     */
    private final List<SearchNewListModel.ResultModel> mSearchNewData = new ArrayList<>();
    private final List<MapPoiModel.ResultModel> mSearchRecommendData = new ArrayList<>();
    /**
     * Holds the last text passed to goSearch; onEditorAction compares the trimmed input with it to
     * tell whether the loaded results belong to the current text.
     */
    private String keyWord = "";
    /**
     * Shared by getSearchPoiData, which replaces its contents, and the AMap callback, which
     * appends to it. mResultAdapter is built on this same list, so each change needs
     * notifyDataSetChanged.
     */
    private final List<MapPoiModel.ResultModel> mData = new ArrayList<>();
    /**
     * Read from the "map_type" extra, or -1 when absent. The value 2 sends "new" item clicks to
     * the presenter instead of EarthUnityActivity and skips sendEnterSearchViewMessage.
     */
    private int mMapStatus;
    private SearchNewAdapter mSearchAdapter;
    private SearchRecommendAdapter mRecommendAdapter;
    private SearchMetaCityAdapter mMetaCityAdapter;
    private SearchResultAdapter mResultAdapter;
    /**
     * Set by the IME search action and cleared once results show, or after the "nothing found"
     * toast.
     */
    private boolean mIsSearchKeyClicked;
    //历史搜索
    private List<MapPoiModel.ResultModel> historyBeans;
    private SearchFlowTagAdapter mSearchHistoryAdapter;
    private SearchHistoryManager mHistoryManager;
    /**
     * Set by the "bring_to_front" event; makes finish reorder EarthUnityActivity to the front
     * before closing.
     */
    private boolean mIsBringToFront;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapStatus = getIntent().getIntExtra("map_type", -1);
        initView();
        // Starts a presenter chain: the "new" data callback then requests the recommendations.
        mPresenter.getSearchNewData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initView() {
        initSearchEditView();
        initRecyclerView();
        initTagView();
        // Cancel closes the screen through finish, so the same exit notifications run.
        mBinding.tvCancelPreSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Both flags bring an existing EarthUnityActivity instance forward instead of stacking a
        // new one.
        if (mIsBringToFront) {
            Intent intent = new Intent(this, EarthUnityActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        if (mMapStatus != 2) {
            SendUnityMsgHandler.getInstance().sendEnterSearchViewMessage(false);
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initSearchEditView() {
        // The cursor stays hidden until the box is touched; onHideKeyboardCallback hides it again.
        mBinding.etInputPreSearch.setCursorVisible(false);
        mBinding.etInputPreSearch.setOnEditorActionListener(this);
        mBinding.etInputPreSearch.setOnFocusChangeListener(this);

        mBinding.etInputPreSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.etInputPreSearch.setCursorVisible(true);
                    mBinding.etInputPreSearch.requestFocus();
                }
                // Returning false lets the EditText still handle the touch itself, placing the
                // cursor and opening the keyboard.
                return false;
            }
        });
        mBinding.ivClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history, then rebuilds the tag view so it can hide when
                // historyBeans is empty.
                mHistoryManager.clear();
                updateTagViewVisible();
            }
        });

        mBinding.etInputPreSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the clear button only when there is text; setClearTextVisible shows it
                // after a 50 ms delay.
                if (charSequence != null && charSequence.toString().length() > 0) {
                    setClearTextVisible();
                } else {
                    mBinding.ivClearText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including a programmatic setText, starts a search. An empty result
                // here resets the screen to the history view.
                String newText = MetaStringUtils.getStringIfEmpty(mBinding.etInputPreSearch.getText());
                goSearch(newText);
            }
        });
        mBinding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text reaches afterTextChanged, so goSearch("") clears the results and
                // shows history again.
                mBinding.etInputPreSearch.setText("");
            }
        });

    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position indexes historyBeans directly, which matches the tag adapter because
        // updateTagViewVisible builds that adapter from the same list.
        MapPoiModel.ResultModel model = historyBeans.get(position);
        String searchKey = MetaStringUtils.getStringIfEmpty(model.name);
        mHistoryManager.addNewData(model);
        // Entries flagged isSearchNonNull are keywords saved by onEditorAction after a search
        // found nothing, so they are searched again rather than returned as a place.
        if (model.isSearchNonNull) {
            // 搜索无结果时记录的关键词，重新搜索
            mBinding.etInputPreSearch.setText(searchKey);
            mBinding.etInputPreSearch.setSelection(searchKey.length());
            goSearch(searchKey);
        } else {
            updateTagViewVisible();
            returnSearchResultPage(model);
        }
        return true;
    }

    @Override
    protected void onHideKeyboardCallback() {
        mBinding.etInputPreSearch.setCursorVisible(false);
    }

    private void setFirstStartUi() {
        updateTagViewVisible();
        mBinding.rlSearchResult.setVisibility(View.GONE);
    }

    /**
     * With empty text, clears mData and shows the history panel. Otherwise it updates the
     * highlight word and asks the presenter, whose reply arrives in getSearchPoiData.
     */
    private void goSearch(String newText) {
        keyWord = newText;
        if (MetaStringUtils.isEmpty(keyWord)) {
            mData.clear();
            mResultAdapter.notifyDataSetChanged();
            setFirstStartUi();
        } else {
            if (mResultAdapter != null) {
                mResultAdapter.setSearchWord(newText);
            }
            MapPoiModel.ResultModel model = new MapPoiModel.ResultModel();
            model.content = newText;
            // When typing, the delayed post from onTextChanged runs after this line, so the button
            // still ends up visible. From onEditorAction, with no text change, it stays hidden.
            mBinding.ivClearText.setVisibility(View.GONE);
            mBinding.rlSearchEtOut.setFocusableInTouchMode(true);
            mPresenter.getSearchPoiData(newText);

        }

    }

    /**
     * Queries page 1 with at most 20 items. Nothing is searched when AMapUtils.getPoiSearchV2
     * returns null.
     */
    private void aMapPoiSearch(String keyword) {
        PoiSearchV2.Query mQuery = new PoiSearchV2.Query(keyword, " ", "010");
        mQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        mQuery.setPageNum(1);// 设置查询页码
        PoiSearchV2 mPoiSearch = AMapUtils.getPoiSearchV2(mQuery);
        if (mPoiSearch != null) {
            mPoiSearch.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResultV2 poiResultV2, int i) {
                    hideLoading();
                    // Appends only POIs that mData does not already contain (by equals), marks
                    // them isResultFromAMap, and stops at 20 in total. For example, with 15
                    // presenter results and 20 POIs, the loop stops once five new ones bring the
                    // size to 20.
                    if (poiResultV2 != null && poiResultV2.getCount() > 0) {
                        ArrayList<PoiItemV2> poiItems = poiResultV2.getPois();
                        for (int index = 0; index < poiItems.size(); index++) {
                            MapPoiModel.ResultModel em = getModelFromPoiItem(poiItems.get(index));
                            if (!mData.contains(em)) {
                                em.isResultFromAMap = true;
                                mData.add(em);
                            }

                            if (mData.size() >= 20) {
                                break;
                            }

                        }
                    }
                    // Runs even for a null or empty reply, so the empty view still appears.
                    updateSearchResultData();
                }

                @Override
                public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

                }
            });
            mPoiSearch.searchPOIAsyn();
        }
    }

    /**
     * Copies the title and latitude/longitude, as strings, into a new ResultModel.
     */
    private MapPoiModel.ResultModel getModelFromPoiItem(PoiItemV2 item) {
        MapPoiModel.ResultModel model = new MapPoiModel.ResultModel();
        if (item != null) {
            model.name = item.getTitle();
            model.latitude = String.valueOf(item.getLatLonPoint().getLatitude());
            model.longitude = String.valueOf(item.getLatLonPoint().getLongitude());
            return model;
        }
        return null;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returns false for the search action so default editor handling continues; other actions
        // return true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mIsSearchKeyClicked = true;
            mBinding.rlSearchEtOut.setFocusableInTouchMode(true);
            String keyText = mBinding.etInputPreSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyText)) {
                ToastUtil.showAnimToast(this, "请输入搜索内容");
                return false;
            }
            updateTagViewVisible();
            // If the text equals keyWord, results for it are already loaded. With results, the
            // first one is taken as the pick and the screen closes. With none, the text is stored
            // in history flagged isSearchNonNull and the search runs again.
            if (keyText.equals(keyWord)) {
                if (mResultAdapter.getData().size() > 0) {
                    MapPoiModel.ResultModel model = mResultAdapter.getData().get(0);
                    mHistoryManager.addNewData(model);
                    returnSearchResultPage(model);
                    SystemUtils.hideKeyboard(mBinding.etInputPreSearch);
                    mBinding.etInputPreSearch.clearFocus();
                    mBinding.etInputPreSearch.setCursorVisible(false);
                    return false;
                } else {
                    MapPoiModel.ResultModel model = new MapPoiModel.ResultModel();
                    model.name = keyText;
                    model.isSearchNonNull = true;
                    mHistoryManager.addNewData(model);
                    mBinding.etInputPreSearch.requestFocus();
                    mBinding.etInputPreSearch.setCursorVisible(true);
                    mBinding.etInputPreSearch.setSelection(keyText.length());
                }
            }
            // A repeat search here lets updateSearchResultData see the empty view already visible
            // with mIsSearchKeyClicked set, and show the toast.
            goSearch(keyText);
            return false;
        }
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Only the search box matters; on gaining focus the clear button follows whether the box
        // has text.
        if (view.getId() == R.id.etInputPreSearch) {
            if (b) {
                //如果搜索框获取到焦点时，搜索框空的时候，不显示清除按钮，搜索框非空的时候显示
                if (!MetaStringUtils.isEmpty(mBinding.etInputPreSearch.getText())) {
                    setClearTextVisible();
                } else {
                    mBinding.ivClearText.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setClearTextVisible() {
        // The 50 ms post runs after any direct GONE set in the same pass, such as the one in
        // goSearch.
        mBinding.ivClearText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.ivClearText.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

    private void initRecyclerView() {
        // Three lists are set up: "new" items scroll horizontally, while recommendations (with a
        // footer) and search results scroll vertically.
        mBinding.rvSearchNew.setLayoutManager(new FeedLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.rvSearchRecommend.setLayoutManager(new FeedLinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The footer returns a model named with the guess_like string, without recording it in
        // history.
        View view = LayoutInflater.from(this).inflate(R.layout.item_hot_search_footer, null);
        view.findViewById(R.id.tvHistoryTagName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapPoiModel.ResultModel model = new MapPoiModel.ResultModel();
                model.name = getResources().getString(R.string.guess_like);
                returnSearchResultPage(model);
            }
        });
        mSearchAdapter = new SearchNewAdapter(mSearchNewData);
        mRecommendAdapter = new SearchRecommendAdapter(mSearchRecommendData);

        mRecommendAdapter.addFooterView(view);
        mBinding.rvSearchNew.setAdapter(mSearchAdapter);
        mBinding.rvSearchRecommend.setAdapter(mRecommendAdapter);

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchNewListModel.ResultModel model = (SearchNewListModel.ResultModel) mSearchAdapter.getData().get(position);

                // With map type 2, the presenter loads data by type and getSearchPoiDataByType
                // opens SearchResultActivity. Otherwise the id goes back to EarthUnityActivity.
                if (mMapStatus == 2) {
                    mPresenter.getTypeData(model.id);
                } else {
                    returnHomePage(model.id);
                }
            }
        });

        mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recommendations are returned directly and are not added to history.
                MapPoiModel.ResultModel model = (MapPoiModel.ResultModel) adapter.getData().get(position);
                returnSearchResultPage(model);
            }
        });


        FeedLinearLayoutManager feedLinearLayoutManager = new FeedLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mBinding.rvSearchResultData.setLayoutManager(feedLinearLayoutManager);
        // The adapter starts with keyWord still "" and gets later words through setSearchWord in
        // goSearch.
        mResultAdapter = new SearchResultAdapter(mData, keyWord);
        mBinding.rvSearchResultData.setAdapter(mResultAdapter);
        mResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Result picks are recorded in history before the screen returns them.
                mHistoryManager.addNewData(mData.get(position));
                returnSearchResultPage(mData.get(position));
            }
        });

    }

    /**
     * Called from getMetaCity. initIndexList receives the page count, and each selected page makes
     * the pager update its height for that page.
     */
    private void initTransformerRv(List<MapPoiModel.ResultModel> metaCityData) {
        TransformViewPagerAdapter adapter = new TransformViewPagerAdapter(metaCityData, this);
        mBinding.rvSearchMetaCity.setAdapter(adapter);
        mBinding.rvSearchMetaCity.setPageTransformer(false, new CustomPagerTransformer(this));
        mBinding.rvSearchMetaCity.initIndexList(metaCityData.size());
        mBinding.rvSearchMetaCity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                mBinding.rvSearchMetaCity.updateHeight(pos);
            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    /**
     * Passes the id as the int extra "poi_data_v2" and reorders EarthUnityActivity to the front
     * without finishing this activity.
     */
    private void returnHomePage(int poiId) {
        hideLoading();
        Intent intent = new Intent(this, EarthUnityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("poi_data_v2", poiId);
        startActivity(intent);
    }

    /**
     * Wraps a single pick in a MapPoiModel whose result list holds just that one entry.
     */
    public void returnSearchResultPage(MapPoiModel.ResultModel model) {
        MapPoiModel poiModel = new MapPoiModel();
        poiModel.result = new ArrayList<>();
        poiModel.result.add(model);
        returnSearchResultPage(poiModel);
    }

    /**
     * Returns the model under "poi_data_v3" with result code 1234, and sends the Unity exit
     * message before finish.
     */
    private void returnSearchResultPage(MapPoiModel model) {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("poi_data_v3", model);
        setResult(1234, intent);
        if (mMapStatus != 2) {
            SendUnityMsgHandler.getInstance().sendEnterSearchViewMessage(false);
        }
        finish();
    }

    /**
     * Opens SearchResultActivity on top of this screen without finishing it.
     */
    private void startSearchResultPage(MapPoiModel model) {
        hideLoading();
        SearchResultActivity.startActivity(this, model);
    }

    private void showSoftInputFromWindow(EditText editText) {
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initTagView() {
        historyBeans = new ArrayList<>();
        // The manager is a shared singleton; onDestroy saves its data with saveToSp.
        mHistoryManager = SearchHistoryManager.getInstance();
        historyBeans = mHistoryManager.getData();
        mSearchHistoryAdapter = new SearchFlowTagAdapter(this, historyBeans);
        mBinding.flowLayoutHistory.setAdapter(mSearchHistoryAdapter);
        updateTagViewVisible();
    }

    /**
     * Rebuilds the adapter on every call so the flow layout shows the current historyBeans, and
     * sets the tag listener again on the layout.
     */
    public void updateTagViewVisible() {
        if (historyBeans.isEmpty()) {
            mBinding.llSearchHistory.setVisibility(View.GONE);
        } else {
            mBinding.llSearchHistory.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter = new SearchFlowTagAdapter(this, historyBeans);
        mBinding.flowLayoutHistory.setAdapter(mSearchHistoryAdapter);
        mBinding.flowLayoutHistory.setOnTagClickListener(this);
    }

    @Override
    public void getSearchNewData(SearchNewListModel model) {
        if (model != null && model.result != null) {
            mSearchAdapter.setNewData(model.result);
        }
        mPresenter.getRecommendData();
    }

    @Override
    public void getSearchPoiData(MapPoiModel model) {
        mData.clear();
        if (model != null && model.result != null) {
            mData.addAll(model.result);
        }
        if (mData.size() >= 20) {
            updateSearchResultData();
            hideLoading();
        } else {
            aMapPoiSearch(keyWord);
        }

    }

    @Override
    public void getRecommendData(MapPoiModel model) {
        if (model != null && model.result != null) {
            mRecommendAdapter.setNewData(model.result);
        }
    }

    @Override
    public void getMetaCity(MapPoiModel model) {
        if (model != null && model.result != null) {
            initTransformerRv(model.result);
        }
    }

    @Override
    public void getSearchPoiDataByType(MapPoiModel model) {
        // Opens the result page only for a non-empty list; otherwise nothing happens.
        if (model != null && model.result != null && !model.result.isEmpty()) {
            startSearchResultPage(model);
        }
    }

    /**
     * With results, shows the list and clears the search-key flag. With none, the toast fires only
     * if the empty view was already visible and the search key was pressed, which is a second
     * empty search for the same text.
     */
    private void updateSearchResultData() {
        if (mData.size() > 0) {
            mIsSearchKeyClicked = false;
            mBinding.rlSearchResult.setVisibility(View.VISIBLE);
            mBinding.rvSearchResultData.setVisibility(View.VISIBLE);
            mBinding.rlEmpty.setVisibility(View.GONE);
            mResultAdapter.notifyDataSetChanged();
        } else {
            if (mBinding.rlEmpty.getVisibility() == View.VISIBLE) {
                // 二次点击
                if (mIsSearchKeyClicked) {
                    mIsSearchKeyClicked = false;
                    ToastUtil.showAnimToast(this, "未搜索到相关内容");
                }
            }
            mBinding.rlSearchResult.setVisibility(View.VISIBLE);
            mBinding.rvSearchResultData.setVisibility(View.GONE);
            mBinding.rlEmpty.setVisibility(View.VISIBLE);
            // Setting a listener makes the empty view clickable, so taps on it do nothing further.
            mBinding.rlEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void netWorkError(int errorCode) {
    }

    @Override
    protected PreSearchPresenter createPresenter() {
        return new PreSearchPresenter(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // showLoading is empty; this only dismisses any dialog shown through LoadingUtil.
        LoadingUtil.hideDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists history after super.onDestroy, so entries added on this screen are saved.
        mHistoryManager.saveToSp();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleEvent(String event) {
        // String events arrive on the main thread. "bring_to_front" only arms the reorder in
        // finish, while "close_pre_search" closes the screen at once.
        if ("bring_to_front".equals(event)) {
            mIsBringToFront = true;
        }else if ("close_pre_search".equals(event)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCardEvent(MapPoiModel.ResultModel model) {
        finish();
    }

    /**
     * @return layoutId
     */
    @Override
    protected int getRootViewId() {
        // Layout whose views back mBinding.
        return R.layout.activity_pre_search;
    }
}
